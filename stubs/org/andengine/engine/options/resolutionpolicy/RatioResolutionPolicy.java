/* Stand-in for AndEngine: a resolution policy; nothing is drawn, so nothing reads it. */
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {
	}
}
