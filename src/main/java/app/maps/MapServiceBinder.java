/*
 * Answers binder transactions against a Google Maps object held in this process. Each incoming
 * parcel is checked against the descriptor that kind and target type select, then decoded and
 * applied to the target. Map calls that hand out UI settings, a projection or a new marker answer
 * with a fresh instance of this class around the returned object, so follow-up calls on that
 * binder land in the matching kind branch. Each handled call writes the no-exception header before
 * any result, as in the usual AIDL reply layout.
 */
package app.maps;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;

/*
 * The map side of the binder calls that TripItemBinding makes through the Play services proxies
 * (k1.a_2 and its r1/n1 subclasses). It lives in this process and carries each call out on the
 * public Google Maps object it holds, by kind:
 *   MAP (GoogleMap): 1 camera position, 4 move camera, 7 animate camera (update, ms), 11 add
 *     marker (MarkerOptions), 16 map type, 18 traffic, 25 UI settings, 26 projection,
 *     29 long-click listener, 30 marker-click listener, 96 camera-move-started listener,
 *     97 camera-move listener, 99 camera-idle listener;
 *   UI_SETTINGS (UiSettings): 7 rotate gestures;
 *   PROJECTION (Projection): 1 screen point to LatLng;
 *   MARKER / SHAPE (Marker, Polyline, Polygon, Circle): 1 remove;
 *   BITMAP_FACTORY: 6 bitmap to marker icon.
 * Objects and listeners travel as local binders (h1.b_2, q1.e_2), values as Parcelables.
 */
public final class MapServiceBinder extends Binder {
    /**
     * Kinds of target. SHAPE covers three Google Maps types, which descriptor tells apart by
     * instanceof. MARKER has its own descriptor but shares SHAPE's remove call.
     */
    public static final int MAP = 0;
    public static final int UI_SETTINGS = 1;
    public static final int PROJECTION = 2;
    public static final int MARKER = 3;
    public static final int SHAPE = 4;
    public static final int BITMAP_FACTORY = 5;

