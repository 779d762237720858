/*
 * Holds one mutable static int resource id named view_tree_lifecycle_owner.
 */
package resources;

public abstract class ResourceIds {
    public static int view_tree_lifecycle_owner = 2131297186;
}
