/*
 * An immutable pair naming a dependent item and the item it requires, both by string id.
 */
package app.dependency;

public final class Prerequisite {
    public final String dependentId;
    public final String prerequisiteId;

    public Prerequisite(String dependentId, String prerequisiteId) {
        this.dependentId = dependentId;
        this.prerequisiteId = prerequisiteId;
    }
}
