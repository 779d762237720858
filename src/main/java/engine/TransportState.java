/*
 * The ready states of an engine.io transport (its Transport.ReadyState, which the library keeps
 * protected), under the same names, as EngineTransport.readyState() reports them.
 */
package engine;

public enum TransportState {
    OPENING,
    OPEN,
    CLOSED,
    PAUSED
}
