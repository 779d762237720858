/*
 * Stand-in for the BlurView library, which is not served to this build: its RenderEffectBlur
 * (API 31+) under the minified name the app uses.
 */
package r2;

import eightbitlab.com.blurview.BlurAlgorithm;

public class f_2 implements BlurAlgorithm {
}
