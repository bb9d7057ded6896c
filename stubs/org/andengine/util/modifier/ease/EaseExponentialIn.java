// Stand-in for AndEngine's EaseExponentialIn ease curve.
package org.andengine.util.modifier.ease;

public class EaseExponentialIn implements IEaseFunction {
	private static EaseExponentialIn INSTANCE;

	public static EaseExponentialIn getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EaseExponentialIn();
		}
		return INSTANCE;
	}

	/**
	 * Stub lacks AndEngine's static getValue(percentage) helper.
	 */
	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration;
		return (t <= 0) ? 0 : (float) Math.pow(2, 10 * (t - 1));
	}
}
