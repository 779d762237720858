/*
 * Wraps a set of untyped fields whose meaning depends on which constructor built the object. The
 * MapView form drives a MapLibre map: loadStyle picks the light or dark style, initMap applies it
 * once the map object exists and stores it in mapView, and the add and remove methods keep every
 * marker, line, polygon and circle as a GeoJSON Feature in one shared list, sending the whole list
 * to the style's source after each change. Features carry a "group" property, so removing a group
 * filters that list and sends it again. The Fragment form queues LifecycleTasks until
 * bindWhenReady can build a delegate and pass on queued ControllerInitializers.
 */
package app.map2;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.work.impl.WorkDatabase;

import ir.welvotia.driver.controller.MyApp;

import app.map.MapController;
import app.map.MarkerData;
import app.map.ListenerSetter;
import app.map.TapCallback;
import app.map.MoveListenerAdapter;
import app.map.TapListenerAdapter;
import app.map.MapViewInitializer;
import app.map.StyleLoadedCallback;
import app.map.CameraListenerAdapter;
import app.map.CameraStartAdapter;
import app.map.CameraMoveAdapter;
import app.map.CameraIdleAdapter;
import app.map.MapReadyCallback;
import app.model.GeoLocation;
import app.color.ColorConverter;
import app.style.ColorProperty;
import app.style.ExpressionProperty;
import app.expression.Expression;
import app.expression.ExpressionLiteral;
import app.util.ThreadChecker;
import app.text.StringBuilderFactory;
import app.ui.handlers.ControllerInitializer;
import app.ui.handlers.MapMoveCallback;
import app.ui.handlers.SessionFactory;
import app.mapsupport.CameraUpdates;
import app.mapsupport.MapCreator;
import app.mapsupport.MapDelegate;
import androidx.appcompat.app.AppCompatDelegate;
import app.lifecycle.LifecycleTask;
import app.lifecycle.ObjectWrapper;
import app.taxi.util.ActionListener;
import app.dependency.DelayedClickListener;
import app.dependency.TaskRunner;
import app.dependency.WorkSpecData;
import app.init.MapsInitializer;
import app.loader.CreatorLoader;
import app.errors.ArgumentFailure;
import app.common.UnavailableException;
import app.common.RuntimeExtras;
import app.collection.CompactSet;
import app.signin.SignInOptions;
import app.gestures.BaseGesture;
import app.gestures.ProgressiveGesture;
import app.gestures.RotateGesture;
import app.gestures.ScaleGesture;
import app.gestures.ShoveGesture;
import app.gestures.SidewaysShoveGesture;
import app.gestures.MultiTapGesture;
import app.gestures.MoveGesture;
import app.gestures.StandardGesture;
import app.gestures.Dimens;
import app.config.WorkConfig;
import app.foreground.ForegroundHandler;

import com.google.gson.Gson;

import app.map.GroupedMarker;
import app.map.CameraMoveListener;
import app.map.MapClickListener;
import app.ui.handlers.MainActivityCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.MapView;
import org.maplibre.android.maps.r;
import org.maplibre.android.style.layers.FillLayer;
import org.maplibre.android.style.layers.LineLayer;
import org.maplibre.android.style.layers.SymbolLayer;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.geojson.Feature;
import org.maplibre.geojson.FeatureCollection;
import org.maplibre.geojson.LineString;
import org.maplibre.geojson.Point;
import org.maplibre.geojson.Polygon;

/**
 * Every field is declared as Object and cast where it is used, so a method only works on an
 * instance whose constructor stored the types that method casts to; any other pairing throws
 * ClassCastException.
 */
