/*
 * A class the shrinker merged from two library holders: for the QR segment copies
 * (qrcode/segment/SegmentInfo) the encoder's result list, whose input is the text being encoded;
 * for app.helper.PersianDate's end-icon role the styled attributes of a text field (TextInputLayout
 * attributes, read with getResourceId).
 */
package qrcode.segment;

import android.content.res.TypedArray;

import encoder.SegmentInput;

public class StyleHolder {
    public final Object input;
    public final Object typedArray;

    public StyleHolder(SegmentInput input) {
        this.input = input;
        this.typedArray = null;
    }

    public StyleHolder(TypedArray typedArray) {
        this.input = null;
        this.typedArray = typedArray;
    }
}
