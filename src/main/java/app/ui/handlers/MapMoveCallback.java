package app.ui.handlers;

import app.map.ListenerSetter;

/*
 * Receiver of the map's gesture moves (a finger drags the map). It gets the same two events as
 * any camera listener, so it is a ListenerSetter; MoveListenerAdapter feeds it from MapLibre.
 */
public interface MapMoveCallback extends ListenerSetter {
}
