package app.support;

/**
 * Key bytes and algorithm name that AppPreferences combines into its AES SecretKeySpec.
 */
public abstract class CryptoConstants {
    public static final byte[] keyBytes = "PLACEHOLDER_KEY_".getBytes();
    public static final String algorithm = "AES";
}
