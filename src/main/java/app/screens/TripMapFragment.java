/*
 * Shows a trip on a map in one of two layouts picked by `mode`. In mode 0 it inflates the
 * trip-details layout and fills its text fields from the `Trip` argument. It then shows one child
 * of the view flipper according to the saved map type, builds the matching map controller in
 * `mapController`, and (for the NESHAN, OSM and MSB types) calls `showTripOnMap` to centre the
 * camera and draw the path and address pins. In any other mode it inflates the path layout and
 * decodes the `String` argument into locations. It then draws them as a green osmdroid polyline
 * with start and end markers and centres on their bounding box. `mode` and `argument` survive
 * recreation through the saved-state bundle, and `binding` and `mapController` are untyped fields
 * whose real type depends on the mode.
 */
package app.screens;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.SupportMapFragment;

import app.dependency.ActivityBinding;
import encoding.LocationEncoder;
import databinding.TripDetailsBinding;
import org.osmdroid.util.GeoPoint;
import handler.MarkerClickHandler;
import app.helper.AppUtils;
import app.maplibre.MapLibreController;
import textinput.ClickListener;
import app.model.GeoLocation;
import app.map.MapController;
import app.map.MapMarker;
import app.map.MapOverlayController;
import app.map.NeshanMapController;
import org.osmdroid.api.IMapController;
import org.osmdroid.views.CustomZoomButtonsController;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.infowindow.InfoWindow;
import app.res.ColorIds;
import app.res.DrawableRes;
import app.res.DrawableResources;
import res.R.LayoutIds;
import res.R.ViewIds;
import app.map.TmsTileSource;
import app.ui.handlers.AppCallbacks;
import app.ui.handlers.ControllerInitializer;
import ui.MapCallbacks;
import views.ViewFinder;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.Address;
import ir.welvotia.driver.model.Trip;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import org.osmdroid.views.MapView;

/**
 * Mode 0 shows the details of a trip on the configured map provider;
 * any other mode draws an encoded path on an osmdroid map.
 */
public final class TripMapFragment extends Fragment {

    /**
     * Holds a `Trip` in mode 0 and an encoded path `String` in every other mode; `onCreateView`
     * casts it to match, so a wrong pairing throws `ClassCastException`.
     */
    public Serializable argument;
    /**
     * Zero selects the trip-details layout; any other value selects the path layout. It is saved
     * in `onSaveInstanceState` and restored in `onCreate`.
     */
    public int          mode;

    /**
     * In mode 0 this is a map controller that `showTripOnMap` casts to `MapController` (none is
     * set for an unmatched map type). In other modes it is the osmdroid `IMapController` of the
     * path map.
     */
    public Object mapController;
    /**
     * A `TripDetailsBinding` in mode 0 and an `ActivityBinding` otherwise; `addRouteMarker` casts
     * to `ActivityBinding`, so it only works outside mode 0.
     */
    public Object binding;


    /**
     * The framework recreates fragments through a public no-argument constructor; `mode` and
     * `argument` then come back from the bundle in `onCreate`.
     */
    public TripMapFragment() {
    }


    /**
     * Sets the layout mode and its argument before the fragment is attached; both are later
     * written to the saved-state bundle.
     */
    public TripMapFragment(int mode, Serializable argument) {
        super();
        this.mode = mode;
        this.argument = argument;
    }


