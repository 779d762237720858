package s1;

/*
 * A polygon on the Google map; a is its map-side delegate (code 1 removes it).
 */
public final class k_2 {
    public final k1.a_2 a;

    public k_2(k1.a_2 delegate) {
        this.a = delegate;
    }
}
