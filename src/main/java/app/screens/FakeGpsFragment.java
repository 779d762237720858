/*
 * Shows a map under a fixed center pin and pointer, drawn by whichever map engine the stored map
 * type selects. onCreateView checks the required views, builds the binding, switches the flipper
 * to the matching map page and, for four of the types, creates and initializes mapController.
 * loadMap then attaches a click callback and a FakeGpsListener, starts location updates and moves
 * the camera to the last stored location. For MSB, OSM and NESHAN, loadMap runs right after
 * initMap. For MAPLIBRE it waits until FakeGpsListener.onMapReady calls it. For GOOGLE, only
 * getMapAsync is started here. While the camera moves, FakeGpsListener animates the pin.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.SupportMapFragment;

import app.actions.ActionRouter;
import app.binding.EditProfileBinding;
import app.ui.ClickHandler;
import app.helper.LocationHelper;
import app.map.MapController;
import app.map.MapOverlayController;
import app.map.NeshanMapController;
import app.maplibre.MapLibreController;
import ir.welvotia.driver.R;
import app.ui.handlers.AppCallbacks;
import app.ui.handlers.ControllerInitializer;
import app.util.ViewLookup;

import ir.welvotia.driver.controller.MyApp;

import org.maplibre.android.maps.MapView;

public class FakeGpsFragment extends Fragment {

    /**
     * The same binding class as the profile screen, but here its fields hold the register button,
     * the map views, the map flipper, the pin and the pointer. It is set in onCreateView and
     * cleared in onDestroyView.
     */
    public EditProfileBinding binding;

    /**
     * onCreateView assigns it for MSB, MAPLIBRE, NESHAN and OSM. For GOOGLE or any other value it
     * is not set in that method. loadMap dereferences it, so it must be set first.
     */
    public MapController mapController;

    /**
     * Needs mapController to be created and initialized. It is called directly by onCreateView for
     * MSB, NESHAN and OSM, and through FakeGpsListener.onMapReady otherwise.
     */
    public final void loadMap() {

        mapController.setClickCallback(new AppCallbacks(15));
        mapController.setMapListener(new FakeGpsListener(this));

        // Updates are requested through the application instance, not the activity. Each fix only
        // posts a ConnectionRetryTask to the main handler.
        LocationHelper.requestUpdates(MyApp.instance, new LocationUpdateListener());
        // The camera moves to zoom 17 over 1000 ms. getLastLocation is called once per coordinate,
        // so it must return a non-null location each time.
        mapController.animateCamera(MyApp.prefs.getLastLocation().getLatitude(), MyApp.prefs.getLastLocation().getLongitude(), 17f, 1000L);
        // getActivity returns null if the fragment is no longer attached, for example when
        // onMapReady arrives after the fragment has left.
        mapController.setActivity(getActivity());
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // The root must be a RelativeLayout, because it is cast to one for the binding and the
        // return value.
        View view = inflater.inflate(R.layout.fragment_fake_gps, container, false);
        // Each required view is looked up in turn; the id of the first missing one is reported below.
        int id = R.id.btnBack;
        AppCompatImageView backButton = (AppCompatImageView) ViewLookup.find(id, view);
        if (backButton != null) {
            id = R.id.btnRegister;
            AppCompatButton registerButton = (AppCompatButton) ViewLookup.find(id, view);
            if (registerButton != null) {
                id = R.id.imgCenterPointer;
                AppCompatImageView centerPointer = (AppCompatImageView) ViewLookup.find(id, view);
                if (centerPointer != null) {
                    id = R.id.img_pin_center;
                    // img_pin_center, rlHeader and rlPin are only checked for presence and are not
                    // kept in the binding.
                    if ((AppCompatImageView) ViewLookup.find(id, view) != null) {
                        id = R.id.imgStrokePointer;
                        AppCompatImageView strokePointer = (AppCompatImageView) ViewLookup.find(id, view);
                        if (strokePointer != null) {
                            id = R.id.llPin;
                            LinearLayout pinLayout = (LinearLayout) ViewLookup.find(id, view);
                            if (pinLayout != null) {
                                id = R.id.mapLibre;
                                MapView mapLibreView = (MapView) ViewLookup.find(id, view);
                                if (mapLibreView != null) {
                                    id = R.id.neshanMap;
                                    org.neshan.mapsdk.MapView neshanMapView = (org.neshan.mapsdk.MapView) ViewLookup.find(id,
                                            view);
                                    if (neshanMapView != null) {
                                        id = R.id.osmMap;
                                        org.osmdroid.views.MapView osmMapView = (org.osmdroid.views.MapView) ViewLookup.find(id,
                                                view);
                                        if (osmMapView != null) {
                                            id = R.id.rlHeader;
                                            if ((RelativeLayout) ViewLookup.find(id, view) != null) {
                                                id = R.id.rlPin;
                                                if ((ConstraintLayout) ViewLookup.find(id, view) != null) {
                                                    id = R.id.vfMainMap;
                                                    ViewFlipper mapFlipper = (ViewFlipper) ViewLookup.find(id, view);
                                                    if (mapFlipper != null) {
                                                        // The fields are later read back under
                                                        // profile-screen names, as the casts show.
                                                        // primaryButton is the register button.
                                                        // nameOrMapFlipper is the map flipper.
                                                        // mobileOrOsmMap is the osmdroid map,
                                                        // carTypeOrNeshanMap the Neshan map and
                                                        // birthdayOrMapLibre the MapLibre map.
                                                        // backOrPinLayout and plaqueOrPointer are the pin
                                                        // layout and pointer that PinAnimator moves.
                                                        binding = new EditProfileBinding((RelativeLayout) view, backButton,
                                                                registerButton, centerPointer, strokePointer, pinLayout,
                                                                mapLibreView, neshanMapView, osmMapView, mapFlipper);

                                                        // The back and register handlers both get this
                                                        // fragment, so they can reach its binding and
                                                        // controller.
                                                        backButton.setOnClickListener(new ClickHandler(17, this));
                                                        ((AppCompatButton) binding.primaryButton).setOnClickListener(new ActionRouter(9, this));

                                                        org.osmdroid.views.MapView osmMap = (org.osmdroid.views.MapView) binding.mobileOrOsmMap;
                                                        // A switch on a String throws a NullPointerException
                                                        // if the map type is null. A value that matches no
                                                        // case leaves the flipper on its current page and
                                                        // mapController unset, and the view is still
                                                        // returned.
                                                        switch (MyApp.prefs.getMapType()) {
                                                            // MSB and OSM share flipper page 0 and the same
                                                            // osmdroid view. They differ only in the first
                                                            // argument given to MapOverlayController, 0 or 1.
                                                            case "MSB": {
                                                                ((ViewFlipper) binding.nameOrMapFlipper).setDisplayedChild(0);
                                                                mapController = new MapOverlayController(0, osmMap);
                                                                mapController.initMap();
                                                                loadMap();
                                                                break;
                                                            }
                                                            case "MAPLIBRE": {
                                                                ((ViewFlipper) binding.nameOrMapFlipper).setDisplayedChild(2);
                                                                // The controller gets a decrypted value from key76
                                                                // and its own FakeGpsListener. styleUrl is set from
                                                                // key77 after construction but before initMap, so
                                                                // initMap already sees it. loadMap is not called
                                                                // here; the listener's onMapReady calls it.
                                                                mapController = new MapLibreController(((MapView) binding.birthdayOrMapLibre), MyApp.prefs.getDecryptedString("key76", ""), new FakeGpsListener(this));
                                                                ((MapLibreController) mapController).styleUrl = MyApp.prefs.getDecryptedString("key77", "");
                                                                mapController.initMap();
                                                                break;
                                                            }
                                                            case "NESHAN": {
                                                                ((ViewFlipper) binding.nameOrMapFlipper).setDisplayedChild(3);
                                                                // Neshan uses flipper page 3 and, like the osmdroid
                                                                // types, runs loadMap right after initMap.
                                                                mapController = new NeshanMapController(((org.neshan.mapsdk.MapView) binding.carTypeOrNeshanMap));
                                                                mapController.initMap();
                                                                loadMap();
                                                                break;
                                                            }
                                                            case "GOOGLE": {
                                                                ((ViewFlipper) binding.nameOrMapFlipper).setDisplayedChild(1);
                                                                ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.googleMap)).getMapAsync(new ControllerInitializer(1, this));
                                                                break;
                                                            }
                                                            case "OSM": {
                                                                ((ViewFlipper) binding.nameOrMapFlipper).setDisplayedChild(0);
                                                                mapController = new MapOverlayController(1, osmMap);
                                                                mapController.initMap();
                                                                loadMap();
                                                                break;
                                                            }
                                                            default:
                                                                break;
                                                        }

                                                        return (RelativeLayout) binding.root;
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
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // super runs first, then the binding is dropped. Posted PinAnimator runs that arrive later
        // then find a null binding, which they catch.
        binding = null;
    }
}