    /**
     * Both branches look up every required child, build a binding from them, and return its root.
     * Each lookup first stores the id in `i` (or `i2`), so when one view is missing the loop falls
     * through with that id for the error message.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        final Serializable serializable = this.argument;
        switch (this.mode) {
            case 0:
                // Cast before inflation, so a non-`Trip` argument fails here before any view
                // exists.
                final Trip trip = (Trip) serializable;
                View inflate = layoutInflater.inflate(LayoutIds.fragment_trip_details, viewGroup, false);
                int i = ViewIds.btnBack;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildView(i, inflate);
                if (appCompatImageView != null) {
                    i = ViewIds.mapLibre;
                    org.maplibre.android.maps.MapView mapView = (org.maplibre.android.maps.MapView) ViewFinder.findChildView(i, inflate);
                    if (mapView != null) {
                        i = ViewIds.neshanMap;
                        org.neshan.mapsdk.MapView neshanMapView = (org.neshan.mapsdk.MapView) ViewFinder.findChildView(i, inflate);
                        if (neshanMapView != null) {
                            i = ViewIds.osmMap;
                            org.osmdroid.views.MapView findViewById = (org.osmdroid.views.MapView) ViewFinder.findChildView(i, inflate);
                            if (findViewById != null) {
                                i = ViewIds.rlHeader;
                                RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildView(i, inflate);
                                if (relativeLayout != null) {
                                    i = ViewIds.txtArrivedTime;
                                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findChildView(i, inflate);
                                    if (appCompatTextView != null) {
                                        i = ViewIds.txtCallTime;
                                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewFinder.findChildView(i, inflate);
                                        if (appCompatTextView2 != null) {
                                            i = ViewIds.txtDistance;
                                            AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewFinder.findChildView(i, inflate);
                                            if (appCompatTextView3 != null) {
                                                i = ViewIds.txtDuration;
                                                AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewFinder.findChildView(i, inflate);
                                                if (appCompatTextView4 != null) {
                                                    i = ViewIds.txtPUGTime;
                                                    AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewFinder.findChildView(i, inflate);
                                                    if (appCompatTextView5 != null) {
                                                        i = ViewIds.txtPrice;
                                                        AppCompatTextView appCompatTextView6 = (AppCompatTextView) ViewFinder.findChildView(i, inflate);
                                                        if (appCompatTextView6 != null) {
                                                            i = ViewIds.txtSaveTime;
                                                            AppCompatTextView appCompatTextView7 = (AppCompatTextView) ViewFinder.findChildView(i, inflate);
                                                            if (appCompatTextView7 != null) {
                                                                i = ViewIds.txtSeenTime;
                                                                AppCompatTextView appCompatTextView8 = (AppCompatTextView) ViewFinder.findChildView(i, inflate);
                                                                if (appCompatTextView8 != null) {
                                                                    i = ViewIds.txtSendTime;
                                                                    AppCompatTextView appCompatTextView9 = (AppCompatTextView) ViewFinder.findChildView(i, inflate);
                                                                    if (appCompatTextView9 != null) {
                                                                        i = ViewIds.txtTraffic;
                                                                        AppCompatTextView appCompatTextView10 = (AppCompatTextView) ViewFinder.findChildView(i, inflate);
                                                                        if (appCompatTextView10 != null) {
                                                                            i = ViewIds.txtTripCode;
                                                                            AppCompatTextView appCompatTextView11 = (AppCompatTextView) ViewFinder.findChildView(i, inflate);
                                                                            if (appCompatTextView11 != null) {
                                                                                i = ViewIds.txtTripRouteSummary;
                                                                                AppCompatTextView routeText = (AppCompatTextView) ViewFinder.findChildView(i, inflate);
                                                                                if (routeText != null) {
                                                                                    i = ViewIds.vfMainMap;
                                                                                    ViewFlipper viewFlipper = (ViewFlipper) ViewFinder.findChildView(i, inflate);
                                                                                    if (viewFlipper != null) {
                                                                                        // All eighteen views were found, so the binding is
                                                                                        // stored for the rest of the method and for
                                                                                        // `onDestroyView`.
                                                                                        this.binding = new TripDetailsBinding((RelativeLayout) inflate, appCompatImageView, mapView, neshanMapView, findViewById, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5, appCompatTextView6, appCompatTextView7, appCompatTextView8, appCompatTextView9, appCompatTextView10, appCompatTextView11, routeText, viewFlipper);

                                                                                        appCompatImageView.setOnClickListener(new ClickListener(23, this));

                                                                                        // The setters run in order inside one try. If a
                                                                                        // getter or `formatTime` throws, the exception is
                                                                                        // printed, the remaining fields keep their layout
                                                                                        // text, and view setup still continues.
                                                                                        try {
                                                                                            ((TripDetailsBinding) this.binding).txtTripCode.setText(trip.getEncryptId());
                                                                                            ((TripDetailsBinding) this.binding).txtCallTime.setText(AppUtils.formatTime(trip.getCallTime()));
                                                                                            ((TripDetailsBinding) this.binding).txtSaveTime.setText(AppUtils.formatTime(trip.getSaveTime()));
                                                                                            ((TripDetailsBinding) this.binding).txtSendTime.setText(AppUtils.formatTime(trip.getSendTime()));
                                                                                            ((TripDetailsBinding) this.binding).txtSeenTime.setText(AppUtils.formatTime(trip.getSeenTime()));
                                                                                            ((TripDetailsBinding) this.binding).txtArrivedTime.setText(AppUtils.formatTime(trip.getArrivedTime()));
                                                                                            ((TripDetailsBinding) this.binding).txtPUGTime.setText(AppUtils.formatTime(trip.getPugTime()));
                                                                                            ((TripDetailsBinding) this.binding).txtPrice.setText(trip.getPriceStr());
                                                                                            ((TripDetailsBinding) this.binding).txtDistance.setText(trip.getComputedDistanceStr());
                                                                                            ((TripDetailsBinding) this.binding).txtDuration.setText(trip.getComputedDurationStr());
                                                                                            ((TripDetailsBinding) this.binding).txtTraffic.setText(trip.getComputedTrafficStr());
                                                                                            ((TripDetailsBinding) this.binding).txtTripRouteSummary.setText(trip.getRouteSummary());
                                                                                        } catch (Exception e) {
                                                                                            // Swallowing the exception keeps the map set-up
                                                                                            // below running even when trip data is incomplete.
                                                                                            e.printStackTrace();
                                                                                        }



                                                                                        // The osmdroid view is shared by the OSM and MSB
                                                                                        // cases, which both show flipper child 0.
                                                                                        final MapView mapView2 = ((TripDetailsBinding) this.binding).osmMap;
                                                                                        // The map type picks the flipper child: OSM and MSB
                                                                                        // show 0, GOOGLE 1, MAPLIBRE 2, NESHAN 3. Any other
                                                                                        // value shows no chosen child and leaves
                                                                                        // `mapController` unset; a null type throws from the
                                                                                        // string switch.
                                                                                        switch (MyApp.prefs.getMapType()) {
                                                                                            case "NESHAN":
                                                                                                ((TripDetailsBinding) this.binding).vfMainMap.setDisplayedChild(3);

                                                                                                // The controller must be stored in `mapController`
                                                                                                // before `showTripOnMap`, which reads it from the
                                                                                                // field rather than taking it as a parameter.
                                                                                                org.neshan.mapsdk.MapView neshanMapView2 = ((TripDetailsBinding) this.binding).neshanMap;
                                                                                                NeshanMapController neshanMapController = new NeshanMapController(neshanMapView2);
                                                                                                this.mapController = neshanMapController;
                                                                                                // `init` runs before `showTripOnMap`, so the camera
                                                                                                // move and drawing act on an initialised controller.
                                                                                                neshanMapController.init();
                                                                                                showTripOnMap();
                                                                                                break;

                                                                                            case "GOOGLE":
                                                                                                ((TripDetailsBinding) this.binding).vfMainMap.setDisplayedChild(1);

                                                                                                // Looked up in the child fragment manager. If the
                                                                                                // layout holds no fragment with this id, the cast
                                                                                                // result is null and `getMapAsync` throws.
                                                                                                SupportMapFragment supportMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(ViewIds.googleMap);
                                                                                                // The map arrives asynchronously, so this case calls
                                                                                                // neither `showTripOnMap` nor sets `mapController`
                                                                                                // here; that is left to the callback object.
                                                                                                supportMapFragment.getMapAsync(new ControllerInitializer(2, this));
                                                                                                break;

                                                                                            case "MAPLIBRE":
                                                                                                ((TripDetailsBinding) this.binding).vfMainMap.setDisplayedChild(2);
                                                                                                org.maplibre.android.maps.MapView mapView3 = ((TripDetailsBinding) this.binding).mapLibre;
                                                                                                // Reads two decrypted preference values, each
                                                                                                // defaulting to an empty string: one goes to the
                                                                                                // constructor, the other becomes `styleKey` before
                                                                                                // `init`. `showTripOnMap` is not called in this
                                                                                                // case.
                                                                                                MapLibreController mapLibreController = new MapLibreController(mapView3, MyApp.prefs.getDecryptedString("key76", ""), new TripListCallback(7, this));
                                                                                                mapLibreController.styleKey = MyApp.prefs.getDecryptedString("key77", "");
                                                                                                this.mapController = mapLibreController;
                                                                                                mapLibreController.init();
                                                                                                break;

                                                                                            case "OSM":
                                                                                                ((TripDetailsBinding) this.binding).vfMainMap.setDisplayedChild(0);
                                                                                                // OSM and MSB differ only in the first constructor
                                                                                                // argument; both then run `init` and `showTripOnMap`
                                                                                                // on the same osmdroid view.
                                                                                                MapOverlayController mapOverlayController = new MapOverlayController(1, mapView2);
                                                                                                this.mapController = mapOverlayController;
                                                                                                mapOverlayController.init();
                                                                                                showTripOnMap();
                                                                                                break;

                                                                                            case "MSB":
                                                                                                ((TripDetailsBinding) this.binding).vfMainMap.setDisplayedChild(0);
                                                                                                MapOverlayController mapOverlayController2 = new MapOverlayController(0, mapView2);
                                                                                                this.mapController = mapOverlayController2;
                                                                                                mapOverlayController2.init();
                                                                                                showTripOnMap();
                                                                                                break;
                                                                                        }
                                                                                        // Returned even when the map type matched no case,
                                                                                        // so the text fields still show.
                                                                                        return ((TripDetailsBinding) this.binding).root;

                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // `i` still holds the id of the first lookup that returned null, which names the
                // missing view in the exception.
                String resourceName = inflate.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            default:
                // Every non-zero mode uses the path layout, which needs only a back button and an
                // osmdroid map.
                View inflate2 = layoutInflater.inflate(LayoutIds.fragment_trip_path, viewGroup, false);
                int i2 = ViewIds.btnBack;
                AppCompatImageView btnBack = (AppCompatImageView) ViewFinder.findChildView(i2, inflate2);
                if (btnBack != null) {
                    i2 = ViewIds.map;
                    MapView osm = (MapView) ViewFinder.findChildView(i2, inflate2);
                    if (osm != null) {
                        // This binding must exist before `addRouteMarker` runs, since that method
                        // reads the map view from it.
                        this.binding = new ActivityBinding((RelativeLayout) inflate2, btnBack, osm, 25);

                        ((MapView) ((ActivityBinding) this.binding).mapView).setTileSource(new TmsTileSource("Thunderforest", 0, 18, 256, ".png", new String[]{"https://b.tile.thunderforest.com/transport/",}, 5));

                        ((MapView) ((ActivityBinding) this.binding).mapView).getZoomController().setVisibility(CustomZoomButtonsController.Visibility.NEVER);
                        ((MapView) ((ActivityBinding) this.binding).mapView).setMultiTouchControls(true);

                        // This controller is reused below for the final `animateTo`, after the
                        // bounds are computed.
                        this.mapController = ((MapView) ((ActivityBinding) this.binding).mapView).getController();
                        IMapController mapController2 = ((IMapController) this.mapController);

                        // Initial centre. If decoding or drawing throws below, the map stays here
                        // because the later `animateTo` is skipped.
                        GeoPoint geoPoint = new GeoPoint(36.312435, 59.564129);
                        mapController2.setCenter(geoPoint);

                        // Cast outside the try, so a non-`String` argument escapes `onCreateView`
                        // instead of being printed.
                        final String str = (String) serializable;
                        try {
                            ArrayList<Location> decode = LocationEncoder.decode(str);

                            // Markers need at least one point. With exactly one point, the start
                            // and end markers sit on the same spot.
                            if (decode.size() > 0) {
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), DrawableResources.start_point);
                                // The copy is a mutable ARGB_8888 bitmap, which is then wrapped in
                                // a `BitmapDrawable` for the marker icon.
                                Bitmap startMarker = bitmap.copy(Bitmap.Config.ARGB_8888, true);

                                bitmap = BitmapFactory.decodeResource(getResources(), DrawableResources.end_point);
                                Bitmap endMarker = bitmap.copy(Bitmap.Config.ARGB_8888, true);

                                // The first decoded location gets the start icon and the last gets
                                // the end icon; both are added to the overlay list before the
                                // polyline.
                                addRouteMarker(decode.get(0), startMarker);
                                addRouteMarker(decode.get(decode.size() - 1), endMarker);
                            }

                            Polyline polylineController = new Polyline((MapView) ((ActivityBinding) this.binding).mapView);

                            // Kept in a local so the stroke style can be set after the points are
                            // added.
                            Paint outlineBorder = polylineController.getOutlinePaint();

                            // An info window still pointing at this polyline is detached first,
                            // then the polyline is left with none.
                            InfoWindow infoWindow = polylineController.getInfoWindow();
                            if (infoWindow != null && infoWindow.getRelatedObject() == polylineController) {
                                infoWindow.setRelatedObject(null);
                            }
                            polylineController.setInfoWindow(null);

                            // Points are added in decode order, so the line follows the path
                            // sequence.
                            for (Location location : decode) {
                                GeoPoint neshanPoint = new GeoPoint(location.getLatitude(), location.getLongitude());

                                // addPoint also marks the cached projection and distances stale.
                                polylineController.addPoint(neshanPoint);
                            }

                            // The outline paint is the one the overlay draws with.
                            outlineBorder.setStrokeJoin(Paint.Join.ROUND);

                            // Round joins and caps with a 14 px stroke in the green colour
                            // resource.
                            outlineBorder.setStrokeCap(Paint.Cap.ROUND);

                            // Uses the fragment's context, which is non-null while `onCreateView`
                            // runs.
                            outlineBorder.setColor(getContext().getColor(ColorIds.green));
                            outlineBorder.setStrokeWidth(14.0f);


                            // d is the minimum latitude. The maxima start at the most negative
                            // double, so the bounds hold for coordinates of any sign.
                            double d = Double.MAX_VALUE;
                            double maxLat = -Double.MAX_VALUE, maxLng = -Double.MAX_VALUE, minLng = Double.MAX_VALUE;
                            // One pass finds the bounding box of all decoded points.
                            for (Location location : decode) {
                                if (location.getLatitude() < d) d = location.getLatitude();
                                if (location.getLatitude() > maxLat) maxLat = location.getLatitude();
                                if (location.getLongitude() < minLng) minLng = location.getLongitude();
                                if (location.getLongitude() > maxLng) maxLng = location.getLongitude();
                            }

                            // The centre is the middle of the box. For example, latitudes 10.0 and
                            // 20.0 and longitudes 40.0 and 44.0 give the centre (15.0, 42.0). With
                            // no points, `MAX_VALUE + -MAX_VALUE` is 0, so the centre is (0, 0).
                            GeoPoint geoPoint2 = new GeoPoint((d + maxLat) / 2, (minLng + maxLng) / 2);
                            IMapController osmdroidMapController = (IMapController) this.mapController;
                            // Zoom 14 with a zero duration jumps straight to the path centre,
                            // replacing the start centre.
                            osmdroidMapController.animateTo(geoPoint2, 14.0, 0L);

                            ((MapView) ((ActivityBinding) this.binding).mapView).getOverlays().add(polylineController);
                            ((MapView) ((ActivityBinding) this.binding).mapView).invalidate();
                        } catch (Exception e2) {
                            // Any decode or drawing failure is only printed; the back button is
                            // still wired and the root still returned.
                            e2.printStackTrace();
                        }

                        ((AppCompatImageView) ((ActivityBinding) this.binding).btnBack).setOnClickListener(new ClickListener(26, this));
                        // Mode 1 keeps this binding until `onDestroy`; the other non-zero modes
                        // never clear it.
                        return (RelativeLayout) ((ActivityBinding) this.binding).root;
                    }
                }
                // `i2` names the first missing view, as `i` does in the other branch.
                String resourceName2 = inflate2.getResources().getResourceName(i2);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
        }
    }


    /**
     * Restores the mode and argument only when the bundle has a "mode" key; otherwise the
     * constructor values stand. Both switch arms only call `super.onCreate`.
     */
    @Override
    public void onCreate(Bundle bundle) {
        if (bundle != null && bundle.containsKey("mode")) {
            this.mode = bundle.getInt("mode");
            this.argument = bundle.getSerializable("argument");
        }
        switch (this.mode) {
            case 0:
                super.onCreate(bundle);
                return;
            default:
                super.onCreate(bundle);
                return;
        }
    }


