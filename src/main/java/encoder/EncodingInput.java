/*
 * ZXing's ECIInput (text with ECI markers) under the name the copied PDF417 encoder
 * (app/encoding/TextCompactor) uses, with the copy's spelling of the ECI queries.
 */
package encoder;

import com.google.zxing.common.ECIInput;

public interface EncodingInput extends ECIInput {
    default boolean isEci(int index) {
        return isECI(index);
    }

    default int getEciValue(int index) {
        return getECIValue(index);
    }
}
