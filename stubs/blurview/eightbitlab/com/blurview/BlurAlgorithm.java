/*
 * Stand-in for the BlurView library (eightbitlab.com.blurview), which is not served to this build.
 * The blur method a BlurView is set up with (RenderEffectBlur on API 31+, RenderScriptBlur before).
 */
package eightbitlab.com.blurview;

public interface BlurAlgorithm {
}
