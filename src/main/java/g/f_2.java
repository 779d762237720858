package g;

/*
 * AppCompat view ids (R.id) used by the tooltip form of TripItemBinding.
 */
public final class f_2 {
    public static final int message = androidx.appcompat.R.id.message;

    private f_2() {
    }
}
