// Stand-in for AndEngine's BlendFunctionParticleInitializer: keeps the GL blend factors.
package org.andengine.entity.particle.initializer;

/**
 * Kept only; AndEngine applies them to each particle.
 */
public class BlendFunctionParticleInitializer<T> implements IParticleInitializer<T> {
	private final int mBlendFunctionSource, mBlendFunctionDestination;

	public BlendFunctionParticleInitializer(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
		this.mBlendFunctionSource = pBlendFunctionSource;
		this.mBlendFunctionDestination = pBlendFunctionDestination;
	}
}
