package s1;

/*
 * An advanced marker (marker options type 1) on the Google map.
 */
public class a_2 extends h_2 {
    public a_2(n1.c_2 delegate) {
        super(delegate);
    }
}
