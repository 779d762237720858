package com.squareup.picasso;

/**
 * Picasso's image-load Callback as the shrunk code names it. The implementers only act when the
 * image has loaded (onSuccess); when loading fails the view is simply left as it was.
 */
public interface f_2 extends Callback {

    @Override
    default void onError(Exception e) {
    }
}
