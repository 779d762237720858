/*
 * Shows incoming trip offers as horizontal pages over an osmdroid map, and can appear over the
 * lock screen. onCreate checks and binds the views, disables the keyguard, gives the pager adapter
 * the activity's own trips list and sets up the map and its two reusable markers. onResume
 * registers local receivers for "newTrip" and "closeTrip" and onPause removes them;
 * onNewTripReceived appends to the shared list and plays a sound. The static helpers take the
 * activity as an argument and update its navigation buttons, price labels and map camera for a
 * page position or a trip.
 */
package ir.welvotia.driver.view.activities;

import tasks.DelayedActionRunnable;

import app.helper.ActivityUtils;
import app.helper.AppUtils;

import app.res.ColorIds;
import app.res.DrawableResources;
import res.R.LayoutIds;
import app.res.RawResources;
import res.R.ViewIds;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.adapter.PageChangeCallback;
import androidx.viewpager2.widget.ViewPager2;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.util.TileSystem;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.ui.handlers.AppCompatBaseActivity;
import app.ui.handlers.PagerClickListener;
import app.ui.handlers.TripEventReceiver;
import app.ui.handlers.ViewAnimationListener;
import app.ui.handlers.SpacingItemDecoration;

import org.osmdroid.views.Projection;
import org.osmdroid.views.CustomZoomButtonsController.Visibility;

import views.ViewFinder;
import app.ui.holder.ThemeDialogHolder;
import tasks.ToastDismissRunnable;
import databinding.GetTripBinding;
import transformers.TripPageTransformer;
import org.osmdroid.api.IGeoPoint;
import org.osmdroid.api.IMapController;
import org.osmdroid.tileprovider.tilesource.XYTileSource;
import androidx.core.content.ContextCompat;

import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.Address;
import ir.welvotia.driver.model.Trip;

import app.ui.TripPagerAdapter;

import org.osmdroid.views.overlay.Marker;

import java.util.ArrayList;

import org.osmdroid.views.MapView;

public class GetTripActivity extends AppCompatBaseActivity {
    /**
     * Registered for "newTrip" in onResume and unregistered in onPause; the second constructor
     * argument picks the receiver's mode.
     */
    public final TripEventReceiver newTripReceiver = new TripEventReceiver(this, 0);
    public final TripEventReceiver closeTripReceiver = new TripEventReceiver(this, 1);
    /**
     * Static, so it is shared by every instance: true from onResume until the next onPause.
     */
    public static boolean isResumed;
    /**
     * The same list object is handed to the pager adapter in onCreate, so appending here and
     * calling notifyDataSetChanged is enough for the pager to show a new trip.
     */
    public final ArrayList<Trip> trips = new ArrayList<>();
    /**
     * Registered on the pager in onCreate and unregistered in onDestroy.
     */
    public final PageChangeCallback pageChangeCallback = new PageChangeCallback(1, this);
    public MapView mapView;
    /**
     * Both markers are created once and reused for every trip; showTripOnMap takes them off the
     * overlays and adds them back at new positions.
     */
    public Marker startMarker;
    public Marker endMarker;
    public IMapController mapController;

