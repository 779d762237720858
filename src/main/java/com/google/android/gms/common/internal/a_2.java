package com.google.android.gms.common.internal;

/**
 * Minified name of a Play-services client (BaseGmsClient): q() gives its bound remote service
 * interface, on which one-way calls are made.
 */
public abstract class a_2 {
    public abstract Object q();
}
