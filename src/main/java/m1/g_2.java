/*
 * A location event addressed to a registered listener as the shrunk code names it: c is the
 * registration (Z2.e_2) the event is for.
 */
package m1;

public class g_2 {
    public final Z2.e_2 c;

    public g_2(Z2.e_2 registration) {
        this.c = registration;
    }
}
