package ean;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;

import java.util.Map;

/**
 * EAN-13 barcode writer: ZXing's EAN13Writer, under the call the UPC-A writer
 * (app.taxi.util.ActionListener kind 17) makes.
 */
public class Ean13Encoder {

    public final int kind;
    public final EAN13Writer writer = new EAN13Writer();

    public Ean13Encoder(int kind) {
        this.kind = kind;
    }

    public BitMatrix decode(String contents, BarcodeFormat format, int width, int height, Map hints) {
        return writer.encode(contents, format, width, height, hints);
    }
}
