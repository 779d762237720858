package migration;

/**
 * A database migration from one schema version to another (Room Migration's versions).
 */
public class SchemaMigration {

    public final int fromVersion;
    public final int toVersion;

    public SchemaMigration(int fromVersion, int toVersion) {
        this.fromVersion = fromVersion;
        this.toVersion = toVersion;
    }

    @Override
    public String toString() {
        return "Migration " + fromVersion + " -> " + toVersion;
    }
}
