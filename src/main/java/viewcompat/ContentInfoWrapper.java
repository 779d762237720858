package viewcompat;

/**
 * Builds a ContentInfoCompat (the builder side of AndroidX ContentInfoCompat).
 */
public interface ContentInfoWrapper {
    ContentInfoCompat build();
}
