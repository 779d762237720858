package s1;

/*
 * A polyline on the Google map; a is its map-side delegate (code 1 removes it).
 */
public final class m_2 {
    public final k1.a_2 a;

    public m_2(k1.a_2 delegate) {
        this.a = delegate;
    }
}