public class FinancialViews implements MapController {
    /**
     * In the map form this is null until initMap obtains the map object, then every map call casts
     * it to r; loadStyle and reportCenter test it for null. Other forms put the root view, an
     * Account, the gesture copy list or the application Context here.
     */
    public Object mapView;
    /**
     * In the map form this is the ArrayList of all displayed Features that updateSource sends as
     * one collection; the Fragment form keeps the saved argument Bundle here, the sign-in form the
     * scope set, and the gesture form the detector list.
     */
    public Object features;
    /**
     * In the map form this maps each line, polygon or circle's uniqId to its Feature; the Fragment
     * form keeps the ActionListener here.
     */
    public final Object featureIndex;
    /**
     * A MapView in the map form (reloadStyle and initMap cast it), a Fragment in the Fragment
     * form.
     */
    public final Object mapV;
    /**
     * Style used when loadStyle picks the dark map; the Fragment form stores the ActionListener
     * here, which bindWhenReady requires to be non-null.
     */
    public Object mStyle;
    /**
     * Style used when loadStyle picks the light map; bindWhenReady casts this field to the
     * Activity it binds with.
     */
    public Object lightStyle;
    /**
     * In the map form this maps each marker's UUID to its MarkerData; the Fragment form keeps the
     * LinkedList of pending LifecycleTasks here.
     */
    public Object markers;
    /**
     * Holds the MapReadyCallback in the map form and the pending ControllerInitializer list in the
     * Fragment form.
     */
    public Object listener;

    /**
     * Night style (key77) set after construction; initMap makes it the style of the dark map. The
     * light style stays the one given to the constructor (key76).
     */
    public String config;

    /**
     * Fragment form, as ActionListener (kind 16) hands the map delegate over: the delegate, the
     * steps waiting for it and the saved state.
     */
    public Object delegate;
    public Object pendingSteps;
    public Object savedState;

    /**
     * Only stores the given views; none of the lists or maps the map methods cast to are created
     * here.
     */
    public FinancialViews(View rootView, View firstChild, View secondChild, View thirdChild, TextView textView,
            AppCompatTextView appCompatTextView, View fourthChild, ViewFlipper flipper) {
        mapView = rootView;
        features = firstChild;
        markers = secondChild;
        featureIndex = thirdChild;
        mapV = textView;
        mStyle = appCompatTextView;
        lightStyle = fourthChild;
        listener = flipper;
    }

    @Override
    public void loadStyle(Context context) {
        try {
            // Style selection runs only while mapView is null, so after a map is attached both
            // loadStyle and reloadStyle do nothing.
            if (this.mapView == null) {
                // 48 is Configuration.UI_MODE_NIGHT_MASK, keeping only the night bits of uiMode.
                int currentNightMode = context.getResources().getConfiguration().uiMode & 48;
                // A value of 1 forces the light style and 2 the dark one; any other value defers
                // to the system night bits below.
                int nightMode = AppCompatDelegate.getDefaultNightMode();

                int chosenMap;
                if (nightMode == 1) {
                    // light map
                    chosenMap = 0;
                } else if (nightMode == 2) {
                    // dark map
                    chosenMap = 1;
                } else {
                    // 16 is UI_MODE_NIGHT_NO; for example night bits 16 select the light style,
                    // while 32 or an undefined 0 fall through to the dark style.
                    if (currentNightMode == 16) {
                        chosenMap = 0;
                    } else {
                        chosenMap = 1;
                    }
                }

                String style = (String) this.lightStyle;

                if (chosenMap == 0) {
                    this.initMap(style);
                } else {
                    this.initMap((String) this.mStyle);
                }
            }
        } catch (Resources.NotFoundException e) {
            // A missing style resource is only logged; no map is set up and mapView stays null.
            Log.e("LOG", "Can't find style. Error: ", e);
        }
    }

    @Override
    public void reloadStyle() {
        // Takes the Context from the MapView in mapV, so this needs the map form; like loadStyle
        // it is a no-op once mapView is set.
        this.loadStyle(((MapView) mapV).getContext());
    }

    public void initMap(String style) {
        MapViewInitializer initializer = new MapViewInitializer(this, style);
        MapView view = (MapView) this.mapV;
        r map = r.of(view);
        // While the view has not handed out its map the initializer waits for it; when it has, the
        // style is applied right away.
        if (map == null) {
            // The map is not ready yet, so initialise it once it is
            view.getMapAsync(initializer);
        } else {
            // mapView is stored before g is called, so the add and remove methods can use it from
            // here on and loadStyle stops reacting.
            mapView = map;
            map.g(style, new StyleLoadedCallback(this, map));
        }
    }

