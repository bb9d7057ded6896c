// Stand-in for AndEngine's IParticleModifier: a change made to each particle over its life.
package org.andengine.entity.particle.modifier;

public interface IParticleModifier<T> {
}
