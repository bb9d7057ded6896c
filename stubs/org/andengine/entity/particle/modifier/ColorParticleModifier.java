// Stand-in for AndEngine's ColorParticleModifier: keeps its time span and colour ranges.
package org.andengine.entity.particle.modifier;

/**
 * Kept only; AndEngine fades each particle's colour over this span.
 */
public class ColorParticleModifier<T> implements IParticleModifier<T> {
	private final float mFromTime, mToTime;
	private final float[] mFromColor, mToColor;

	public ColorParticleModifier(final float pFromTime, final float pToTime, final float pFromRed, final float pToRed, final float pFromGreen, final float pToGreen,
			final float pFromBlue, final float pToBlue) {
		this.mFromTime = pFromTime;
		this.mToTime = pToTime;
		this.mFromColor = new float[] { pFromRed, pFromGreen, pFromBlue };
		this.mToColor = new float[] { pToRed, pToGreen, pToBlue };
	}
}
