/*
 * Exposes DEFAULT_FLAGS, which the static block sets to zero.
 */
package app.maps;


public abstract class ViewConstants
{ 
    public static final int DEFAULT_FLAGS;

    static 
    { 
        DEFAULT_FLAGS = 0;
    } 
}
