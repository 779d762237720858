package mode;

/**
 * An action mode that a "done" button ends (ActionClickListener kind 14).
 */
public interface ActionModeHandle {
    void finish();
}
