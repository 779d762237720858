package app.screens;

/*
 * Holder by kind. Kind 21: the Google map's UI settings, j being its delegate proxy (r1.c_2),
 * fetched once and kept by the map (J0.l_2.k).
 */
public final class G_2 {
    public final int kind;
    public final Object j;

    public G_2(int kind, Object j) {
        this.kind = kind;
        this.j = j;
    }
}
