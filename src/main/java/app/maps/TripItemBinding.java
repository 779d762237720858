/*
 * Drives a map object through the delegate in its j field. Each operation gets a Parcel from the
 * delegate's d(), sends it with g, or with c when a reply Parcel is needed, under a fixed integer
 * code, and recycles any reply. A RemoteException is rethrown wrapped in RuntimeRemoteException. Shapes and
 * markers that come back from the map are kept in the HashMaps set up by the J0.l_2 constructor,
 * so the remove methods act only on what the add methods stored earlier: one polyline, circle and
 * polygon under key 5, and markers in lists by group name. The other two constructors fill the
 * same fields with views or window parameters, so on those instances the map methods fail with
 * ClassCastException at their casts.
 */
package app.maps;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;

import app.map.CameraListenerWrapper;
import app.map.CameraMoveListener;
import app.map.MapClickListener;
import app.map.MapController;
import app.map.MarkerData;
import app.map.TapCallback;
import app.map.TapListenerWrapper;
import app.model.GeoLocation;
import res.R;
import app.res.RawResources;
import app.ui.handlers.MainActivityCallback;
import app.ui.handlers.SessionFactory;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import ir.welvotia.driver.controller.MyApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// Depending on the constructor, holds the map and the shapes drawn on it,
// a tooltip's views and window parameters, or a set of bound views.
public final class TripItemBinding implements MapController {
    /**
     * Holds the J0.l_2 map, the root ViewGroup or the Context, depending on the constructor; every
     * map method casts it to J0.l_2.
     */
    public final Object maps;
    /**
     * In map mode, maps a group name to the markers added under it; otherwise it holds the image
     * view or the inflated tooltip root.
     */
    public final Object markers;
    /**
     * In map mode, maps a marker's latitude to its MarkerData, so markers that share a latitude
     * overwrite each other; in tooltip mode it is the message TextView.
     */
    public final Object markerData;
    /**
     * In map mode, maps a marker's latitude to its group name and is written together with
     * markerData; in tooltip mode it holds the window LayoutParams.
     */
    public final Object polylines;
    /**
     * In map mode, holds polygons by key; only key 5 is ever written or read, so it has at most
     * one entry.
     */
    public final Object polygonPoints;
    /**
     * In map mode, holds polylines, again only under key 5.
     */
    public final Object linePoints;
    /**
     * In map mode, holds circles, again only under key 5.
     */
    public final Object circleData;

    /**
     * Stores the seven views in the seven fields, in argument order; no map tables are created.
     */
    public TripItemBinding(ViewGroup group, AppCompatImageView view, View firstView, TextView textView,
            View secondView, View thirdView, View fourthView) {
        this.maps = group;
        this.markers = view;
        this.markerData = firstView;
        this.polylines = textView;
        this.polygonPoints = secondView;
        this.linePoints = thirdView;
        this.circleData = fourthView;
    }

    /**
     * Map mode: wraps the given map and starts every shape and marker table empty.
     */
    public TripItemBinding(J0.l_2 map) {


        this.maps = map;

        this.markers = new HashMap<String, List<s1.h_2>>();
        this.markerData = new HashMap<Double, MarkerData>();
        this.polylines = new HashMap<Double, String>();
        this.polygonPoints = new HashMap<Integer, s1.k_2>();
        this.linePoints = new HashMap<Integer, s1.m_2>();
        this.circleData = new HashMap<Integer, s1.d_2>();

    }

