package s1;

/*
 * A marker on the Google map; a is the map-side marker delegate.
 */
public class h_2 {
    public final n1.c_2 a;

    public h_2(n1.c_2 delegate) {
        this.a = delegate;
    }
}
