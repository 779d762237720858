/*
 * The handler a Google API connection manager posts its work on, as the shrunk code names it
 * (app.signin.SignInCallbackStub keeps it): a plain Handler on the given looper.
 */
package com.squareup.picasso;

import android.os.Handler;
import android.os.Looper;

public class x_2 extends Handler {
    public x_2(Looper looper) {
        super(looper);
    }
}
