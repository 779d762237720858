package com.squareup.picasso;

/**
 * Minified name of Picasso's Utils as the cache-size kinds of app.taxi.util.ActionListener touch
 * it: `a` is the shared key builder (the reference also makes sure the class is initialised).
 */
public final class N_2 {

    public static final StringBuilder a = new StringBuilder();

    private N_2() {
    }
}
