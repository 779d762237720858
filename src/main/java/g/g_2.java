package g;

/*
 * AppCompat layout resources (R.layout) used by the tooltip form of TripItemBinding.
 */
public final class g_2 {
    public static final int abc_tooltip = androidx.appcompat.R.layout.abc_tooltip;

    private g_2() {
    }
}
