/*
 * The map of the main screen: the provider setting key46 picks the map page and the
 * controller through which the app draws (markers, route, polygons, camera). The renderers of Google
 * Maps and MapLibre can't draw here; for Google, Play services would call the app's ready callback
 * with a GoogleMap, which is played with a GoogleMap over a delegate that accepts every call.
 */
package ir.welvotia.driver.view.activities;

import android.content.Intent;
import android.widget.ViewFlipper;

import app.map.MapOverlayController;
import app.map.NeshanMapController;
import app.map2.FinancialViews;
import app.maps.TripItemBinding;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;

import ir.welvotia.driver.R;
import ir.welvotia.driver.controller.MyApp;

import org.junit.Test;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.TilesOverlay;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;

import support.AppTest;
import support.Driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MapProviderTest extends AppTest {

    /** A main screen started with the provider set. */
    MainActivity mainWith(String provider) {
        MyApp.settings.putEncryptedString("key46", provider);
        MainActivity main = (MainActivity) host.start(new Intent(host.app(), MainActivity.class));
        host.run(500);
        return main;
    }

    static int mapPage(MainActivity main) {
        return ((ViewFlipper) main.findViewById(R.id.vfMainMap)).getDisplayedChild();
    }

    @Test
    public void providerSettingPicksTheMapController() throws Exception {
        MyApp.settings.putEncryptedString("key46", "OSM");
        Driver.loginToMain(host);

        MainActivity osm = mainWith("OSM");
        assertEquals(0, mapPage(osm));
        assertEquals(1, ((MapOverlayController) osm.mapController).variant);
        org.osmdroid.views.MapView osmMap = osm.findViewById(R.id.osmMap);
        assertEquals("openstreetmap", osmMap.getTileProvider().getTileSource().name());

        MainActivity msb = mainWith("MSB");
        assertEquals(0, mapPage(msb));
        assertEquals(0, ((MapOverlayController) msb.mapController).variant);
        boolean mashhadTiles = false;
        for (Overlay overlay : ((org.osmdroid.views.MapView) msb.findViewById(R.id.osmMap)).getOverlays()) {
            mashhadTiles |= overlay instanceof TilesOverlay;
        }
        assertTrue(mashhadTiles);

        MainActivity mapLibre = mainWith("MAPLIBRE");
        assertEquals(2, mapPage(mapLibre));
        assertEquals(FinancialViews.class, mapLibre.mapController.getClass());

        MainActivity neshan = mainWith("NESHAN");
        assertEquals(3, mapPage(neshan));
        assertEquals(NeshanMapController.class, neshan.mapController.getClass());

        MainActivity google = mainWith("GOOGLE");
        assertEquals(1, mapPage(google));
        assertNull("no controller before the map is ready", google.mapController);
        SupportMapFragment fragment = (SupportMapFragment) google.getSupportFragmentManager().findFragmentById(R.id.googleMap);
        // what MapsInitializer sets up when Play services makes a map
        CameraUpdateFactory.zza(acceptingAll(ICameraUpdateFactoryDelegate.class));
        for (OnMapReadyCallback callback : pendingCallbacks(fragment)) {
            callback.onMapReady(new GoogleMap(acceptingAll(IGoogleMapDelegate.class)));
        }
        assertEquals(TripItemBinding.class, google.mapController.getClass());
    }

    /** A Play services delegate that accepts every call (and hands out such delegates). */
    static <T> T acceptingAll(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            Class<?> returns = method.getReturnType();
            if (returns == boolean.class) {
                return false;
            } else if (returns == float.class) {
                return 15f;
            } else if (returns == int.class) {
                return 0;
            } else if (returns.isInterface() && returns != android.os.IBinder.class) {
                return acceptingAll(returns);
            }
            return null;
        }));
    }

    /** The ready callbacks that the fragment holds until Play services has made the map. */
    @SuppressWarnings("unchecked")
    static List<OnMapReadyCallback> pendingCallbacks(SupportMapFragment fragment) throws Exception {
        Field helperField = SupportMapFragment.class.getDeclaredField("zza");
        helperField.setAccessible(true);
        Object helper = helperField.get(fragment);
        for (Class<?> type = helper.getClass(); type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (List.class.isAssignableFrom(field.getType())) {
                    field.setAccessible(true);
                    return (List<OnMapReadyCallback>) field.get(helper);
                }
            }
        }
        throw new AssertionError("no pending callbacks in " + helper);
    }
}