    /**
     * The argument is stored with `putSerializable`, which is why the field is typed
     * `Serializable`; it pairs with the keys read in `onCreate`.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putInt("mode", this.mode);
        bundle.putSerializable("argument", this.argument);
    }


    /**
     * Only mode 0 drops the binding when its view is destroyed.
     */
    @Override
    public void onDestroyView() {
        switch (this.mode) {
            case 0:
                super.onDestroyView();
                this.binding = null;
                return;
            default:
                super.onDestroyView();
                return;
        }
    }


    /**
     * Only mode 1 drops the binding here; other non-zero modes keep it after destruction.
     */
    @Override
    public void onDestroy() {
        switch (this.mode) {
            case 1:
                super.onDestroy();
                this.binding = null;
                return;
            default:
                super.onDestroy();
                return;
        }
    }


    /**
     * Places one marker with a bitmap icon at a location on the path map. It needs `binding` to be
     * the `ActivityBinding` set in the path branch, so calling it in mode 0 throws
     * `ClassCastException`.
     */
    public void addRouteMarker(Location location, Bitmap bitmap) {
        Marker marker = new Marker((MapView) ((ActivityBinding) this.binding).mapView);
        // Rotation 0 and altitude 0 keep the icon upright at the given point.
        marker.setRotation(0.0f);
        marker.setPosition(new GeoPoint(location.getLatitude(), location.getLongitude(), 0.0));
        // An info window that is already open is closed and shown again for the new position.
        if (marker.isInfoWindowShown()) {
            InfoWindow infoWindow = marker.getInfoWindow();
            if (infoWindow != null) infoWindow.close();
            marker.showInfoWindow();
        }
        ViewFinder.getInstance();
        // The bitmap is wrapped with the fragment's resources so it scales against the screen
        // density.
        marker.setIcon(new BitmapDrawable(getResources(), bitmap));
        // The marker is added to the overlays but not redrawn here; the caller invalidates the map
        // after adding the polyline.
        marker.setOnMarkerClickListener(new MarkerClickHandler(2));
        ((MapView) ((ActivityBinding) this.binding).mapView).getOverlays().add(marker);
    }


