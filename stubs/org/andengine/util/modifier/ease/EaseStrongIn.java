// Stand-in for AndEngine's EaseStrongIn ease curve.
package org.andengine.util.modifier.ease;

public class EaseStrongIn implements IEaseFunction {
	private static EaseStrongIn INSTANCE;

	public static EaseStrongIn getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EaseStrongIn();
		}
		return INSTANCE;
	}

	/**
	 * Stub lacks AndEngine's static getValue(percentage) helper.
	 */
	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration;
		return t * t * t * t * t;
	}
}
