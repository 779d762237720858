package binder;

/**
 * Parcel helpers of the raw binder calls; `loaded` marks that the codec class was initialised.
 */
public final class ParcelCodec {

    public static int loaded = 1;

    private ParcelCodec() {
    }
}
