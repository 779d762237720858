package app.encoding;

import barcode.FormatException;

import encoder.EncodingInput;
import util.StringBuilderFactory;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * TextCompactor provides encoding functionality to convert text representations into
 * compact codeword representations, utilizing pre-defined mappings.
 */
public abstract class TextCompactor {

    // Pre-defined arrays mapping character values for efficient lookup.
    public static final byte[] TEXT_VALUES = {};
    public static final byte[] PUNCTUATION_VALUES = {};
    public static final byte[] TEXT_INDEX_A = new byte[128];
    public static final byte[] TEXT_INDEX_B = new byte[128];

    /**
     * Charset used for encoding Latin-1 (ISO-8859-1) characters.
     */
    public static final Charset LATIN1_CHARSET = StandardCharsets.ISO_8859_1;

    /**
     * Static initialization block to set up character mapping arrays.
     * Initializes the arrays for mapping ASCII characters to their respective indices.
     */
    static {
        Arrays.fill(TEXT_INDEX_A, (byte) -1);
        for (int i = 0; i < TEXT_VALUES.length; i++) {
            if (TEXT_VALUES[i] > 0) {
                TEXT_INDEX_A[TEXT_VALUES[i]] = (byte) i;
            }
        }
        Arrays.fill(TEXT_INDEX_B, (byte) -1);
        for (int i = 0; i < PUNCTUATION_VALUES.length; i++) {
            if (PUNCTUATION_VALUES[i] > 0) {
                TEXT_INDEX_B[PUNCTUATION_VALUES[i]] = (byte) i;
            }
        }
    }

    /**
     * Encodes an array of bytes into a compact representation within a string builder.
     *
     * @param bytes     the array of bytes to be encoded.
     * @param count     the number of bytes to encode.
     * @param startMode the mode in effect before these bytes.
     * @param result    the StringBuilder to append the encoded data.
     */
    public static void encodeBytes(byte[] bytes, int count, int startMode, StringBuilder result) {
        if (count == 1 && startMode == 0) {
            result.append('\u0391'); // Shift for a single byte
        } else if (count % 6 == 0) {
            result.append('\u039c'); // Latch for a multiple of six bytes
        } else {
            result.append('\u0385');
        }

        int idx = 0;

        if (count >= 6) {
            char[] chars = new char[5];
            for (idx = 0; count - idx >= 6; idx += 6) {
                long t = 0;

                for (int i = 0; i < 6; i++) {
                    t <<= 8;
                    t += bytes[idx + i] & 0xff;
                }

                for (int i = 0; i < 5; i++) {
                    chars[i] = (char) (t % 900);
                    t = t / 900;
                }

                for (int i = chars.length - 1; i >= 0; i--) {
                    result.append(chars[i]);
                }
            }
        }

        for (int i = idx; i < count; i++) {
            result.append((char) (bytes[i] & 0xff));
        }
    }

    /**
     * Encodes a byte segment, emitting ECI markers where the input contains them.
     *
     * @param startpos the starting position of the data segment.
     * @param count    the number of characters to encode.
     * @param fnc1     the mode in effect at the start of the segment.
     * @param input    the input data.
     * @param builder  the StringBuilder to append the encoded data.
     * @throws FormatException if an ECI is out of range.
     */
    public static void encodeSegments(int startpos, int count, int fnc1, EncodingInput input, StringBuilder builder) throws FormatException {
        int currentPos = startpos;
        int endPos = Math.min(currentPos + count, input.length());

        while (true) {
            // Handle ECI changes
            if (currentPos < endPos && input.isEci(currentPos)) {
                appendEci(input.getEciValue(currentPos), builder);
                currentPos++;
                continue;
            }

            // Collect the run of characters up to the next ECI
            int batchStart = currentPos;
            int batchEnd = batchStart;
            while (batchEnd < endPos && !input.isEci(batchEnd)) {
                batchEnd++;
            }

            int batchLength = batchEnd - batchStart;
            if (batchLength <= 0) {
                return;
            }
            byte[] buffer = new byte[batchLength];
            for (int i = batchStart; i < batchEnd; i++) {
                buffer[i - batchStart] = (byte) (input.charAt(i) & 0xFF); // Only the lower byte
            }
            encodeBytes(buffer, batchLength, batchStart == startpos ? fnc1 : 1, builder);
            currentPos = batchEnd;
        }
    }

