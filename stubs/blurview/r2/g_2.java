/*
 * Stand-in for the BlurView library, which is not served to this build: its RenderScriptBlur
 * (before API 31) under the minified name the app uses.
 */
package r2;

import android.content.Context;

import eightbitlab.com.blurview.BlurAlgorithm;

public class g_2 implements BlurAlgorithm {

    public g_2(Context context) {
    }
}
