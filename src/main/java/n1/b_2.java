package n1;

/*
 * Flag of the Play services Parcel helpers (a Parcelable is present).
 */
public final class b_2 {
    public static final int c = 1;

    private b_2() {
    }
}