    /**
     * Tooltip mode: inflates the tooltip layout, finds its message text and prepares parameters
     * for a floating window.
     */
    public TripItemBinding(Context context) {
        // Filled below as type 1002 (TYPE_APPLICATION_SUB_PANEL), WRAP_CONTENT (-2) in both
        // directions, TRANSLUCENT format (-3) and flags 24 (FLAG_NOT_FOCUSABLE 8 plus
        // FLAG_NOT_TOUCHABLE 16), so the window never takes focus or touches.
        this.polylines = new WindowManager.LayoutParams();
        // The Rect and the two int[2] arrays are allocated here and not read by this class.
        this.polygonPoints = new Rect();
        this.linePoints = new int[2];
        this.circleData = new int[2];
        this.maps = context;
        // With a null parent the inflated view is not attached, and the root's XML layout params
        // are not applied.
        this.markers = LayoutInflater.from(context).inflate(androidx.appcompat.R.layout.abc_tooltip, null);
        this.markerData = (TextView) ((View) markers).findViewById(androidx.appcompat.R.id.message);
        ((WindowManager.LayoutParams) polylines).setTitle(TripItemBinding.class.getSimpleName());
        ((WindowManager.LayoutParams) polylines).packageName = context.getPackageName();
        ((WindowManager.LayoutParams) polylines).type = 1002;
        ((WindowManager.LayoutParams) polylines).width = -2;
        ((WindowManager.LayoutParams) polylines).height = -2;
        ((WindowManager.LayoutParams) polylines).format = -3;
        ((WindowManager.LayoutParams) polylines).windowAnimations = androidx.appcompat.R.style.Animation_AppCompat_Tooltip;
        ((WindowManager.LayoutParams) polylines).flags = 24;
    }