    /**
     * Fixed at construction: kind selects the descriptor and the onTransact branch, and target is
     * cast to the type that kind implies, so the pair must match or the first call fails with
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public MapServiceBinder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** The interface the proxies of this object name in their requests. */
    public String descriptor() {
        switch (kind) {
            case MAP:
                return "com.google.android.gms.maps.internal.IGoogleMapDelegate";
            case UI_SETTINGS:
                return "com.google.android.gms.maps.internal.IUiSettingsDelegate";
            case PROJECTION:
                return "com.google.android.gms.maps.internal.IProjectionDelegate";
            case MARKER:
                return "com.google.android.gms.maps.model.internal.IMarkerDelegate";
            case SHAPE:
                if (target instanceof Polyline) {
                    return "com.google.android.gms.maps.model.internal.IPolylineDelegate";
                }
                if (target instanceof Polygon) {
                    return "com.google.android.gms.maps.model.internal.IPolygonDelegate";
                }
                // A SHAPE target that is neither a Polyline nor a Polygon is taken as a Circle.
                return "com.google.android.gms.maps.model.internal.ICircleDelegate";
            default:
                return "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate";
        }
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // The interface query carries no interface token, so it has to go to Binder before
        // enforceInterface, which would reject it.
        if (code == INTERFACE_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        // Throws SecurityException when the caller's token differs from descriptor(), and moves
        // past the token so the reads below start at the arguments.
        data.enforceInterface(descriptor());
        switch (kind) {
            case MAP:
                // Returned directly: MAP codes that onMapCall does not know are answered false
                // here and never reach Binder.onTransact.
                return onMapCall(code, data, reply);
            case UI_SETTINGS:
                // Arguments are read in the order the caller wrote them; a boolean arrives as an
                // int, and any non-zero value means enabled.
                if (code == 7) {
                    ((UiSettings) target).setRotateGesturesEnabled(data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                }
                break;
            case PROJECTION:
                if (code == 1) {
                    // The screen point arrives wrapped in a binder, not as a Parcelable.
                    Point point = (Point) h1.b_2.unwrap(data.readStrongBinder());
                    LatLng latLng = ((Projection) target).fromScreenLocation(point);
                    reply.writeNoException();
                    n1.j_2.c(reply, latLng);
                    return true;
                }
                break;
            case MARKER:
            case SHAPE:
                if (code == 1) {
                    // Marker and shape binders share code 1. A target of another type is left as
                    // is, but the call still replies with success.
                    remove(target);
                    reply.writeNoException();
                    return true;
                }
                break;
            default:
                if (code == 6) {
                    // Code 6 reads a Bitmap from the parcel and answers with a binder around the
                    // descriptor made from it.
                    Bitmap bitmap = n1.j_2.a(data, Bitmap.CREATOR);
                    reply.writeNoException();
                    reply.writeStrongBinder(new h1.b_2(BitmapDescriptorFactory.fromBitmap(bitmap)));
                    return true;
                }
                break;
        }
        // Unhandled codes of the other kinds go to Binder, which returns false for codes it does
        // not define.
        return super.onTransact(code, data, reply, flags);
    }

    private boolean onMapCall(int code, Parcel data, Parcel reply) {
        // Codes that return a value write their reply and return true themselves; setter codes
        // break out to the shared writeNoException at the end.
        GoogleMap map = (GoogleMap) target;
        switch (code) {
            case 1:
                reply.writeNoException();
                n1.j_2.c(reply, map.getCameraPosition());
                return true;
            case 4:
                map.moveCamera((CameraUpdate) h1.b_2.unwrap(data.readStrongBinder()));
                break;
            case 7: {
                CameraUpdate update = (CameraUpdate) h1.b_2.unwrap(data.readStrongBinder());
                int durationMs = data.readInt();
                // No completion callback is passed, so the caller learns nothing of when the
                // animation ends or is cancelled.
                map.animateCamera(update, durationMs, null);
                break;
            }
            case 11: {
                MarkerOptions options = n1.j_2.a(data, MarkerOptions.CREATOR);
                Marker marker = map.addMarker(options);
                reply.writeNoException();
                // Each added marker gets its own binder of kind MARKER, so a later code 1 on that
                // binder removes exactly that marker; a null marker is written as a null binder.
                reply.writeStrongBinder(marker == null ? null : new MapServiceBinder(MARKER, marker));
                return true;
            }
            case 16:
                map.setMapType(data.readInt());
                break;
            case 18:
                map.setTrafficEnabled(data.readInt() != 0);
                break;
            case 25:
                reply.writeNoException();
                reply.writeStrongBinder(new MapServiceBinder(UI_SETTINGS, map.getUiSettings()));
                return true;
            case 26:
                reply.writeNoException();
                reply.writeStrongBinder(new MapServiceBinder(PROJECTION, map.getProjection()));
                return true;
            case 29:
                // A binder that is not a q1.e_2 turns into null, which clears the map's long-click
                // listener instead of setting one.
                map.setOnMapLongClickListener((GoogleMap.OnMapLongClickListener) listener(data));
                break;
            case 30:
                map.setOnMarkerClickListener((GoogleMap.OnMarkerClickListener) listener(data));
                break;
            case 96:
                map.setOnCameraMoveStartedListener((GoogleMap.OnCameraMoveStartedListener) listener(data));
                break;
            case 97:
                map.setOnCameraMoveListener((GoogleMap.OnCameraMoveListener) listener(data));
                break;
            case 99:
                map.setOnCameraIdleListener((GoogleMap.OnCameraIdleListener) listener(data));
                break;
            default:
                // An unknown map code returns false with nothing written, so the caller's transact
                // reports the call as not handled.
                return false;
        }
        reply.writeNoException();
        return true;
    }

    /** The listener a q1.e_2 stub carries, or null for no listener. */
    private static Object listener(Parcel data) {
        // A null binder, or a binder of any other class, yields null.
        IBinder binder = data.readStrongBinder();
        return binder instanceof q1.e_2 ? ((q1.e_2) binder).a : null;
    }

    private static void remove(Object shape) {
        if (shape instanceof Marker) {
            ((Marker) shape).remove();
        } else if (shape instanceof Polyline) {
            ((Polyline) shape).remove();
        } else if (shape instanceof Polygon) {
            ((Polygon) shape).remove();
        } else if (shape instanceof Circle) {
            ((Circle) shape).remove();
        }
    }
}