    /**
     * Needs `mapController` to be a `MapController` that is already initialised, which is true in
     * the NESHAN, OSM and MSB cases of `onCreateView`. It first centres the camera on the bounding
     * box of the trip addresses, attaches the activity, then draws the path and address pins only
     * when the trip has a non-empty path.
     */
    public void showTripOnMap() {
        ((MapController) this.mapController).setMapCallbacks(new MapCallbacks(16));
        ((MapController) this.mapController).setAppCallbacks(new AppCallbacks(16));

        Trip trip = (Trip) this.argument;

        // Same most-negative start as the path bounds, so the maxima hold for coordinates of
        // any sign; with no addresses the center is meaningless.
        double maxLat = -Double.MAX_VALUE;
        double maxLng = -Double.MAX_VALUE;
        double minLat = Double.MAX_VALUE;
        double minLng = Double.MAX_VALUE;


        // A single pass over the addresses gives the bounding box that is used for the camera
        // centre.
        for (Address address : (ArrayList<Address>) trip.getAddresses()) {
            if (address.getLat() < minLat) minLat = address.getLat();
            if (address.getLat() > maxLat) maxLat = address.getLat();
            if (address.getLng() < minLng) minLng = address.getLng();
            if (address.getLng() > maxLng) maxLng = address.getLng();
        }

        // The `Location` is used only to hold the centre coordinates. For example, addresses at
        // latitudes 10 and 20 and longitudes 40 and 50 centre at (15, 45).
        final Location centerOfTripLocation = new Location("BOUND");
        centerOfTripLocation.setLongitude((minLng + maxLng) / 2);
        centerOfTripLocation.setLatitude((minLat + maxLat) / 2);
        // Zoom 12, reached over 1000 ms.
        final float startZoom = 12f;
        final long duration = 1000L;
        ((MapController) this.mapController).moveCamera(centerOfTripLocation.getLatitude(), centerOfTripLocation.getLongitude(), startZoom, duration);
        ((MapController) this.mapController).attachActivity(getActivity());


        String path = trip.getPath();
        // With a null or empty path nothing is cleared or drawn, and the address pins below are
        // skipped too.
        if (path != null && path.length() != 0) {
            // The controller is cleared before the line and pins are added.
            ArrayList<Location> decode = LocationEncoder.decode(path);
            ((MapController) this.mapController).clear();


            // A line needs at least two points, so a one-point path draws only the pins.
            if (decode.size() > 1) {
                ArrayList<GeoLocation> xy = new ArrayList<>();
                for (Location location : decode) {
                    xy.add(new GeoLocation(location.getLatitude(), location.getLongitude()));
                }
                ((MapController) this.mapController).drawPolyline(xy, getResources().getColor(ColorIds.blueDark));
            }

            // Each address gets a pin under the "address" key. The drawable comes from
            // `MyApp.currentActivity`, not from this fragment's context.
            Iterator it = trip.getAddresses().iterator();
            while (it.hasNext()) {
                Address address2 = (Address) it.next();
                MapMarker mapMarker = new MapMarker(address2.getLat(), address2.getLng());
                mapMarker.icon = MyApp.currentActivity.getDrawable(DrawableRes.pin);
                ((MapController) this.mapController).addMarker("address", mapMarker);
            }
        }
    }

}
