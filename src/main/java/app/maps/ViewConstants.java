/*
 * Exposes DEFAULT_FLAGS, which the static block sets to zero, on top of H0_2.
 */
package app.maps;

import app.maps.H0_2;

public abstract class ViewConstants extends H0_2
{ 
    public static final int DEFAULT_FLAGS;

    static 
    { 
        DEFAULT_FLAGS = 0;
    } 
}
