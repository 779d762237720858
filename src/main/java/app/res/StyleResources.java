/*
 * Holds int identifiers for two named style resources.
 */
package app.res;

public abstract class StyleResources {
    public static int ExpandAnimation = 2131951907;
    public static int Theme_EbTaxi = 2131952170;
}
