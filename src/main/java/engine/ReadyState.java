package engine;

/**
 * States of an engine.io transport.
 */
public enum ReadyState {
    OPENING,
    OPEN,
    CLOSED,
    PAUSED
}
