// Stand-in for AndEngine's EaseQuadInOut ease curve.
package org.andengine.util.modifier.ease;

public class EaseQuadInOut implements IEaseFunction {
	private static EaseQuadInOut INSTANCE;

	public static EaseQuadInOut getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EaseQuadInOut();
		}
		return INSTANCE;
	}

	/**
	 * Stub lacks AndEngine's static getValue(percentage) helper.
	 */
	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration;
		return (t < 0.5f) ? 2 * t * t : 1 - 2 * (1 - t) * (1 - t);
	}
}
