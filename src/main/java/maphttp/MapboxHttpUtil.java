/*
 * Provides static helpers for map HTTP requests. They append an offline query parameter for Mapbox
 * hosts, log under a fixed tag, and turn an XOR-masked, gzip-compressed payload back into plain
 * bytes. The XOR key is built lazily from encodedParts and xorKeys on the first decode, then
 * cached in keyBytes for all later calls.
 */
package maphttp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

import app.text.StringBuilderFactory;

import org.maplibre.android.log.Logger;

/** Helpers for HTTP requests: offline query parameter, logging and payload decoding. */
public abstract class MapboxHttpUtil {
    // XOR-encoded key parts (placeholder values).
    public static final int[][] encodedParts = {
            {0},
            {0},
            {0},
            {0}
    };
    /**
     * xorKeys[p] masks every value in encodedParts[p], so the two arrays must have the same
     * length.
     */
    public static final int[] xorKeys = {0, 0, 0, 0};

    public static volatile byte[] keyBytes;
    public static volatile String lastUrl;
    public static volatile boolean ready = false;

    public static String appendOfflineQuery(
            String hostLower, String base, int queryCount, boolean enable) {
        if (hostLower.equals("mapbox.com")
                || hostLower.endsWith(".mapbox.com")
                || hostLower.equals("mapbox.cn")
                || hostLower.endsWith(".mapbox.cn")) {
            if (queryCount == 0) {
                base = base.concat("?");
            } else {
                base = base.concat("&");
            }
            if (enable) {
                base = StringBuilderFactory.concat(base, "offline=true");
            }
        }
        return base;
    }

    public static void logMessage(int priority, String message) {
        Logger.log(priority, "Mbgl-HttpRequest", message);
    }


    /**
     * The volatile read, then a second read inside the lock, ensures the key is built at most
     * once, even under concurrent callers.
     */
    public static byte[] decryptAndInflate(byte[] encrypted) throws IOException {
        byte[] key = keyBytes;
        if (key == null) {
            synchronized (MapboxHttpUtil.class) {
                key = keyBytes;
                if (key == null) {
                    int total = 0;
                    for (int[] part : encodedParts) {
                        total += part.length;
                    }
                    key = new byte[total];
                    int idx = 0;
                    for (int p = 0; p < encodedParts.length; p++) {
                        for (int v : encodedParts[p]) {
                            key[idx++] = (byte) (v ^ xorKeys[p]);
                        }
                    }
                    keyBytes = key;
                }
            }
        }
        int len = encrypted.length;
        byte[] decrypted = new byte[len];
        int keyLen = key.length;
        for (int i = 0; i < encrypted.length; i++) {
            // The key repeats across the input: byte i is XORed with key[i % keyLen].
            decrypted[i] = (byte)(encrypted[i] ^ key[i % keyLen]);
        }
        try (GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(decrypted))) {
            // The initial capacity of 1.5 times the input length is only a sizing hint; for
            // example, 1000 input bytes give 1500. A bad gzip stream throws IOException, and
            // try-with-resources closes the stream either way.
            ByteArrayOutputStream out = new ByteArrayOutputStream(len + (len >> 1));
            byte[] buf = new byte[8 * 1024];
            int n;
            while ((n = gzip.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }


}
