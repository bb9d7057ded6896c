// Stand-in for AndEngine's EaseElasticOut ease curve.
package org.andengine.util.modifier.ease;

public class EaseElasticOut implements IEaseFunction {
	private static EaseElasticOut INSTANCE;

	public static EaseElasticOut getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EaseElasticOut();
		}
		return INSTANCE;
	}

	/**
	 * Stub lacks AndEngine's static getValue(percentage) helper.
	 */
	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration;
		if (t <= 0 || t >= 1) {
			return t <= 0 ? 0 : 1;
		}
		return (float) (1 + Math.pow(2, -10 * t) * Math.sin((t - 0.075f) * 2 * Math.PI / 0.3f));
	}
}
