/*
 * Passes map events to FakeGpsFragment. A change in camera movement posts a PinAnimator to the
 * main handler, onMapReady runs the fragment's loadMap, and idle events do nothing.
 */
package app.screens;

import app.map.CameraMoveListener;
import app.map.MapListener;

import ir.welvotia.driver.controller.MyApp;

public final class FakeGpsListener
        implements MapListener, CameraMoveListener {

    public final FakeGpsFragment fragment;

    public FakeGpsListener(FakeGpsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMoveStateChanged(boolean isMoving) {
        MyApp.handler.post(new PinAnimator(this, isMoving));
    }

    @Override
    public void onMapIdle() {

    }

    @Override
    public void onMapReady() {
        fragment.loadMap();
    }
}
