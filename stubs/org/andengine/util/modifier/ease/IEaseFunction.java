// Stand-in for AndEngine's IEaseFunction: maps elapsed time to the share of the change made (0 to 1).
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	public float getPercentage(final float pSecondsElapsed, final float pDuration);
}