    public static void encodeNumeric(EncodingInput input, int startpos, int count, StringBuilder builder) {
        StringBuilder sb = new StringBuilder(count / 3 + 1);
        final BigInteger num900 = BigInteger.valueOf(900);
        final BigInteger zero = BigInteger.valueOf(0);

        int idx = 0;
        while (idx < count) {
            sb.setLength(0);
            int len = Math.min(44, count - idx);
            String part = "1" + input.subSequence(startpos + idx, startpos + idx + len);
            BigInteger parsedNumber = new BigInteger(part);

            do {
                sb.append((char) parsedNumber.mod(num900).intValue());
                parsedNumber = parsedNumber.divide(num900);
            } while (!parsedNumber.equals(zero));

            for (int i = sb.length() - 1; i >= 0; i--) {
                builder.append(sb.charAt(i));
            }

            idx += len;
        }

    }

    // Encodes in text compaction, switching sub-modes as needed; returns the final sub-mode.
    public static int encodeTextMode(int startpos, int count, int fnc1, EncodingInput input, StringBuilder result) throws FormatException {
        int mode = fnc1;
        StringBuilder buffer = new StringBuilder(count);
        int idx = 0;

        while (true) {
            int pos = startpos + idx;
            if (input.isEci(pos)) {
                appendEci(input.getEciValue(pos), result);
                idx++;
                continue;
            }

            char currentChar = input.charAt(pos);
            switch (mode) {
                case 0:
                    if (isUpperOrSpace(currentChar)) {
                        if (currentChar == ' ') {
                            buffer.append('\u001a');
                        } else {
                            buffer.append((char) (currentChar - 65));
                        }
                    } else if (isLowerOrSpace(currentChar)) {
                        buffer.append('\u001b');
                        mode = 1;
                        continue;
                    } else if (TEXT_INDEX_A[currentChar] != -1) {
                        buffer.append('\u001c');
                        mode = 2;
                        continue;
                    } else {
                        buffer.append('\u001d');
                        buffer.append((char) TEXT_INDEX_B[currentChar]);
                    }

                    break;
                case 1:
                    if (isLowerOrSpace(currentChar)) {
                        if (currentChar == ' ') {
                            buffer.append('\u001a');
                        } else {
                            buffer.append((char) (currentChar - 97));
                        }
                    } else if (isUpperOrSpace(currentChar)) {
                        buffer.append('\u001b');
                        buffer.append((char) (currentChar - 65));
                    } else if (TEXT_INDEX_A[currentChar] != -1) {
                        buffer.append('\u001c');
                        mode = 2;
                        continue;
                    } else {
                        buffer.append('\u001d');
                        buffer.append((char) TEXT_INDEX_B[currentChar]);
                    }

                    break;
                case 2:
                    if (TEXT_INDEX_A[currentChar] != -1) {
                        buffer.append((char) TEXT_INDEX_A[currentChar]);
                    } else if (isUpperOrSpace(currentChar)) {
                        buffer.append('\u001c');
                        mode = 0;
                        continue;
                    } else if (isLowerOrSpace(currentChar)) {
                        buffer.append('\u001b');
                        mode = 1;
                        continue;
                    } else if (pos + 1 < count && !input.isEci(pos + 1) && TEXT_INDEX_B[input.charAt(pos + 1)] != -1) {
                        buffer.append('\u0019');
                        mode = 3;
                        continue;
                    } else {
                        buffer.append('\u001d');
                        buffer.append((char) TEXT_INDEX_B[currentChar]);
                    }
                    break;

                default:
                    if (TEXT_INDEX_B[currentChar] != -1) {
                        buffer.append((char) TEXT_INDEX_B[currentChar]);
                    } else {
                        buffer.append('\u001d');
                        mode = 0;
                        continue;
                    }
                    break;
            }

            if (++idx >= count) {
                int len = buffer.length();
                char high = 0;
                for (int i = 0; i < len; i++) {
                    if (i % 2 != 0) {
                        char low = buffer.charAt(i);
                        char c = (char) (high * 30 + low);
                        high = c;
                        result.append(c);
                    } else {
                        high = buffer.charAt(i);
                    }
                }


                if (len % 2 != 0) {
                    result.append((char) (high * 30 + '\u001d'));
                }

                return mode;
            }
        }
    }

    public static void appendEci(int eci, StringBuilder builder) throws FormatException {
        if (eci >= 0 && eci < 900) {
            builder.append('\u039f');
            builder.append((char) eci);

        } else if (eci < 810900) {
            builder.append('\u039e');
            builder.append((char) ((eci / 900) - 1));
            builder.append((char) (eci % 900));

        } else if (eci < 811800) {
            builder.append('\u039d');
            builder.append((char) (810900 - eci));

        } else {
            throw new FormatException(StringBuilderFactory.concat(eci, "ECI number not in valid range from 0..811799, but was "));
        }
    }

    public static boolean isLowerOrSpace(char c) {
        return c == 32 || c >= 'a' && c <= 'z';
    }

    public static boolean isUpperOrSpace(char c) {
        return c == 32 || c >= 'A' && c <= 'Z';
    }
}
