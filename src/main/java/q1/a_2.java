package q1;

/*
 * A Google Maps object that is an object-wrapper underneath: a camera update (kind 0) or a
 * marker icon (kind 1).
 */
public final class a_2 {
    public final h1.a_2 a;
    public final int kind;

    public a_2(h1.a_2 wrapped, int kind) {
        this.a = wrapped;
        this.kind = kind;
    }
}