    @Override
    public void addMarker(String group, MarkerData markerData) {
        // The group name is used as the layer id; a SymbolLayer is built only when c().e(group)
        // returns null, so later markers of the same group reuse the existing one.
        if (((r) mapView).c().e(group) == null) {
            SymbolLayer symbolLayer = new SymbolLayer(group, "main-source");

            // Icon and rotation are read from each feature's "icon" and "rotation" properties,
            // which are set further down; allow-overlap and ignore-placement make markers draw
            // even where they collide.
            symbolLayer.setProperties(new ExpressionProperty("icon-image", new ExpressionLiteral("get", ExpressionLiteral.literal("icon"))),
                    new ExpressionProperty("icon-rotate", new ExpressionLiteral("get", ExpressionLiteral.literal("rotation"))),
                    new ExpressionProperty("icon-allow-overlap", true),
                    new ExpressionProperty("icon-ignore-placement", true));

            ExpressionLiteral[] pointFilter = {
                    new ExpressionLiteral("geometry-type"),
                    ExpressionLiteral.literal("Point")
            };

            ThreadChecker.checkThread("Mbgl-Layer");
            // Builds the filter array "==" followed by each operand in value or array form, giving
            // a test that the geometry type equals "Point", so this layer draws only marker points
            // and not the lines and polygons held in the same feature list.
            ArrayList<Object> filterList = new ArrayList<>();
            filterList.add("==");

            for (ExpressionLiteral expr : pointFilter) {
                if (expr instanceof Expression) {
                    filterList.add(((Expression) expr).toValue());
                } else {
                    filterList.add(expr.toArray());
                }
            }

            symbolLayer.setFilter(org.maplibre.android.style.expressions.Expression.raw(new Gson().toJson(filterList)));

            ((r) mapView).c().b(symbolLayer);
        }

        // One fresh UUID serves as the feature's "id", the key into markers and, with the "icon-"
        // prefix, the image id, so every marker registers its own image even when drawables
        // repeat.
        String uniqId = UUID.randomUUID().toString();
        String iconId = StringBuilderFactory.concat("icon-", uniqId);

        Bitmap bitmap;
        Drawable drawable = markerData.icon;
        // A BitmapDrawable's bitmap is used as is; any other drawable is drawn at its intrinsic
        // size into a new ARGB_8888 bitmap, and an intrinsic width or height of zero or less makes
        // createBitmap throw IllegalArgumentException.
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            bitmap = Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888
            );
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }

        // The image is registered only when d(iconId) returns null.
        if (((r) mapView).c().d(iconId) == null) {
            ((r) mapView).c().a(iconId, bitmap, false);
        }

        Feature feature = Feature.fromGeometry(Point.fromLngLat(markerData.longitude, markerData.latitude));
        feature.addNumberProperty("rotation", markerData.rotation);
        feature.addStringProperty("icon", iconId);
        feature.addStringProperty("id", uniqId);
        feature.addStringProperty("group", group);
        // Concatenating with the empty string turns markerCode into text, for example 7 becomes
        // "7".
        feature.addStringProperty("markerCode", "" + markerData.markerCode);

        ((HashMap) this.markers).put(uniqId, markerData);
        ((ArrayList) this.features).add(feature);

        // The whole list is sent again on every call, so each update costs time proportional to
        // the total number of features.
        this.updateSource();
    }

    @Override
    public void removeGroup(String group) {
        removeGroupLayer(group);
    }

    /**
     * The list must hold GeoLocation objects; any other element type throws ClassCastException in
     * the loop.
     */
    @Override
    public void addPolyline(ArrayList locations, int color) {
        ArrayList<Point> points = new ArrayList<>();
        for (GeoLocation loc : (ArrayList<GeoLocation>) locations) {
            points.add(Point.fromLngLat(loc.longitude, loc.latitude));
        }

        // A LineLayer with these paint values is built only when this check returns null; when it
        // does not, the color argument takes no part in this call.
        if (((r) mapView).c().e("polygon-outline-layer") == null) {
            LineLayer lineLayer = new LineLayer("polygon-outline-layer", "main-source");
            lineLayer.setProperties(
                    new ColorProperty("line-color", ColorConverter.toColorString(color)),
                    new ColorProperty("line-width", 10f),
                    new ExpressionProperty("line-cap", "round"),
                    new ExpressionProperty("line-join", "round")
            );
            ((r) mapView).c().b(lineLayer);
        }

        String id = UUID.randomUUID().toString();
        Feature feature = Feature.fromGeometry(LineString.fromLngLats(points));
        feature.addStringProperty("uniqId", id);
        // The numeric "id" is 5 for every shape; the per-shape key is the string "uniqId".
        feature.addNumberProperty("id", 5);
        feature.addStringProperty("type", "polygon");
        // Lines use the same "polygon-5" group as filled polygons, so removePolygon and
        // clearPolygon remove both kinds together.
        feature.addStringProperty("group", "polygon-5");

        ((HashMap) featureIndex).put(id, feature);
        ((ArrayList) features).add(feature);

        updateSource();
    }

    @Override
    public void addFilledPolygon(ArrayList locations, int strokeColor, int fillColor) {
        ArrayList<Point> points = new ArrayList<>();
        for (GeoLocation loc : (ArrayList<GeoLocation>) locations) {
            points.add(Point.fromLngLat(loc.longitude, loc.latitude));
        }

        // The fill and outline layers are each built only when their check returns null, so the
        // colors take effect only on the call that creates them.
        if (((r) mapView).c().e("polygon-layer") == null) {
            FillLayer fillLayer = new FillLayer("polygon-layer", "main-source");
            fillLayer.setProperties(
                    new ColorProperty("fill-color", ColorConverter.toColorString(fillColor))
            );
            ((r) mapView).c().b(fillLayer);
        }

        if (((r) mapView).c().e("polygon-outline-layer") == null) {
            LineLayer lineLayer = new LineLayer("polygon-outline-layer", "main-source");
            lineLayer.setProperties(
                    new ColorProperty("line-color", ColorConverter.toColorString(strokeColor)),
                    new ColorProperty("line-width", 5f)
            );
            ((r) mapView).c().b(lineLayer);
        }

        String id = UUID.randomUUID().toString();
        // The points form the single outer ring, in the order given.
        Polygon polygonGeometry = Polygon.fromLngLats(Collections.singletonList(points));
        Feature feature = Feature.fromGeometry(polygonGeometry);
        feature.addStringProperty("uniqId", id);
        feature.addNumberProperty("id", 5);
        feature.addStringProperty("type", "polygon");
        feature.addStringProperty("group", "polygon-5");

        ((HashMap) featureIndex).put(id, feature);
        ((ArrayList) features).add(feature);

        updateSource();
    }

    @Override
    public void removePolygon() {
        // Removes filled polygons and polylines alike, since both use the "polygon-5" group;
        // clearPolygon does the same.
        removeGroupLayer("polygon-5");
    }

    @Override
    public void clearPolygon() {
        removeGroupLayer("polygon-5");
    }

    @Override
    public void addCircle(GeoLocation center, int radius, int strokeColor, int fillColor) {
        // Any exception while building the circle is printed and the circle is not added; the
        // layers may already have been created.
        try {
            if (((r) mapView).c().e("polygon-layer") == null) {
                FillLayer fillLayer = new FillLayer("polygon-layer", "main-source");
                fillLayer.setProperties(
                        new ColorProperty("fill-color", ColorConverter.toColorString(fillColor))
                );
                ((r) mapView).c().b(fillLayer);
            }

            if (((r) mapView).c().e("polygon-outline-layer") == null) {
                LineLayer lineLayer = new LineLayer("polygon-outline-layer", "main-source");
                lineLayer.setProperties(
                        new ColorProperty("line-color", ColorConverter.toColorString(strokeColor)),
                        new ColorProperty("line-width", 5f)
                );
                ((r) mapView).c().b(lineLayer);
            }

            ArrayList<Point> points = new ArrayList<>();
            // Radius in metres converted to degrees of longitude and latitude
            double dx = radius / (111320 * Math.cos(Math.toRadians(center.latitude)));
            // 110540 metres per degree of latitude. Example: radius 1000 at latitude 60 gives dx =
            // 1000 / (111320 × 0.5) ≈ 0.01797 and dy ≈ 0.00905 degrees, so the ring is wider in
            // degrees than tall while equal in metres; near the poles the cosine approaches 0 and
            // dx grows without bound.
            double dy = radius / 110540.0;

            // i runs from 0 to 64 inclusive, giving 65 points in steps of 5.625 degrees; the last
            // point, at 2π, returns to the first up to rounding and closes the ring.
            for (int i = 0; i <= 64; i++) {
                double theta = i * 2 * Math.PI / 64;
                double x = dx * Math.cos(theta);
                double y = dy * Math.sin(theta);
                points.add(Point.fromLngLat(center.longitude + x, center.latitude + y));
            }

            ArrayList<List<Point>> polygon = new ArrayList<>();
            polygon.add(points);
            Polygon polygonGeometry = Polygon.fromLngLats(polygon);

            String id = UUID.randomUUID().toString();
            Feature feature = Feature.fromGeometry(polygonGeometry);
            feature.addStringProperty("uniqId", id);
            feature.addNumberProperty("id", 5);
            feature.addStringProperty("type", "circle");
            // Circles use their own group, so removeCircle leaves polygons and lines in place.
            feature.addStringProperty("group", "circle-5");

            ((HashMap) featureIndex).put(id, feature);
            ((ArrayList) features).add(feature);
            updateSource();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void removeCircle() {
        removeGroupLayer("circle-5");
    }

    @Override
    public void addMoveListener(MapMoveCallback moveCall) {
        // Needs mapView set by initMap; with mapView null, map.map throws NullPointerException here,
        // while addTapListener catches and prints its exceptions.
        r map = (r) mapView;
        MoveListenerAdapter adapter = new MoveListenerAdapter(this, moveCall);
        map.map.addOnMoveListener(adapter);
    }

    @Override
    public void addTapListener(TapCallback tapCall) {
        try {
            r map = (r) mapView;
            TapListenerAdapter adapter = new TapListenerAdapter(tapCall);
            map.map.addOnMapLongClickListener(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call adds four new adapters sharing the same listenerSetter; nothing here removes
     * adapters added earlier.
     */
    @Override
    public void addMapListeners(ListenerSetter listenerSetter) {
        ((r) mapView).e.f.add(new CameraListenerAdapter(0, listenerSetter));
        ((r) mapView).e.d.add(new CameraStartAdapter(listenerSetter));
        ((r) mapView).e.e.add(new CameraMoveAdapter(listenerSetter));
        ((r) mapView).e.g.add(new CameraIdleAdapter(0, listenerSetter));
    }

    @Override
    public float getZoom() {
        double zoom = ((r) mapView).b().zoom;
        // The zoom is a double narrowed to float.
        return (float) ((r) mapView).b().zoom;
    }

    @Override
    public void moveCamera(double latitude, double longitude, float zoomLevel, long durationMs) {
        LatLng latLng = new LatLng(latitude, longitude);
        // The target and zoom come from the arguments; the other values of this CameraPosition are
        // fixed, and durationMs is cast to int, so values above Integer.MAX_VALUE wrap.
        CameraPosition position = new CameraPosition(latLng, zoomLevel, -1.0, 0.0, (double[]) null);
        ((r) mapView).a(CameraUpdates.fromPosition(position), (int) durationMs);
    }

    @Override
    public void reportCenter(AppCompatImageView imageView, SessionFactory sessionFactory) {
        int[] location = new int[2];
        imageView.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        // The reported point is the horizontal centre of the image's bottom edge in screen
        // coordinates.
        int bottomY = y + imageView.getHeight();

        Resources resources = MyApp.currentActivity.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // When the "status_bar_height" dimension is not found the identifier is 0 and no height is
        // subtracted.
        int statusBarHeight = resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
        int adjustedY = bottomY - statusBarHeight;

        // When that window flag bit is set, the status bar height is not subtracted and the raw
        // screen y is used.
        if ((MyApp.currentActivity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_IN_OVERSCAN) != 0) {
            adjustedY = y + imageView.getHeight();
        }

        // The null check comes after measuring, so without a map nothing is reported.
        if (mapView == null) return;

        // Example: x 100, width 40, y 500, height 60 and a status bar of 63 give the point (120,
        // 497).
        PointF touchPoint = new PointF(x + (imageView.getWidth() / 2), adjustedY);
        LatLng geoPoint = ((r) this.mapView).c.a(touchPoint);
        SessionFactory.onCenterSelected(geoPoint.getLatitude(), geoPoint.getLongitude());
    }

    /**
     * Removes the style layer whose id equals the group, if one exists, then drops every feature
     * tagged with that group and sends the shorter list. Errors are printed, not rethrown.
     */
    public void removeGroupLayer(String group) {
        try {
            if (((r) mapView).c() == null) return;

            if (((r) mapView).c().e(group) != null) {
                ((r) mapView).c().g(group);
            }

            // Removing through the iterator lets the list shrink during the pass without
            // ConcurrentModificationException; features without a "group" property are kept.
            Iterator iterator = ((ArrayList) features).iterator();
            while (iterator.hasNext()) {
                Feature feature = (Feature) iterator.next();
                if (feature.hasProperty("group") && group.equals(feature.getStringProperty("group"))) {
                    iterator.remove();
                }
            }

            updateSource();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateSource() {
        // A null source skips the send, so features stay in the list and show up on the next call
        // that finds the source.
        GeoJsonSource source = (GeoJsonSource) ((r) mapView).c().f();
        if (source != null) {
            source.setGeoJson(FeatureCollection.fromFeatures((ArrayList) features));
        }
    }

    public void attach(Bundle arguments, LifecycleTask task) {
        // Once mapView is set the task runs at once and is never queued.
        if (mapView != null) {
            task.run();
            return;
        }

        if (markers == null) {
            markers = new LinkedList<>();
        }
        ((LinkedList) markers).add(task);
        // The first Bundle is cloned and later ones are merged with putAll, so a key that repeats
        // keeps its latest value.
        if (arguments != null) {
            Bundle saved = (Bundle) features;
            if (saved == null) {
                features = (Bundle) arguments.clone();
            } else {
                saved.putAll(arguments);
            }
        }

        // Copying the ActionListener into mStyle lets bindWhenReady's non-null check pass.
        this.mStyle = (ActionListener) featureIndex;
        bindWhenReady();
    }

    public void bindWhenReady() {
        Activity activity = (Activity) this.lightStyle;
        // Binding happens only with an Activity in lightStyle, a listener in mStyle and mapView
        // still null, so calls after a successful bind do nothing.
        if (activity != null && this.mStyle != null && this.mapView == null) {
            try {
                boolean initialized = MapsInitializer.initialized;
                synchronized (MapsInitializer.class) {
                    // Initialization runs while holding the MapsInitializer class lock, so two
                    // threads cannot enter it at the same time.
                    MapsInitializer.initialize(activity);
                }
                MapCreator creator = CreatorLoader.getCreator((Activity) this.lightStyle);
                Activity activity1 = (Activity) this.lightStyle;
                MapDelegate delegate = creator.createDelegate(new ObjectWrapper(activity1));
                // With no delegate it returns and leaves the queued initializers for a later call.
                if (delegate == null) {
                    return;
                }

                ((ActionListener) mStyle).releaseListeners(new DelayedClickListener((Fragment) this.mapV, delegate));
                // mapView is cast to DelayedClickListener here, so it must hold one by this point;
                // the list is cleared afterwards so each initializer is sent once.
                Iterator<ControllerInitializer> iterator = ((ArrayList<ControllerInitializer>) listener).iterator();

                while (iterator.hasNext()) {
                    ControllerInitializer initializer = iterator.next();

                    ((DelayedClickListener) mapView).sendListener(initializer);
                }

                ((ArrayList) listener).clear();
            } catch (RemoteException e) {
                // RemoteException is rethrown wrapped in ArgumentFailure.
                throw new ArgumentFailure(e);
            } catch (UnavailableException e) {
                // UnavailableException ends the attempt quietly, keeping the queue.
                return;
            }
        }
    }

    /**
     * Pops tasks from the tail while the last one's state is at least i and stops at the first
     * lower one; example: states [1, 3, 5] with i = 3 leave [1].
     */
    public void removeTasksAtOrAbove(int i) {
        while (!((LinkedList) markers).isEmpty() && ((LifecycleTask) ((LinkedList) markers).getLast()).getState() >= i) {
            ((LinkedList) markers).removeLast();
        }
    }

    /**
     * mapView stays null here, so attach queues tasks until a bind succeeds.
     */
    public FinancialViews(Fragment fragment) {
        featureIndex = new ActionListener(16, this);
        listener = new ArrayList<>();
        this.mapV = fragment;
    }

    public FinancialViews(Account account, CompactSet scopes, String packageName, String className) {
        SignInOptions options = SignInOptions.DEFAULT;
        mapView = account;
        Set set;
        // A null scope collection becomes an empty set; otherwise features is a read-only view
        // that reflects later changes to scopes.
        if (scopes == null) {
            set = Collections.emptySet();
        } else {
            set = Collections.unmodifiableSet(scopes);
        }
        features = set;
        Map map = Collections.emptyMap();
        featureIndex = null;
        this.mapV = packageName;
        this.mStyle = className;
        lightStyle = options;
        // markers gets an unmodifiable copy, so unlike features it does not follow later changes
        // to scopes.
        HashSet allScopes = new HashSet<>(set);
        Iterator iterator = map.values().iterator();
        if (iterator.hasNext()) {
            StringBuilderFactory.checkValue(iterator.next());
            throw null;
        }
        markers = Collections.unmodifiableSet(allScopes);
    }

    /**
     * Both styles are set to the same string, so the light and dark choices in loadStyle load the
     * same style until one field is replaced.
     */
    public FinancialViews(MapView mapV, String style, MapReadyCallback readyCallback) {
        features = new ArrayList<>();
        markers = new HashMap<>();
        featureIndex = new HashMap<>();
        this.mapV = mapV;
        this.listener = readyCallback;
        this.lightStyle = style;
        mStyle = style;
    }

    public FinancialViews(Context context) {
        ArrayList initial = new ArrayList<>();
        ArrayList copies = new ArrayList<>();
        mapView = copies;
        ArrayList detectors = new ArrayList<>();
        features = detectors;
        // mapView gets a list copied from an empty one, so it starts empty.
        copies.addAll(initial);
        mapV = new RotateGesture(context, this);
        featureIndex = new ScaleGesture(context, this);
        ShoveGesture shove = (ShoveGesture) (mStyle = new ShoveGesture(context, this));
        SidewaysShoveGesture sidewaysShove = new SidewaysShoveGesture(context, this);
        MultiTapGesture multiTap = (MultiTapGesture) (lightStyle = new MultiTapGesture(context, this));
        MoveGesture move = (MoveGesture) (listener = new MoveGesture(context, this));
        StandardGesture standard = (StandardGesture) (markers = new StandardGesture(context, this));
        detectors.add(mapV);
        detectors.add(featureIndex);
        detectors.add(shove);
        detectors.add(sidewaysShove);
        detectors.add(multiTap);
        detectors.add(move);
        detectors.add(standard);
        // The checks are separate ifs rather than else-ifs, so a detector matching several types
        // gets every matching setting.
        for (BaseGesture detector : (ArrayList<BaseGesture>) detectors) {
            if (detector instanceof ProgressiveGesture) {
                // The minimum span dimension is chosen by API level: one resource below 24,
                // another from 24 on.
                if (Build.VERSION.SDK_INT < 24) {
                    ProgressiveGesture progressive = (ProgressiveGesture) detector;
                    int mapbox_internalMinSpan23 = Dimens.mapbox_internalMinSpan23;
                    progressive.minimumSpan = progressive.context.getResources().getDimension(mapbox_internalMinSpan23);
                } else {
                    ProgressiveGesture progressive = (ProgressiveGesture) detector;
                    int mapbox_internalMinSpan24 = Dimens.mapbox_internalMinSpan24;
                    progressive.minimumSpan = progressive.context.getResources().getDimension(mapbox_internalMinSpan24);
                }
            }
            if (detector instanceof ScaleGesture) {
                ScaleGesture scale = (ScaleGesture) detector;
                int mapbox_defaultScaleSpanSinceStartThreshold = Dimens.mapbox_defaultScaleSpanSinceStartThreshold;
                scale.spanSinceStartThreshold = scale.context.getResources().getDimension(mapbox_defaultScaleSpanSinceStartThreshold);
            }
            if (detector instanceof ShoveGesture) {
                ShoveGesture shoveDetector = (ShoveGesture) detector;
                int mapbox_defaultShovePixelThreshold = Dimens.mapbox_defaultShovePixelThreshold;
                shoveDetector.pixelDeltaThreshold = shoveDetector.context.getResources().getDimension(mapbox_defaultShovePixelThreshold);
                // Both shove detectors share the same pixel threshold dimension and a max angle of
                // 20.
                shoveDetector.maxShoveAngle = 20.0F;
            }
            if (detector instanceof SidewaysShoveGesture) {
                SidewaysShoveGesture sidewaysDetector = (SidewaysShoveGesture) detector;
                int mapbox_defaultShovePixelThreshold = Dimens.mapbox_defaultShovePixelThreshold;
                sidewaysDetector.pixelDeltaThreshold = sidewaysDetector.context.getResources().getDimension(mapbox_defaultShovePixelThreshold);
                sidewaysDetector.maxShoveAngle = 20.0F;
            }
            if (detector instanceof MultiTapGesture) {
                MultiTapGesture multiTapDetector = (MultiTapGesture) detector;
                int mapbox_defaultMultiTapMovementThreshold = Dimens.mapbox_defaultMultiTapMovementThreshold;
                multiTapDetector.movementThreshold = multiTapDetector.context.getResources().getDimension(mapbox_defaultMultiTapMovementThreshold);
                // A movement threshold from a dimension and a time threshold of 150.
                multiTapDetector.timeThreshold = 150L;
            }
            if (detector instanceof RotateGesture) {
                ((RotateGesture) detector).angleThreshold = 15.3F;
            }
        }
    }

    public FinancialViews(Context context, WorkConfig config, TaskRunner runner, ForegroundHandler foregroundHandler,
            WorkDatabase database, WorkSpecData spec, ArrayList tags) {
        new RuntimeExtras();
        // Keeping the application Context instead of the passed one means this object does not
        // hold a reference to the caller's Activity or Service.
        mapView = context.getApplicationContext();
        this.markers = runner;
        features = foregroundHandler;
        this.featureIndex = config;
        this.mapV = database;
        this.mStyle = spec;
        this.listener = tags;
    }

    // ---- MapController under the names the other engines use ----

    /** The night style given after construction, if any. */
    protected String nightStyle() {
        return config;
    }

    /** Loads the light or dark style (by night mode) once the map view hands out its map. */
    @Override
    public void initMap() {
        String night = nightStyle();
        if (night != null && !night.isEmpty()) {
            mStyle = night;
        }
        loadStyle(((MapView) mapV).getContext());
    }

    @Override
    public void applyMapStyle(Context context) {
        loadStyle(context);
    }

    @Override
    public void clearGroup(String group) {
        removeGroup(group);
    }

    @Override
    public void drawPolyline(ArrayList<GeoLocation> points, int color) {
        addPolyline(points, color);
    }

    @Override
    public void drawPolygon(ArrayList<GeoLocation> points, int strokeColor, int fillColor) {
        addFilledPolygon(points, strokeColor, fillColor);
    }

    @Override
    public void addMarker(GeoLocation center, int radius, int strokeColor, int fillColor) {
        addCircle(center, radius, strokeColor, fillColor);
    }

    /** Lines share the "polygon-5" group with polygons, so this removes both. */
    @Override
    public void clearRoute() {
        removePolygon();
    }

    @Override
    public void clearLine() {
        clearPolygon();
    }

    @Override
    public void clearMarker() {
        removeCircle();
    }

    @Override
    public void setTouchListener(CameraMoveListener listener) {
        addMapListeners(listener);
    }

    /**
     * A tap on a marker's icon goes to the listener with the marker's group; the marker is found
     * by the "id" its feature carries.
     */
    @Override
    public void setListener(final MainActivityCallback listener) {
        final r map = (r) mapView;
        map.map.addOnMapClickListener(point -> {
            PointF screenPoint = map.map.getProjection().toScreenLocation(point);
            for (Feature feature : map.map.queryRenderedFeatures(screenPoint)) {
                if (feature.hasProperty("id") && ((HashMap) markers).containsKey(feature.getStringProperty("id"))) {
                    listener.onMarkerClick(feature.getStringProperty("group"),
                            (GroupedMarker) ((HashMap) markers).get(feature.getStringProperty("id")));
                    return true;
                }
            }
            return false;
        });
    }

    @Override
    public void addTapOverlay(MapClickListener listener) {
        addTapListener(listener::onLongClick);
    }

    @Override
    public void attach(AppCompatImageView pin, SessionFactory handler) {
        reportCenter(pin, handler);
    }
}