    /**
     * Sends code 1 with an empty Parcel to the delegate of the polyline stored under key 5; with
     * nothing stored the call does nothing.
     */
    @Override
    public void removePolyline() {
        HashMap<Integer, s1.m_2> lines = (HashMap<Integer, s1.m_2>) linePoints;
        // The entry is not removed from linePoints, so a second call sends code 1 to the same
        // polyline again. Any Exception raised inside, including a ClassCastException from the
        // casts, is printed and not passed on.
        try {
            if (lines.containsKey(5)) {
                s1.m_2 polyline = lines.get(5);
                try {
                    k1.a_2 delegate = (n1.g_2) polyline.a;
                    delegate.g(delegate.d(), 1);
                } catch (RemoteException e) {
                    throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as removePolyline, for the circle under key 5 in circleData.
     */
    @Override
    public void removeCircle() {
        HashMap<Integer, s1.d_2> circles = (HashMap<Integer, s1.d_2>) circleData;
        try {
            if (circles.containsKey(5)) {
                s1.d_2 circle = circles.get(5);
                try {
                    k1.a_2 delegate = (n1.n_2) circle.a;
                    delegate.g(delegate.d(), 1);
                } catch (RemoteException e) {
                    throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as removePolyline, for the polygon under key 5 in polygonPoints.
     */
    @Override
    public void removePolygon() {
        HashMap<Integer, s1.k_2> polygons = (HashMap<Integer, s1.k_2>) polygonPoints;

        try {
            if (polygons.containsKey(5)) {
                s1.k_2 polygon = polygons.get(5);
                try {
                    k1.a_2 delegate = (n1.d_2) polygon.a;
                    delegate.g(delegate.d(), 1);
                } catch (RemoteException e) {
                    throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the camera with code 1, decodes a CameraPosition from the reply through its
     * CREATOR, and returns that position's zoom.
     */
    @Override
    public float getZoom() {
        J0.l_2 map = (J0.l_2) maps;
        CameraPosition position;
        try {
            k1.a_2 delegate = (r1.f_2) map.j;
            Parcel reply = delegate.c(delegate.d(), 1);
            position = (CameraPosition) n1.j_2.a(reply, CameraPosition.CREATOR);
            reply.recycle();
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
        }
        return position.zoom;
    }

    /**
     * Picks the style: a default night mode of 1 gives the gray JSON and 2 the night JSON; any other value
     * follows the system setting.
     */
    @Override
    public void applyMapStyle(Context context) {
        int flag;
        int nightMode;
        try {
            // 0x30 is Configuration.UI_MODE_NIGHT_MASK and 16 is UI_MODE_NIGHT_NO. For example,
            // uiMode 0x21 masks to 0x20, which is not 16, so the night style is used; undefined
            // (0) also gets night.
            flag = context.getResources().getConfiguration().uiMode & 0x30;
            nightMode = AppCompatDelegate.getDefaultNightMode();
        } catch (Resources.NotFoundException notFoundException) {
            Log.e("LOG", "Can't find style. Error: ", notFoundException);
            return;
        }
        J0.l_2 map = (J0.l_2) maps;
        try {
            if (nightMode == 1) {
                map.w(com.google.android.gms.maps.model.MapStyleOptions.loadRawResourceStyle(context, RawResources.style_json_gray));
                return;
            }
            if (nightMode == 2) {
                map.w(com.google.android.gms.maps.model.MapStyleOptions.loadRawResourceStyle(context, RawResources.style_json_night));
                return;
            }
            if (flag == 16) {
                map.w(com.google.android.gms.maps.model.MapStyleOptions.loadRawResourceStyle(context, RawResources.style_json_gray));
                return;
            }
            map.w(com.google.android.gms.maps.model.MapStyleOptions.loadRawResourceStyle(context, RawResources.style_json_night));
        } catch (Resources.NotFoundException notFoundException) {
            Log.e("LOG", "Can't find style. Error: ", notFoundException);
        }
    }

    // Reports the map position under the bottom center of the given view.
    @Override
    public void centerMapOnView(final AppCompatImageView v, SessionFactory factory) {
        // Screen position of the view's top-left corner; for example, left 100 and top 500 with
        // height 80 give a bottom of 580.
        int[] array = new int[2];
        v.getLocationOnScreen(array);
        final int left = array[0];
        final int top = array[1];
        final int bottom = top + v.getHeight();
        // Looks up the platform status_bar_height dimension by name; if it is absent (identifier
        // 0), the height counts as 0.
        final int identifier = MyApp.currentActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        final int statusBarHeight = (identifier > 0) ? MyApp.currentActivity.getResources().getDimensionPixelSize(identifier) : 0;
        final int adjustedBottom = bottom - statusBarHeight;
        final int windowFlags = MyApp.currentActivity.getWindow().getAttributes().flags;
        int pointY;
        // With FLAG_LAYOUT_IN_OVERSCAN set, the raw screen bottom is used. Otherwise the status
        // bar height is taken off, so a 24 px bar turns 580 into 556.
        if ((windowFlags & WindowManager.LayoutParams.FLAG_LAYOUT_IN_OVERSCAN) != 0) {
            pointY = array[1] + v.getHeight();
        } else {
            pointY = adjustedBottom;
        }
        final J0.l_2 map = (J0.l_2) maps;
        // Checked only after the measurements, so an unset map returns without storing a center.
        if (map == null) {
            return;
        }
        k1.a_2 projection;
        try {
            k1.a_2 delegate = (r1.f_2) map.j;
            // Code 26 returns a binder. If it is a local object it is used directly; otherwise it
            // is wrapped in a new r1.b_2 proxy.
            Parcel reply = delegate.c(delegate.d(), 26);
            IBinder binder = reply.readStrongBinder();
            if (binder == null) {
                projection = null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IProjectionDelegate");
                if (localInterface instanceof r1.b_2) {
                    projection = (r1.b_2) localInterface;
                } else {
                    projection = new r1.b_2(binder, "com.google.android.gms.maps.internal.IProjectionDelegate", 3);
                }
            }
            reply.recycle();
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
        }
        // x is the view's horizontal center on screen: width 60 at left 100 gives 130. Code 1 on
        // the projection turns this point into a LatLng.
        Point point = new Point(v.getWidth() / 2 + left, pointY);
        LatLng latLng;
        try {
            h1.b_2 wrappedPoint = new h1.b_2(point);
            Parcel data = projection.d();
            n1.j_2.d(data, wrappedPoint);
            Parcel reply = projection.c(data, 1);
            latLng = (LatLng) n1.j_2.a(reply, LatLng.CREATOR);
            reply.recycle();
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
        }
        // The result goes to the static SessionFactory.setMapCenter, not to an instance.
        SessionFactory.setMapCenter(latLng.latitude, latLng.longitude);
    }

    /**
     * Wraps the callback in a J0.l_2 adapter built from this, dialog, 11 and false, then in a
     * q1.e_2 stub, and sends that with code 30; each call builds a new registration.
     */
    @Override
    public void setOnMapClickListener(MainActivityCallback dialog) {
        J0.l_2 listener = new J0.l_2(this, dialog, 11, false);
        final k1.a_2 delegate = (r1.f_2) ((J0.l_2) maps).j;
        try {
            final q1.e_2 stub = new q1.e_2(listener);
            Parcel data = delegate.d();
            n1.j_2.d(data, stub);
            delegate.g(data, 30);
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
        }
    }

    /**
     * Registers three separate CameraListenerWrapper objects, all forwarding to the same listener,
     * under codes 97, 96 and 99. Each uses a different q1.e_2 constructor: no extra argument, a
     * byte, or a char. If one registration throws, the later ones are not attempted.
     */
    @Override
    public void setMapListeners(final CameraMoveListener locationListener) {
        CameraListenerWrapper firstListener = new CameraListenerWrapper(locationListener);
        final J0.l_2 map = (J0.l_2) maps;
        final k1.a_2 delegate = (r1.f_2) map.j;
        // The same map.j object is read again, so both names refer to one delegate.
        final k1.a_2 otherDelegate = (r1.f_2) map.j;
        try {
            final q1.e_2 stub = new q1.e_2(firstListener);
            final Parcel data = delegate.d();
            n1.j_2.d(data, stub);
            delegate.g(data, 97);
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
        }
        CameraListenerWrapper secondListener = new CameraListenerWrapper(locationListener);
        try {
            final q1.e_2 stub = new q1.e_2(secondListener, (byte) 0);
            Parcel data = otherDelegate.d();
            n1.j_2.d(data, stub);
            otherDelegate.g(data, 96);
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
        }
        CameraListenerWrapper thirdListener = new CameraListenerWrapper(locationListener);
        try {
            final q1.e_2 stub = new q1.e_2(thirdListener, '\0');
            Parcel data = otherDelegate.d();
            n1.j_2.d(data, stub);
            otherDelegate.g(data, 99);
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
        }
    }

    /**
     * Builds polyline options from the locations in list order, sets the color and a fixed 10 in
     * j, adds the line to the map and stores it under key 5, replacing the reference to any
     * earlier one. An empty list still adds and stores a line with no points.
     */
    @Override
    public void addPolyline(ArrayList list, int color) {
        try {
            final s1.n_2 options = new s1.n_2();
            // The list is unchecked, so an element that is not a GeoLocation throws
            // ClassCastException before the map call; the outer catch prints it and nothing is
            // added or stored.
            for (GeoLocation geoLocation : (ArrayList<GeoLocation>) list) {
                LatLng latLng = new LatLng(geoLocation.latitude, geoLocation.longitude);
                final List points = options.i;
                com.google.android.gms.common.internal.Preconditions.checkNotNull(points, "point must not be null.");
                points.add(latLng);
            }
            options.k = color;
            options.j = 10;
            final s1.m_2 polyline = ((J0.l_2) maps).k(options);
            ((HashMap<Integer, s1.m_2>) linePoints).put(5, polyline);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a camera update for the point with the given zoom and tilt and bearing 0. It is
     * sent with code 7, followed by the duration as an int and a null value.
     */
    @Override
    public void animateToLocation(double latitude, double longitude, float zoom, long duration) {
        final LatLng latLng = new LatLng(latitude, longitude);
        final q1.a_2 update = e5.e_2.k(new CameraPosition(latLng, zoom, 0.0f, 0.0f));
        final int durationMs = (int) duration;
        final J0.l_2 map = (J0.l_2) maps;
        try {
            final k1.a_2 delegate = (r1.f_2) map.j;
            final h1.a_2 wrappedUpdate = update.a;
            final Parcel data = delegate.d();
            n1.j_2.d(data, wrappedUpdate);
            data.writeInt(durationMs);
            n1.j_2.d(data, null);
            delegate.g(data, 7);
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
        }
    }


    /**
     * Sends code 1 to every marker in the named group, then empties the list but keeps the key;
     * markerData and polylines keep those markers' latitude entries. An unknown group does
     * nothing.
     */
    @Override
    public void removeMarkers(final String s) {
        final HashMap<String, List<s1.h_2>> markerMap = (HashMap<String, List<s1.h_2>>) markers;
        if (markerMap.containsKey(s)) {
            for (s1.h_2 marker : markerMap.get(s)) {
                try {
                    final k1.a_2 delegate = (n1.a_2) marker.a;
                    // Here a RemoteException is passed on, unlike in the shape removals, and it
                    // leaves the list uncleared even though earlier markers in the group already
                    // got code 1.
                    delegate.g(delegate.d(), 1);
                } catch (RemoteException e) {
                    throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
                }
            }
            markerMap.get(s).clear();
        }
    }


    /**
     * Options start from fixed defaults. The center, radius, the colors in l and m, and 5 in k
     * (replacing 10.0f) are then set. The circle is stored under key 5, replacing the reference to
     * any earlier one; any Exception is printed.
     */
    @Override
    public void addCircle(GeoLocation location, int radius, int strokeColor, int fillColor) {
        try {
            final s1.e_2 options = new s1.e_2();
            options.i = null;
            options.k = 10.0f;
            options.l = -16777216;
            options.m = 0;
            options.n = 0.0f;
            options.o = true;
            options.p = false;
            options.q = null;
            options.j = radius;
            final LatLng latLng = new LatLng(location.latitude, location.longitude);
            options.i = latLng;
            options.l = strokeColor;
            options.m = fillColor;
            options.k = 5;
            s1.d_2 circle = ((J0.l_2) maps).f(options);
            ((HashMap<Integer, s1.d_2>) circleData).put(5, circle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as addPolyline but with separate stroke and fill colors and a fixed 11 in k; the
     * polygon replaces the reference under key 5.
     */
    @Override
    public void addPolygon(ArrayList list, int strokeColor, int fillColor) {
        try {
            final s1.l_2 options = new s1.l_2();
            for (GeoLocation geoLocation : (ArrayList<GeoLocation>) list) {
                final LatLng latLng = new LatLng(geoLocation.latitude, geoLocation.longitude);
                options.i.add(latLng);
            }
            options.l = strokeColor;
            options.m = fillColor;
            options.k = 11;
            s1.k_2 polygon = ((J0.l_2) maps).j(options);
            ((HashMap<Integer, s1.k_2>) polygonPoints).put(5, polygon);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same registration path as setOnMapClickListener, using a TapListenerWrapper with second
     * argument 0 and code 29.
     */
    @Override
    public void setOnMapLongClickListener(final TapCallback apiRequest) {
        final TapListenerWrapper listener = new TapListenerWrapper(apiRequest, 0);
        final k1.a_2 delegate = (r1.f_2) ((J0.l_2) maps).j;
        try {
            final q1.e_2 stub = new q1.e_2(listener);
            final Parcel data = delegate.d();
            n1.j_2.d(data, stub);
            delegate.g(data, 29);
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
        }
    }

    /**
     * Draws the icon into a bitmap and turns it into an icon through the static factory Y2.a_2.a.
     * It then adds the marker to the map with code 11, files it under group s, and records its
     * data and group by latitude.
     */
    @Override
    public void addMarker(final String s, final MarkerData markerData) {
        final s1.i options = new s1.i();
        options.m = 0.5f;
        options.n = 1.0f;
        options.p = true;
        options.q = false;
        options.r = 0.0f;
        options.s = 0.5f;
        options.t = 0.0f;
        options.u = 1.0f;
        options.w = 0;
        final LatLng latLng = new LatLng(markerData.latitude, markerData.longitude);
        options.i = latLng;
        s1.h_2 marker = null;
        options.j = null;
        options.r = markerData.rotation;
        final Drawable d = markerData.icon;
        // The bitmap takes the drawable's intrinsic size. A drawable without one reports -1, and
        // createBitmap throws IllegalArgumentException for a size of 0 or less; nothing here
        // catches it.
        final Bitmap bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        d.draw(canvas);
        com.google.android.gms.common.internal.Preconditions.checkNotNull(bitmap, "image must not be null");
        q1.a_2 icon;
        try {
            n1.m_2 factory = Y2.a_2.a;
            com.google.android.gms.common.internal.Preconditions.checkNotNull(factory, "IBitmapDescriptorFactory is not initialized");
            k1.a_2 factoryProxy = (n1.k_2) factory;
            Parcel data = factoryProxy.d();
            n1.j_2.c(data, bitmap);
            // Code 6 sends the bitmap and returns a binder for the icon, wrapped in h1.a_2 and
            // then q1.a_2.
            Parcel reply = factoryProxy.c(data, 6);
            h1.a_2 wrappedIcon = h1.b_2.j(reply.readStrongBinder());
            reply.recycle();
            icon = new q1.a_2(wrappedIcon, 1);
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
        }
        options.l = icon;
        final J0.l_2 map = (J0.l_2) maps;
        try {
            final k1.a_2 delegate = (r1.f_2) map.j;
            final Parcel data = delegate.d();
            n1.j_2.c(data, options);
            final Parcel reply = delegate.c(data, 11);
            final IBinder strongBinder = reply.readStrongBinder();
            final int flag = n1.b_2.c;
            n1.c_2 markerDelegate;
            if (strongBinder == null) {
                markerDelegate = null;
            } else {
                final IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
                if (queryLocalInterface instanceof n1.c_2) {
                    markerDelegate = (n1.c_2) queryLocalInterface;
                } else {
                    markerDelegate = new n1.a_2(strongBinder, "com.google.android.gms.maps.model.internal.IMarkerDelegate", 3);
                }
            }
            reply.recycle();
            if (markerDelegate != null) {
                // An options.y of 1 makes the s1.a_2 form, otherwise a plain s1.h_2; a null binder
                // leaves marker null.
                marker = options.y == 1 ? new s1.a_2(markerDelegate) : new s1.h_2(markerDelegate);
            }
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
        }
        final HashMap<String, List<s1.h_2>> markerMap = (HashMap<String, List<s1.h_2>>) this.markers;
        // The group list is created on first use. Because the other two tables are keyed by
        // latitude, a later marker at the same latitude replaces the earlier one's data and group
        // entry.
        if (!markerMap.containsKey(s)) {
            markerMap.put(s, new ArrayList<s1.h_2>());
        }
        markerMap.get(s).add(marker);
        ((HashMap<Double, MarkerData>) this.markerData).put(markerData.latitude, markerData);
        ((HashMap<Double, String>) polylines).put(markerData.latitude, s);
    }

    /**
     * Sends codes 16 and 18 with the int 1, sends code 7 with 0 to the UI settings, then moves the
     * camera to the last saved location at zoom 14 with code 4.
     */
    @Override
    public void setupMap() {
        final J0.l_2 map = (J0.l_2) maps;
        try {
            final k1.a_2 delegate = (r1.f_2) map.j;
            final Parcel data = delegate.d();
            data.writeInt(1);
            delegate.g(data, 16);
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
        }
        try {
            final k1.a_2 delegate = (r1.f_2) map.j;
            final Parcel data = delegate.d();
            final int flag = n1.j_2.a;
            data.writeInt(1);
            delegate.g(data, 18);
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
        }
        app.screens.G_2 uiSettings;
        try {
            // The UI settings wrapper is fetched with code 25 only once and cached in map.k; later
            // calls reuse it.
            if (map.k == null) {
                final k1.a_2 delegate = (r1.f_2) map.j;
                final Parcel reply = delegate.c(delegate.d(), 25);
                final IBinder strongBinder = reply.readStrongBinder();
                r1.c_2 settingsDelegate;
                if (strongBinder == null) {
                    settingsDelegate = null;
                }
                else {
                    final IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
                    if (queryLocalInterface instanceof r1.c_2) {
                        settingsDelegate = (r1.c_2) queryLocalInterface;
                    }
                    else {
                        settingsDelegate = new r1.c_2(strongBinder, "com.google.android.gms.maps.internal.IUiSettingsDelegate", 3);
                    }
                }
                reply.recycle();
                map.k = new app.screens.G_2(21, settingsDelegate);
            }
            uiSettings = (app.screens.G_2) map.k;
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
        }
        try {
            final k1.a_2 settingsDelegate = (r1.c_2) uiSettings.j;
            final Parcel data = settingsDelegate.d();
            data.writeInt(0);
            settingsDelegate.g(data, 7);
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
        }
        // getLastLocation is called twice, once for each coordinate.
        final double latitude = MyApp.settings.getLastLocation().getLatitude();
        final double longitude = MyApp.settings.getLastLocation().getLongitude();
        final LatLng latLng = new LatLng(latitude, longitude);
        // Unlike animateToLocation, this update is sent with code 4 and no duration.
        final q1.a_2 update = e5.e_2.k(new CameraPosition(latLng, 14.0f, 0.0f, 0.0f));
        try {
            final k1.a_2 delegate = (r1.f_2) map.j;
            final h1.a_2 wrappedUpdate = update.a;
            final Parcel data = delegate.d();
            n1.j_2.d(data, wrappedUpdate);
            delegate.g(data, 4);
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
        }
    }

    /**
     * Map mode on the map Google Maps hands out once it is ready (ControllerInitializer).
     */
    public TripItemBinding(GoogleMap googleMap) {
        this(new J0.l_2(googleMap));
    }

    // ---- MapController under the names the other engines use ----

    @Override
    public void initMap() {
        setupMap();
    }

    @Override
    public void clearGroup(String group) {
        removeMarkers(group);
    }

    @Override
    public void drawPolyline(ArrayList<GeoLocation> points, int color) {
        addPolyline(points, color);
    }

    @Override
    public void drawPolygon(ArrayList<GeoLocation> points, int strokeColor, int fillColor) {
        addPolygon(points, strokeColor, fillColor);
    }

    @Override
    public void addMarker(GeoLocation center, int radius, int strokeColor, int fillColor) {
        addCircle(center, radius, strokeColor, fillColor);
    }

    @Override
    public void clearRoute() {
        removePolyline();
    }

    @Override
    public void clearLine() {
        removePolygon();
    }

    @Override
    public void clearMarker() {
        removeCircle();
    }

    @Override
    public void moveCamera(double latitude, double longitude, float zoom, long durationMs) {
        animateToLocation(latitude, longitude, zoom, durationMs);
    }

    @Override
    public void setTouchListener(CameraMoveListener listener) {
        setMapListeners(listener);
    }

    @Override
    public void setListener(MainActivityCallback listener) {
        setOnMapClickListener(listener);
    }

    @Override
    public void addTapOverlay(MapClickListener listener) {
        setOnMapLongClickListener(listener::onLongClick);
    }

    @Override
    public void attach(AppCompatImageView pin, SessionFactory handler) {
        centerMapOnView(pin, handler);
    }
}
