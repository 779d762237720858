/*
 * Play Services' Feature (a named, versioned API feature a call needs) under the name the copied
 * API calls in app/signin list their required features as.
 */
package app.connection;

import com.google.android.gms.common.Feature;

public class ApiFeature extends Feature {
    public ApiFeature(String name, int oldVersion, long version) {
        super(name, oldVersion, version);
    }
}
