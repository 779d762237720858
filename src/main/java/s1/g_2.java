package s1;

import android.content.Context;

import com.google.android.gms.maps.model.MapStyleOptions;

/*
 * Google map style from a raw JSON resource.
 */
public final class g_2 {
    private g_2() {
    }

    public static MapStyleOptions b(Context context, int rawResourceId) {
        return MapStyleOptions.loadRawResourceStyle(context, rawResourceId);
    }
}
