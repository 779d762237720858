/*
 * Receives the ready GoogleMap, wraps it in a TripItemBinding controller, and hands it to one of
 * three owners chosen by kind: 0 for MainActivity, 1 for FakeGpsFragment, anything else for
 * TripMapFragment. Each branch stores the controller on its owner before calling initMap and then
 * the owner's own map setup, so that setup can find the controller.
 */
package app.ui.handlers;

import com.google.android.gms.maps.GoogleMap;
import app.map.MapController;
import app.maps.TripItemBinding;
import app.screens.FakeGpsFragment;
import app.screens.TripMapFragment;
import ir.welvotia.driver.view.activities.MainActivity;

public final class ControllerInitializer implements com.google.android.gms.maps.OnMapReadyCallback
{
	public final int kind;
	/**
	 * Its runtime type must match kind; a mismatch throws ClassCastException at the cast.
	 */
	public final Object target;

	public ControllerInitializer(int kind, Object target)
	{
		this.kind = kind;
		this.target = target;
	}

	public final void onMapReady(GoogleMap binding)
	{
		switch (this.kind)
		{
			case 0:
			{
			    MapController mapctrl = new TripItemBinding(binding);
			    MainActivity act = (MainActivity) this.target;
				// Assigned before setupMap runs, because setupMap works through the activity's
				// mapController.
				act.mapController = mapctrl;
				mapctrl.initMap();
				act.setupMap();
			    break;
			}
			case 1:
			{
				MapController mapctrl = new TripItemBinding(binding);
			    FakeGpsFragment fgf = (FakeGpsFragment) this.target;
				fgf.mapController = mapctrl;
				mapctrl.initMap();
				fgf.loadMap();
				break;
			}
			default:
			{
				MapController mapctrl = new TripItemBinding(binding);
			    TripMapFragment tmf = (TripMapFragment) this.target;
			    tmf.mapController = mapctrl;
				mapctrl.initMap();
				tmf.showTripOnMap();
			}
		}
	}
}
