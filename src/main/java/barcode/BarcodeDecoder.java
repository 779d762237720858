package barcode;

import common.DecodeResult;

import java.util.EnumMap;

/**
 * Turns contents into a result for the given format, size and hints, or throws FormatException.
 */
public interface BarcodeDecoder {
    DecodeResult decode(String contents, BarcodeFormat format, int width, int height, EnumMap hints) throws FormatException;
}
