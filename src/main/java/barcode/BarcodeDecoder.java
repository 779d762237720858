/*
 * Declares one call mapping a contents string, format, width, height and hints to a BitMatrix, or
 * FormatException.
 */
package barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;

public interface BarcodeDecoder {
    BitMatrix decode(String contents, BarcodeFormat format, int width, int height, EnumMap hints) throws FormatException;
}
