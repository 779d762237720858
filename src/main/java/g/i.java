package g;

/*
 * AppCompat styles (R.style) used by the tooltip form of TripItemBinding.
 */
public final class i {
    public static final int Animation_AppCompat_Tooltip = androidx.appcompat.R.style.Animation_AppCompat_Tooltip;

    private i() {
    }
}
