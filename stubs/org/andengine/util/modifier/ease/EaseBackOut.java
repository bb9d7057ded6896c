// Stand-in for AndEngine's EaseBackOut ease curve.
package org.andengine.util.modifier.ease;

public class EaseBackOut implements IEaseFunction {
	private static EaseBackOut INSTANCE;

	public static EaseBackOut getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EaseBackOut();
		}
		return INSTANCE;
	}

	/**
	 * Stub lacks AndEngine's static getValue(percentage) helper.
	 */
	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration;
		final float u = t - 1;
		return u * u * (2.70158f * u + 1.70158f) + 1;
	}
}