    public GetTripBinding binding;
    public TripPagerAdapter pagerAdapter;
    /**
     * Disabled in onCreate and re-enabled in onDestroy, so the device lock is suspended only while
     * this activity exists.
     */
    private KeyguardManager.KeyguardLock keyguardLock;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View rootView = getLayoutInflater().inflate(LayoutIds.activity_get_trip, null, false);
        final RelativeLayout root = (RelativeLayout) rootView;
        // id of the view looked up last, reported when it is missing
        int id = ViewIds.imgClose;
        // Each lookup sets id before it checks for null, so breaking out of this block reports the
        // first missing view by its resource name in the exception below.
        missingView:
        {
            final AppCompatImageView imgClose = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (imgClose == null) {
                break missingView;
            }
            // The map view is only checked here; it is fetched again with findViewById after
            // setContentView.
            id = ViewIds.map;
            if ((MapView) ViewFinder.findChildViewById(id, rootView) == null) {
                break missingView;
            }
            id = ViewIds.rlBackPage;
            final RelativeLayout rlBackPage = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
            if (rlBackPage == null) {
                break missingView;
            }
            id = ViewIds.rlNextPage;
            final RelativeLayout rlNextPage = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
            if (rlNextPage == null) {
                break missingView;
            }
            id = ViewIds.txtBackTripPrice;
            final AppCompatTextView txtBackTripPrice = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (txtBackTripPrice == null) {
                break missingView;
            }
            id = ViewIds.txtNextTripPrice;
            final AppCompatTextView txtNextTripPrice = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (txtNextTripPrice == null) {
                break missingView;
            }
            id = ViewIds.view_pager;
            final ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildViewById(id, rootView);
            if (viewPager == null) {
                break missingView;
            }
            this.binding = new GetTripBinding(root, imgClose, rlBackPage, rlNextPage, txtBackTripPrice,
                    txtNextTripPrice, viewPager);
            this.setContentView(root);
            // The back, next and close views share one listener class, and the integer tells the
            // listener which action to take.
            this.binding.rlBackPage.setOnClickListener(new PagerClickListener(this, 0));
            this.binding.rlNextPage.setOnClickListener(new PagerClickListener(this, 1));
            ((AppCompatImageView) this.binding.imgClose).setOnClickListener(new PagerClickListener(this, 2));
            final Window window = getWindow();
            // Integer.MIN_VALUE is the flag bit that lets the window draw the system bar
            // backgrounds, which setStatusBarColor and setNavigationBarColor need in order to take
            // effect.
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(getResources().getColor(ColorIds.colorPrimary));
            window.setNavigationBarColor(getResources().getColor(ColorIds.colorPrimary));
            // These three flags, together with the disabled keyguard, let the screen turn on and
            // the activity show above the lock screen.
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
            window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            final var keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            keyguardLock = keyguardManager.newKeyguardLock("abc");
            keyguardLock.disableKeyguard();
            final TripPagerAdapter adapter = new TripPagerAdapter(this, 1);
            // The list is assigned by reference, not copied, which is what keeps the adapter in
            // step with onNewTripReceived.
            adapter.trips = trips;
            this.pagerAdapter = adapter;
            this.binding.viewPager.setAdapter(this.pagerAdapter);
            // Keeps one page on each side of the current one laid out, so neighbouring trips are
            // ready while swiping.
            this.binding.viewPager.setOffscreenPageLimit(1);
            TripPageTransformer pageTransformer = new TripPageTransformer(28);
            this.binding.viewPager.setPageTransformer(pageTransformer);
            final SpacingItemDecoration itemDecoration = new SpacingItemDecoration();
            itemDecoration.spacing = 25;
            this.binding.viewPager.addItemDecoration(itemDecoration);
            this.binding.viewPager.registerOnPageChangeCallback(
                    this.pageChangeCallback);

            mapView = findViewById(ViewIds.map);
            // A single-server XY tile source serving 256-pixel PNG tiles for zoom levels 0 to 18.
            XYTileSource tileSource = new XYTileSource(
                    "Thunderforest",
                    0, 18, 256, ".png",
                    new String[] {
                            "https://b.tile.thunderforest.com/transport/",

            });

            mapView.setTileSource(tileSource);
            // Built-in zoom buttons are hidden; zooming is by pinch, enabled on the next line.
            mapView.getZoomController().setVisibility(Visibility.NEVER);
            mapView.setMultiTouchControls(true);
            mapController = mapView.getController();
            mapController.setZoom(14.0);
            final IGeoPoint defaultCenter = new GeoPoint(36.312435, 59.564129);
            mapController.setCenter(defaultCenter);

            if (startMarker == null) {
                startMarker = new Marker(mapView);
                var icon = getApplicationContext().getDrawable(DrawableResources.start_point);
                // If the drawable cannot be loaded, the marker falls back to osmdroid's default
                // icon instead of staying without one.
                if (icon != null)
                    startMarker.setIcon(icon);
                else
                    startMarker.setDefaultIcon();
            }

            if (endMarker == null) {
                endMarker = new Marker(mapView);
                var icon = getApplicationContext().getDrawable(DrawableResources.end_point);
                if (icon != null)
                    endMarker.setIcon(icon);
                else
                    endMarker.setDefaultIcon();
            }


            // Runs the runnable on the shared application handler 300 ms later, after the layout
            // has been set.
            MyApp.handler.postDelayed(new DelayedActionRunnable(28, this), 300);

            // These calls run after the colorPrimary ones above, so the bars end up in colorBG
            // with dark status bar icons.
            ThemeDialogHolder.setLightStatusBar(getWindow(), true);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, ColorIds.colorBG));
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, ColorIds.colorBG));
            return;
        }
        // Reached only by a break from the block, that is when a required view is missing.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    /**
     * Shows or hides the back and next buttons for the page at position. For example, with 3
     * trips: position 0 hides back and shows next, position 1 shows both, and position 2 (the last
     * index) hides next and shows back.
     */
    public static void updateNavButtons(GetTripActivity activity, int position) {
        int lastIndex = activity.trips.size() - 1;

        if (position == 0) {

            // A single trip is both first and last, so next is hidden as well as back.
            if (activity.trips.size() == 1) {
                hideView(activity.binding.rlNextPage);
            } else {
                showView(activity.binding.rlNextPage);
            }

            hideView(activity.binding.rlBackPage);

        } else if (position == lastIndex) {
            hideView(activity.binding.rlNextPage);
            showView(activity.binding.rlBackPage);

        } else {
            showView(activity.binding.rlNextPage);
            showView(activity.binding.rlBackPage);
        }
    }

    /**
     * Writes the prices of the neighbouring trips into the back and next labels; with one trip or
     * none the labels are left as they are.
     */
    public static void updatePriceLabels(GetTripActivity activity,int position) {

        if (activity.trips.size() > 1) {

            int nextPrice = 0;
            int backPrice = 0;

            // For example, with prices 10000, 20000 and 30000: position 0 gives next 20000 and
            // back 0, position 1 gives back 10000 and next 30000, and position 2 gives back 20000
            // and next 0.
            if (position == 0) {
                nextPrice = activity.trips.get(1).getPrice();
            } else if (position == activity.trips.size() - 1) {
                backPrice = activity.trips.get(position - 1).getPrice();
            } else {
                backPrice = activity.trips.get(position - 1).getPrice();
                nextPrice = activity.trips.get(position + 1).getPrice();
            }

            activity.binding.txtNextTripPrice.setText(AppUtils.formatNumber(nextPrice + "") + " تومان");
            activity.binding.txtBackTripPrice.setText(AppUtils.formatNumber(backPrice + "") + " تومان");

            // A side with no neighbour keeps price 0 and gets a fixed text instead of a number; a
            // trip whose real price is 0 is shown the same way.
            if (nextPrice == 0)
                activity.binding.txtNextTripPrice.setText("بعدی");

            if (backPrice == 0)
                activity.binding.txtBackTripPrice.setText("قبلی");

        }

    }

    /**
     * Moves the start and end markers to the given trip and fits the camera around the points that
     * were placed. A point is used only when its latitude is above 0; otherwise its marker stays
     * off the map.
     */
    public static void showTripOnMap(GetTripActivity activity,Trip trip){

        ArrayList<IGeoPoint> geoPoints = new ArrayList<>();

        // The start marker is removed first, so a trip without a usable origin leaves no stale
        // marker from the previous trip.
        if (activity.startMarker != null) {
            // حذف مارکر قبلی
            activity.mapView.getOverlays().remove(activity.startMarker);
            // اضافه کردن مارکر جدید
            if (trip.getOrigin().getLat() > 0) {
                final GeoPoint startPoint = new GeoPoint(trip.getOrigin().getLat(), trip.getOrigin().getLng());
                geoPoints.add(startPoint);
                activity.startMarker.setPosition(startPoint);

                activity.mapView.getOverlays().add(activity.startMarker);
            }
        }

        if (activity.endMarker != null) {
            // حذف مارکر قبلی
            activity.mapView.getOverlays().remove(activity.endMarker);

            // اضافه کردن مارکر جدید
            if (trip.getDests().size() > 0) {
                // Only the first two destinations are read. Each one adds a point to the bounding
                // box, but the end marker ends up at the last of them.
                Address dest = (Address) trip.getDests().get(0);
                if (dest.getLat() > 0) {
                    final GeoPoint endPoint = new GeoPoint(dest.getLat(), dest.getLng());
                    geoPoints.add(endPoint);
                    activity.endMarker.setPosition(endPoint);
                    activity.mapView.getOverlays().add(activity.endMarker);
                }
            }

            if (trip.getDests().size() > 1) {
                Address dest = (Address) trip.getDests().get(1);
                if (dest.getLat() > 0) {
                    final GeoPoint endPoint = new GeoPoint(dest.getLat(), dest.getLng());
                    geoPoints.add(endPoint);
                    activity.endMarker.setPosition(endPoint);
                    // The contains check keeps the marker from being added twice when the first
                    // destination has already added it.
                    if (!activity.mapView.getOverlays().contains(activity.endMarker)) activity.mapView.getOverlays().add(activity.endMarker);
                }
            }
        }

        // One point just animates to zoom 15. Zero points leave the camera where it is.
        if (geoPoints.size() == 1) {
            // Animates to the single point at zoom 15 with a 10 ms animation.
            activity.mapController = activity.mapView.getController();
            activity.mapController.animateTo(geoPoints.get(0), 15d, 10L);
        } else if (geoPoints.size() > 1) {
            // zoom and center the map so that all points fit inside it

            double n = -Double.MAX_VALUE;
            double s = Double.MAX_VALUE;
            double e1 = -Double.MAX_VALUE;
            double w = Double.MAX_VALUE;

            // Builds the bounding box: w and e1 are the lowest and highest longitudes, s and n the
            // lowest and highest latitudes.
            for (final IGeoPoint e : geoPoints) {
                double latitude = ((GeoPoint) e).getLatitude();
                double longitude = ((GeoPoint) e).getLongitude();
                w = Math.min(w, longitude);
                e1 = Math.max(e1, longitude);
                s = Math.min(s, latitude);
                n = Math.max(n, latitude);
            }
            ViewFinder.getInstance();
            final int padding = 100;
            double maxZoomLevel = activity.mapView.getMaxZoomLevel();
            TileSystem tileSystem = MapView.getTileSystem();

            // Keeps 100 pixels of padding on each side, so the box must fit in width minus 200 and
            // height minus 200.
            final int minWidth = activity.mapView.getWidth() - 2 * padding;
            final int minHeight = activity.mapView.getHeight() - 2 * padding;
            double newZoomLevel;

            // Longitude span as a fraction of the world width, from 0 to 1; a negative difference
            // means the box crosses the antimeridian, and 1 is added to it.
            final double boundingBoxLongitudeSpan = tileSystem.getX01FromLongitude(e1, true) - tileSystem.getX01FromLongitude(w, true);
            final double longitudeSpan = (boundingBoxLongitudeSpan < 0) ? boundingBoxLongitudeSpan + 1 : boundingBoxLongitudeSpan;
            // Zoom at which the span fills minWidth is log2(minWidth / span / tileSize). For
            // example, 880 px, a span of 0.001 and 256-px tiles give log2(3437.5), about 11.75. A
            // zero span yields Double.MIN_VALUE, meaning no limit from this axis.
            final double zoomLongitudeSpan = longitudeSpan == 0 ? Double.MIN_VALUE
                    : Math.log((double) minWidth / longitudeSpan / TileSystem.getTileSize()) / Math.log(2);

            // Y01 grows southward, so the south edge minus the north edge is positive for any box
            // with height; zero height also yields the Double.MIN_VALUE marker.
            final double boundingBoxLatitudeSpan = tileSystem.getY01FromLatitude(s, true) - tileSystem.getY01FromLatitude(n, true);
            final double zoomLatitudeSpan = boundingBoxLatitudeSpan <= 0 ? Double.MIN_VALUE : Math.log((double) minHeight / boundingBoxLatitudeSpan / TileSystem.getTileSize()) / Math.log(2);
            // The tighter of the two axis zooms is used so that both spans fit; if one axis has no
            // limit, the other decides.
            double fittingZoomLevel = zoomLongitudeSpan == Double.MIN_VALUE ? zoomLatitudeSpan
                    : zoomLatitudeSpan == Double.MIN_VALUE ? zoomLongitudeSpan : Math.min(zoomLatitudeSpan, zoomLongitudeSpan);
            // When neither axis gives a limit (all points at one place), or the fit is deeper than
            // the map allows, the map's maximum zoom is used.
            if (fittingZoomLevel == Double.MIN_VALUE || fittingZoomLevel > maxZoomLevel) {
                newZoomLevel = maxZoomLevel;
            } else newZoomLevel = fittingZoomLevel;


            // Clamps the zoom into the map's allowed range, so a very wide box cannot go below the
            // minimum zoom.
            final double zoomLevel = Math.min(activity.mapView.getMaxZoomLevel(), Math.max(newZoomLevel,
                    activity.mapView.getMinZoomLevel()));

            final double longitude = (e1 + w) / 2;
            double latitude = (n + s) / 2;
            double l = e1 < w ? longitude + 180 : longitude;
            GeoPoint center = new GeoPoint(latitude, tileSystem.cleanLongitude(l));

            int h = activity.mapView.getHeight();
            int w2 = activity.mapView.getWidth();
            float orientation = activity.mapView.getMapOrientation();
            boolean horizontalWrap = activity.mapView.isHorizontalMapRepetitionEnabled();
            boolean verticalWrap = activity.mapView.isVerticalMapRepetitionEnabled();
            int mapCenterOffsetX = activity.mapView.getMapCenterOffsetX();
            int mapCenterOffsetY = activity.mapView.getMapCenterOffsetY();

            // A temporary projection at the target zoom and centre, used only to measure where the
            // top and bottom latitudes would land on screen; the map itself is not moved by it.
            Projection projection2 = new Projection(zoomLevel, new Rect(0, 0, w2, h),
                    center, 0, 0, orientation, horizontalWrap, verticalWrap, MapView.getTileSystem(),
                    mapCenterOffsetX, mapCenterOffsetY);
            Point point = new Point();

            double midLongitude = (e1 + w) / 2;
            double shiftedLongitude = e1 < w ? midLongitude + 180 : midLongitude;
            double pointLongitude = tileSystem.cleanLongitude(shiftedLongitude);

            var topLatitude = Math.max(n, s);

            point.x = TileSystem.truncateToInt(
                    projection2.getLongPixelXFromLongitude(pointLongitude,
                            false));

            point.y = TileSystem.truncateToInt(
                    projection2.getLongPixelYFromLatitude(topLatitude,
                            false));


            // maxPoint is the pixel y of the northern edge and minPoint that of the southern edge
            // in the temporary projection.
            final int maxPoint = point.y;
            final double bottomLatitude = Math.min(n, s);

            point.x = TileSystem.truncateToInt(
                    projection2.getLongPixelXFromLongitude(pointLongitude,
                            false));

            point.y = TileSystem.truncateToInt(
                    projection2.getLongPixelYFromLatitude(bottomLatitude,
                            false));


            final int minPoint = point.y;
            // Half of how far the box's midline sits from the view's middle. For example, with
            // height 1000, top y 250 and bottom y 650, offset = (1000 - 650 - 250) / 2 = 50, so
            // the centre is moved; with top y 300 and bottom y 700 it is 0 and nothing changes.
            final int offset = (activity.mapView.getHeight() - minPoint - maxPoint) / 2;

            if (offset != 0) {
                // Shifting the view by offset puts the screen centre where the point offset pixels
                // above it is now; fromPixels writes that point into center, so the animation
                // below uses the shifted point.
                projection2.fromPixels(activity.mapView.getWidth() / 2, activity.mapView.getHeight() / 2 - offset, center, false);
            }

            var controller = activity.mapView.getController();
            // Passing null as the speed uses the controller's default animation duration.
            controller.animateTo(center, zoomLevel, null);
        }

        // Redraws so that marker changes show even when the camera does not move (no usable
        // points).
        activity.mapView.invalidate();
    }


    @Override
    public final void onDestroy() {
        // Unregisters the page callback registered in onCreate and re-enables the keyguard
        // disabled there.
        super.onDestroy();

        // پاک کردن listener
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        if (keyguardLock != null) {
            keyguardLock.reenableKeyguard();
        }
    }


    @Override
    public final void onPause() {
        super.onPause();
        // Stops the new-trip sound and stops receiving trip broadcasts while the screen is not in
        // the foreground.
        isResumed = false;
        ActivityUtils.stopSound();
        // LocalBroadcastManager keeps one instance per process, so the context passed here only
        // locates that instance.
        LocalBroadcastManager.getInstance(MyApp.currentActivity).unregisterReceiver(newTripReceiver);
        LocalBroadcastManager.getInstance(MyApp.currentActivity).unregisterReceiver(closeTripReceiver);

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Set before the registration below, which looks up the manager through
        // MyApp.currentActivity.
        MyApp.currentActivity = this;
        GetTripActivity.isResumed = true;
        LocalBroadcastManager.getInstance(GetTripActivity.this).registerReceiver(
                closeTripReceiver,
                new IntentFilter("closeTrip")
        );
        LocalBroadcastManager.getInstance(MyApp.currentActivity).registerReceiver(
                newTripReceiver,
                new IntentFilter("newTrip")
        );
    }
    public static void onNewTripReceived(GetTripActivity activity,Intent intent) {
        // The trip arrives as a Serializable extra under "tripInfo".
        final var trip = (Trip) intent.getSerializableExtra("tripInfo");

        // The sound resource comes from preferences, with the bundled new-trip sound as the
        // default when the key is unset.
        final var alarmUri = AppUtils.getResourceUri(activity,
                MyApp.appPreferences.preferences.getInt("key51", RawResources.a_new_trip));
        ActivityUtils.playSound(activity, alarmUri);
        // Appending to the list the adapter shares, then notifying it, adds the new page without
        // rebuilding the adapter.
        activity.trips.add(trip);
        activity.pagerAdapter.notifyDataSetChanged();
        // Schedules the runnable to run on the shared handler 30 seconds (30000 ms) after the trip
        // arrives.
        MyApp.handler.postDelayed(new ToastDismissRunnable(14, activity), 30000);
    }

    /**
     * Shrinks the view to zero scale and fades it out over 200 ms; the listener, built with mode
     * 1, receives the animation's callbacks.
     */
    public static void hideView(RelativeLayout v) {

        v.animate()                       // شروع انیمیشن
                .scaleY(0f)               // کوچک شدن عمودی
                .scaleX(0f)               // کوچک شدن افقی
                .alpha(0f)                // محو شدن
                .setDuration(200)        // زمان انیمیشن (میلی‌ثانیه)
                .setListener(new ViewAnimationListener(v, 1))
                .start();                 // اجرای انیمیشن

    }

    /**
     * Reverses hideView, bringing scale and alpha back to 1 over 200 ms, with a listener built
     * with mode 0.
     */
    public static void showView(RelativeLayout v) {

        v.animate()                       // شروع انیمیشن
                .scaleY(1f)               // بازگشت به سایز اصلی
                .scaleX(1f)
                .alpha(1f)                // ظهور تدریجی
                .setDuration(200)
                .setListener(new ViewAnimationListener(v, 0))
                .start();
    }
}
