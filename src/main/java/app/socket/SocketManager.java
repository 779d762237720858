/*
 * SocketManager plays many unrelated roles, chosen by the kind number each constructor sets and
 * backed by the single untyped target field, which each method casts to the type it needs. Its
 * static instance is the app's driver socket: getInstance creates or repairs it, connect builds a
 * socket.io client carrying the stored auth token, registerListeners wires the message, error,
 * connect and disconnect handlers, and disconnect tears the client down and reconnects through
 * getInstance. Other kinds wrap content-info builders, window-insets dispatch, segment
 * intersection, spatial index queries, map value boxing, transport packet handling and HTTP
 * polling callbacks. Calling a method on a manager whose target is of another type fails at the
 * cast.
 */
package app.socket;

import widgets.BottomSheetInsetsListener;
import widgets.ContentInfoApi;
import widgets.SheetActivity;

import app.dependency.ActivityBinding;
import jobs.HitTestTask;

import markers.ResponseMarker;

import contentinfo.ContentInfoImplHolder;

import viewcompat.ContentInfoCompat;
import viewcompat.ContentInfoFactory;
import viewcompat.ContentInfoWrapper;
import viewcompat.InsetsControllerImpl;
import viewcompat.InsetsHolder;
import viewcompat.OnApplyWindowInsetsListener;
import viewcompat.WindowInsetsCompat;

import noding.MapRenderer;
import noding.Path;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import http.HttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import pool.IdleTimeout;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ContentInfo;
import android.view.GestureDetector;
import android.view.View;
import android.view.WindowInsetsController;

import coordinator.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import ir.welvotia.driver.controller.MyApp;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import socketio.SocketClient;
import socketio.SocketDefaults;
import socketio.SocketIo;
import socketio.SocketOptions;
import socketio.SocketTask;

import app.helper.FragmentNavigator;
import app.signin.SignInCallback;
import app.support.ConnectionRetryTask;
import app.support.TaskQueue;
import app.task.TaskDefaults;

import parser.Packet;

import tasks.ToastDismissRunnable;

import dispatch.Dispatcher;

import geom.Bounds;
import geometry.SegmentPoint;

import tiles.Tile;

import session.SocketSession;

import clip.ClipContent;

import threads.ThreadPoolFactory;

import engine.ReadyState;

import api.ApiClient;

import index.ClusterDrawable;
import index.ClusterIndex;

import handlers.HandlerApi;

import coordinator.CoordinatorParams;

import transport.PollingRequest;
import transport.Transport;

public class SocketManager implements Callback, OnApplyWindowInsetsListener, ContentInfoImplHolder, ResponseMarker, ContentInfoWrapper, ContentInfoFactory, MapRenderer {
    /**
     * The shared driver-socket manager; getInstance creates it on first use, and disconnect always
     * works on it rather than on this.
     */
    public static SocketManager instance;

    /**
     * Selects the role and is set once per constructor, e.g. 29 for a session holder, 17 for
     * insets control and 27 for the thread pool.
     */
    public final int kind;

    /**
     * The backing object, whose real type depends on kind; for the socket manager it holds the
     * SocketClient, or null while no client exists.
     */
    public Object target;

    public SocketManager(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 6 builds an async main-thread Handler, kind 24 an IdleTimeout counted in minutes, and
     * every other kind an empty HashMap, which is what boxArrays fills.
     */
    public SocketManager(int kind) {
        this.kind = kind;
        switch (kind) {
            case 6: {
                Looper mainLooper = Looper.getMainLooper();
                Handler handler;
                // From API 28 the platform's async Handler factory is used; older releases reach
                // the hidden three-argument constructor by reflection, with async set to true.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = HandlerApi.createAsync(mainLooper);
                } else {
                    try {
                        handler = Handler.class
                                .getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
                                .newInstance(mainLooper, null, Boolean.TRUE);
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                        // If that constructor can't be found or called, a plain synchronous
                        // Handler on the main looper is used instead.
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                        handler = new Handler(mainLooper);
                    } catch (InvocationTargetException e) {
                        // An exception thrown by the constructor itself is rethrown unwrapped when
                        // unchecked, and otherwise wrapped in a RuntimeException.
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }
                        throw new RuntimeException(cause);
                    }
                }
                target = handler;
                break;
            }
            case 24:
                this.target = new IdleTimeout(TaskDefaults.DEFAULT_TIMEOUT, TimeUnit.MINUTES);
                break;
            default:
                this.target = new HashMap();
                break;
        }
    }

    /**
     * Leaves target null; getInstance uses this form with kind 0 and fills target later through
     * connect.
     */
    public SocketManager(int kind, boolean ignored) {
        this.kind = kind;
    }

    public SocketManager(SocketSession socketSession, SignInCallback signInCallback) {
        this.kind = 29;
        this.target = socketSession;
    }

    /**
     * From API 30 the target is an insets controller bound to the view; older releases wrap the
     * view in a nested kind 16 manager.
     */
    public SocketManager(View view) {
        this.kind = 17;
        if (Build.VERSION.SDK_INT >= 30) {
            InsetsControllerImpl controllerImpl = new InsetsControllerImpl(16, view);
            controllerImpl.view = view;
            this.target = controllerImpl;
            return;
        }
        this.target = new SocketManager(16, view);
    }

    public SocketManager(WindowInsetsController controller) {
        this.kind = 17;
        InsetsControllerImpl controllerImpl = new InsetsControllerImpl(16, null);
        controllerImpl.controller = controller;
        this.target = controllerImpl;
    }

    public SocketManager(Context context, android.view.GestureDetector.SimpleOnGestureListener gestureListener) {
        this.kind = 15;
        this.target = new GestureDetector(context, gestureListener, null);
    }

    public SocketManager(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.kind = 21;
        if (Build.VERSION.SDK_INT >= 25) {
            this.target = new ClipContent(uri, clipDescription, uri2);
        } else {
            this.target = new ActivityBinding(uri, clipDescription, uri2, 12);
        }
    }

    public SocketManager(ThreadPoolFactory threadFactory) {
        this.kind = 27;
        // Core size 0, no upper bound and a SynchronousQueue: each submitted task goes straight to
        // an idle thread or a new one, and idle threads end after 60 seconds.
        this.target = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), threadFactory);
    }

    public SocketManager(ContentInfo info) {
        this.kind = 14;
        // A null info fails here rather than later in one of the getters.
        Objects.requireNonNull(info);
        this.target = info;
    }

    public SocketManager(ClipData data, int source) {
        this.kind = 13;
        // Kind 13 is the builder side; build() wraps the built ContentInfo in a new kind 14
        // manager.
        this.target = ContentInfoApi.newBuilder(data, source);
    }

    /**
     * Synchronized so concurrent callers share one instance. On the first call it creates the
     * manager with no client and connects, which may leave target null when there is no token or
     * suitable network. On later calls a null client triggers another connect attempt, and a
     * client that is not connected is replaced through disconnect.
     */
    public static synchronized SocketManager getInstance() {
        SocketManager socketManager = instance;
        if (socketManager == null) {
            socketManager = new SocketManager(0, false);
            socketManager.target = null;
            socketManager.connect(socketManager);
            instance = socketManager;
        } else {
            SocketClient socketClient = (SocketClient) socketManager.target;
            if (socketClient != null) {
                // a dropped socket is torn down and opened again
                if (!socketClient.connected()) {
                    SocketManager socketManager2 = instance;
                    // disconnect clears the client and calls getInstance again, which then
                    // reconnects; Java monitors are reentrant, so this nested call does not block
                    // on the lock already held.
                    socketManager2.disconnect();
                }
            } else {
                socketManager.connect(socketManager);
            }
            // Re-read after the repair calls; they replace the instance's target but keep the same
            // instance object.
            socketManager = instance;
        }
        return socketManager;
    }

    /** Starts the driver socket (LocationFinder's name for getInstance). */
    public static SocketManager start() {
        return getInstance();
    }

    @Override
    public ClipData getClip() {
        // Kind 14 getters cast target to the platform ContentInfo, which exists only from API 31.
        return ((ContentInfo) this.target).getClip();
    }

    @Override
    public ContentInfoCompat build() {
        return new ContentInfoCompat(new SocketManager(((ContentInfo.Builder) this.target).build()));
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Kind 5 dispatches insets through a coordinator layout; any other kind rebuilds the
        // insets listener of a bottom-sheet activity.
        switch (this.kind) {
            case 5:
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
                // Unchanged insets are returned as they are, with no layout pass.
                if (!Objects.equals(coordinatorLayout.mLastInsets, windowInsetsCompat)) {
                    coordinatorLayout.mLastInsets = windowInsetsCompat;
                    int systemWindowInsetTop = windowInsetsCompat.getSystemWindowInsetTop();
                    // Example: a top inset of 24 turns on the status bar background and allows
                    // drawing; a top inset of 0 with no background sets willNotDraw.
                    boolean z = systemWindowInsetTop > 0;
                    coordinatorLayout.mDrawStatusBarBackground = z;
                    coordinatorLayout.setWillNotDraw(!z && coordinatorLayout.getBackground() == null);
                    InsetsHolder insetsHolder = windowInsetsCompat.impl;
                    // Once the insets are consumed, no child behavior receives them.
                    if (!insetsHolder.isConsumed()) {
                        for (int i9 = 0; i9 < coordinatorLayout.getChildCount(); i9++) {
                            View childAt = coordinatorLayout.getChildAt(i9);
                            if (childAt.getFitsSystemWindows() && ((CoordinatorParams) childAt.getLayoutParams()).behavior != null) {
                                // Each child behavior gets the insets the previous one left.
                                windowInsetsCompat = new WindowInsetsCompat(((CoordinatorParams) childAt.getLayoutParams()).behavior.onApplyWindowInsets(coordinatorLayout, childAt, androidx.core.view.WindowInsetsCompat.toWindowInsetsCompat(windowInsetsCompat.insets)).toWindowInsets());
                                insetsHolder = windowInsetsCompat.impl;
                                if (insetsHolder.isConsumed()) {
                                    break;
                                }
                            }
                        }
                    }
                    // Layout is requested whenever the insets changed, even if no child behavior
                    // used them.
                    coordinatorLayout.requestLayout();
                }
                return windowInsetsCompat;
            default:
                SheetActivity sheetActivity = (SheetActivity) this.target;
                BottomSheetInsetsListener bottomSheetInsetsListener = sheetActivity.insetsListener;
                if (bottomSheetInsetsListener != null) {
                    // The previous listener is detached first so callbacks don't pile up each time
                    // new insets arrive.
                    SheetActivity.callbacksOf(sheetActivity.behavior).remove(bottomSheetInsetsListener);
                }
                BottomSheetInsetsListener bottomSheetInsetsListener2 = new BottomSheetInsetsListener(sheetActivity.context, windowInsetsCompat);
                sheetActivity.insetsListener = bottomSheetInsetsListener2;
                bottomSheetInsetsListener2.setWindow(sheetActivity.getWindow());
                BottomSheetBehavior bottomSheetBehavior = sheetActivity.behavior;
                BottomSheetInsetsListener bottomSheetInsetsListener3 = sheetActivity.insetsListener;
                ArrayList arrayList = SheetActivity.callbacksOf(bottomSheetBehavior);
                // Keeps the same listener from being added twice to the behavior's callback list.
                if (!arrayList.contains(bottomSheetInsetsListener3)) {
                    arrayList.add(bottomSheetInsetsListener3);
                }
                return windowInsetsCompat;
        }
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.target).getFlags();
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) this.target;
    }

    @Override
    public void setExtras(Bundle bundle) {
        ContentInfoApi.setExtras((ContentInfo.Builder) this.target, bundle);
    }

    @Override
    public void setLinkUri(Uri uri) {
        ContentInfoApi.setLinkUri((ContentInfo.Builder) this.target, uri);
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.target).getSource();
    }

    @Override
    public void setSource(int i9) {
        ContentInfoApi.setSource((ContentInfo.Builder) this.target, i9);
    }

    @Override
    public void applyEdit(Path first, int firstIndex, Path second, int secondIndex) {
        // A segment is never tested against itself.
        if (first == second && firstIndex == secondIndex) {
            return;
        }
        SegmentPoint[] firstPoints = first.points;
        SegmentPoint firstStart = firstPoints[firstIndex];
        int firstNext = firstIndex + 1;
        SegmentPoint firstEnd = firstPoints[firstNext];
        SegmentPoint[] secondPoints = second.points;
        SegmentPoint secondStart = secondPoints[secondIndex];
        int secondNext = secondIndex + 1;
        SegmentPoint secondEnd = secondPoints[secondNext];
        FragmentNavigator intersector = (FragmentNavigator) this.target;
        intersector.computeIntersection(firstStart, firstEnd, secondStart, secondEnd);
        if (intersector.hasIntersection()) {
            if (!intersector.overlapsAny(0)) {
                intersector.overlapsAny(1);
            }
            SegmentPoint[] points = first.points;
            // neighbouring segments of the same path only touch at their shared point
            if (first == second && intersector.intersectionCount == 1) {
                if (Math.abs(firstIndex - secondIndex) == 1) {
                    return;
                }
                // In a closed path, whose first point equals its last, the first and last segments
                // also share a point; e.g. with 5 points, last is 3, so segments 0 and 3 are
                // skipped.
                if (points[0].equals(points[points.length - 1])) {
                    int last = points.length - 2;
                    if (firstIndex == 0 && secondIndex == last || secondIndex == 0 && firstIndex == last) {
                        return;
                    }
                }
            }
            for (int k = 0; k < intersector.intersectionCount; k++) {
                SegmentPoint point = new SegmentPoint(((SegmentPoint[]) intersector.extra)[k]);
                // A point on the segment's end vertex is filed under the next index and any other
                // point under the segment start; e.g. for segment 2, a point equal to points[3]
                // gets node index 3.
                int nodeIndex = firstNext < points.length && point.equalsXY(points[firstNext]) ? firstNext : firstIndex;
                first.nodes.addNode(nodeIndex, point);
            }
            // The same rule applies to the second path, using its own points array.
            for (int k = 0; k < intersector.intersectionCount; k++) {
                SegmentPoint point = new SegmentPoint(((SegmentPoint[]) intersector.extra)[k]);
                SegmentPoint[] otherPoints = second.points;
                int nodeIndex = secondNext < otherPoints.length && point.equalsXY(otherPoints[secondNext]) ? secondNext : secondIndex;
                second.nodes.addNode(nodeIndex, point);
            }
        }
    }

    /**
     * Queries the cluster index held in target with the tile's bounds and returns the found flag
     * of the query object, which starts false and stays false when the index is empty or its
     * bounds miss the tile.
     */
    public boolean fillTile(Tile tile, Path path, int segmentIndex) {
        if (tile.bounds == null) {
            // The bounds are cached on the tile as a square of half-width 0.75 / scale around the
            // centre; e.g. scale 2 and centre (10, 10) give x and y from 9.625 to 10.375.
            double radius = 0.75 / tile.scale;
            tile.bounds = new Bounds(tile.center.x - radius, radius + tile.center.x, tile.center.y - radius, tile.center.y + radius);
        }
        Bounds bounds = tile.bounds;
        FragmentNavigator indexQuery = new FragmentNavigator(1);
        indexQuery.bounds = new Bounds();
        indexQuery.found = false;
        indexQuery.data = tile;
        indexQuery.path = path;
        indexQuery.count = segmentIndex;
        HitTestTask hitTestTask = new HitTestTask(4, bounds, indexQuery);
        ClusterIndex roots = (ClusterIndex) this.target;
        // the index is built lazily on first query
        if (!roots.built) {
            // An empty pending list yields an empty root; otherwise the tree is built from it, and
            // pending is dropped either way.
            roots.root = roots.pending.isEmpty() ? new ClusterDrawable() : roots.build(roots.pending, -1);
            roots.pending = null;
            roots.built = true;
        }
        // By this point built is true, so this only checks that the root holds items.
        if (!roots.built ? !roots.pending.isEmpty() : !roots.root.items.isEmpty()) {
            Bounds bounds1 = (Bounds) roots.root.getBounds();
            if (bounds1.intersects(bounds)) {
                // The search only descends when the tile overlaps the root's bounds.
                ClusterIndex.query(bounds, roots.root, hitTestTask);
            }
        }
        return indexQuery.found;
    }

    /**
     * Copies each entry into the HashMap in target. Null, boxed primitives, String and their
     * object arrays are kept as they are, and primitive arrays become boxed arrays, e.g. int[]{1,
     * 2} becomes Integer[]{1, 2}. Any other value type throws IllegalArgumentException, and the
     * entries already copied stay in place.
     */
    public void boxArrays(HashMap hashMap) {
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            String str = (String) entry.getKey();
            Object value = entry.getValue();
            HashMap hashMap2 = (HashMap) this.target;
            if (value == null) {
                hashMap2.put(str, null);
            } else {
                Class<?> cls = value.getClass();
                if (cls != Boolean.class && cls != Byte.class && cls != Integer.class && cls != Long.class && cls != Float.class && cls != Double.class && cls != String.class && cls != Boolean[].class && cls != Byte[].class && cls != Integer[].class && cls != Long[].class && cls != Float[].class && cls != Double[].class && cls != String[].class) {
                    int i9 = 0;
                    if (cls == boolean[].class) {
                        boolean[] zArr = (boolean[]) value;
                        Boolean[] boolArr = new Boolean[zArr.length];
                        while (i9 < zArr.length) {
                            boolArr[i9] = Boolean.valueOf(zArr[i9]);
                            i9++;
                        }
                        hashMap2.put(str, boolArr);
                    } else if (cls == byte[].class) {
                        byte[] bArr = (byte[]) value;
                        Byte[] bArr2 = new Byte[bArr.length];
                        while (i9 < bArr.length) {
                            bArr2[i9] = Byte.valueOf(bArr[i9]);
                            i9++;
                        }
                        hashMap2.put(str, bArr2);
                    } else if (cls == int[].class) {
                        int[] iArr = (int[]) value;
                        Integer[] numArr = new Integer[iArr.length];
                        while (i9 < iArr.length) {
                            numArr[i9] = Integer.valueOf(iArr[i9]);
                            i9++;
                        }
                        hashMap2.put(str, numArr);
                    } else if (cls == long[].class) {
                        long[] jArr = (long[]) value;
                        Long[] lArr = new Long[jArr.length];
                        while (i9 < jArr.length) {
                            lArr[i9] = Long.valueOf(jArr[i9]);
                            i9++;
                        }
                        hashMap2.put(str, lArr);
                    } else if (cls == float[].class) {
                        float[] fArr = (float[]) value;
                        Float[] fArr2 = new Float[fArr.length];
                        while (i9 < fArr.length) {
                            fArr2[i9] = Float.valueOf(fArr[i9]);
                            i9++;
                        }
                        hashMap2.put(str, fArr2);
                    } else if (cls == double[].class) {
                        double[] dArr = (double[]) value;
                        Double[] dArr2 = new Double[dArr.length];
                        while (i9 < dArr.length) {
                            dArr2[i9] = Double.valueOf(dArr[i9]);
                            i9++;
                        }
                        hashMap2.put(str, dArr2);
                    } else {
                        throw new IllegalArgumentException("Key " + str + "has invalid type " + cls);
                    }
                } else {
                    hashMap2.put(str, value);
                }
            }
        }
    }

    /**
     * Drives the transport's ready state from incoming packets. An "open" packet while OPENING
     * marks it OPEN and emits "open"; a "close" packet marks it CLOSED, emits "close" and returns
     * false. Every other packet, the open packet included, is re-emitted as "packet" and returns
     * true.
     */
    public boolean handlePacket(Packet packet) {
        Transport transport = (Transport) this.target;
        if (transport.state == ReadyState.OPENING && "open".equals(packet.type)) {
            transport.state = ReadyState.OPEN;
            transport.opened = true;
            transport.emit("open");
        }
        if ("close".equals(packet.type)) {
            transport.state = ReadyState.CLOSED;
            transport.emit("close");
            return false;
        }
        transport.emit("packet", packet);
        return true;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        ((PollingRequest) this.target).emit("error", iOException);
    }

    @Override
    public void onResponse(Call call, Response response) {
        PollingRequest request = (PollingRequest) this.target;
        request.response = response;
        // Headers are emitted before the status check, so listeners see them for failed responses
        // too.
        request.emit("responseHeaders", response.headers().toMultimap());
        try {
            if (response.isSuccessful()) {
                ResponseBody body = request.response.body();
                try {
                    // A successful body is emitted as one string, followed by "success"; if
                    // reading it fails, an "error" is emitted instead.
                    request.emit("data", body.string());
                    request.emit("success");
                    return;
                } catch (IOException e) {
                    request.emit("error", e);
                    return;
                }
            }
            // For a non-2xx status the error's message is just the code, e.g. "503".
            request.emit("error", new IOException(Integer.toString(response.code())));
        } finally {
            // This runs on every path, the early returns included, so the response is closed in
            // each case.
            response.close();
        }
    }

    @Override
    public String toString() {
        // Only kind 14 has its own text form; the other kinds fall back to Object's.
        switch (this.kind) {
            case 14:
                return "ContentInfoCompat{" + ((ContentInfo) this.target) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Enqueues a ConnectionRetryTask only when a refresh token is stored and is not blank after
     * trimming, so a null token, an empty one or one of only spaces does nothing. Any exception
     * from the prefs or the queue is rethrown unchecked to the caller, such as the socket's error
     * listener.
     */
    public static void triggerReconnect(SocketManager socketManager) {
        try {
            if (MyApp.prefs.getRefreshToken() != null && !MyApp.prefs.getRefreshToken().trim().equals("")) {
                TaskQueue.getInstance().enqueue(new ConnectionRetryTask(1));
            }
        } catch (Exception e6) {
            throw new RuntimeException(e6);
        }
    }

    public void connect(SocketManager socketManager) {
        // Without an auth token nothing is built and target is left as it was.
        if (MyApp.prefs.getToken() == null) {
            return;
        }
        Context context = MyApp.appContext;
        try {
            // A missing connectivity service, no active network or a check that throws each end
            // the attempt quietly.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return;
            }
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // only connect over Wi-Fi (1) or mobile data (0)
            if (activeNetworkInfo == null || !(activeNetworkInfo.getType() == 1 || activeNetworkInfo.getType() == 0)) {
                return;
            }
        } catch (Exception e6) {
            e6.printStackTrace();
            return;
        }
        SocketOptions socketOptions = new SocketOptions();
        socketOptions.path = "/driverSocket";
        socketOptions.reconnection = true;
        socketOptions.reconnectionEnabled = true;
        // The client is set to retry up to 30 times, 10 seconds apart, with a 60-second timeout,
        // over WebSocket only and without a transport upgrade.
        socketOptions.reconnectionAttempts = 30;
        socketOptions.reconnectionDelay = 10000L;
        socketOptions.timeout = 60000L;
        socketOptions.transports = new String[]{"websocket"};
        socketOptions.upgrade = false;
        HashMap hashMap = new HashMap();
        // The token is sent as the x-auth-token header; the extra-headers map takes each header
        // name to a list of values.
        hashMap.put("x-auth-token", java.util.Collections.singletonList(MyApp.prefs.getToken()));
        socketOptions.extraHeaders = hashMap;
        try {
            OkHttpClient httpClient = ApiClient.create(new OkHttpClient.Builder());
            // One OkHttpClient becomes both the WebSocket and the HTTP call factory in static
            // defaults, so the setting applies to every client built afterwards.
            SocketDefaults.webSocketFactory = httpClient;
            SocketDefaults.callFactory = httpClient;
            SocketClient socketClient = SocketIo.socket(MyApp.prefs.getSocketUrl(), socketOptions);
            // The client is stored before listeners are registered because registerListeners reads
            // this.target; getInstance passes the manager itself, so both names refer to the same
            // object.
            socketManager.target = socketClient;
            Dispatcher.execute(new SocketTask(socketClient, 0));
            String url = ((SocketClient) socketManager.target).url;
            registerListeners();
        } catch (URISyntaxException e7) {
            // A malformed socket URL from prefs is rethrown unchecked.
            throw new RuntimeException(e7);
        }
    }

    /**
     * Works on the shared instance, not on this: it drops the listeners, dispatches the client
     * task with kind 1, clears target, and then calls getInstance, which finds the null target and
     * connects again.
     */
    public void disconnect() {
        String url = ((SocketClient) instance.target).url;
        try {
            removeListeners();
            SocketClient client = (SocketClient) instance.target;
            Dispatcher.execute(new SocketTask(client, 1));
            SocketClient client2 = (SocketClient) instance.target;
            Dispatcher.execute(new SocketTask(client2, 1));
            instance.target = null;
        } catch (Exception e6) {
            // Failures are only logged, and getInstance still runs afterwards.
            e6.printStackTrace();
        }
        getInstance();
    }

    /**
     * Picks a view to act on: the target itself if it is a text editor or in edit mode, otherwise
     * the focused view in its window, otherwise the window's content view. The task is posted to
     * it only while it has window focus, and a null target does nothing.
     */
    public void focusInput() {
        View root = (View) this.target;
        if (root == null) {
            return;
        }
        View view;
        if (root.isInEditMode() || root.onCheckIsTextEditor()) {
            root.requestFocus();
            view = root;
        } else {
            view = root.getRootView().findFocus();
        }
        if (view == null) {
            view = root.getRootView().findViewById(android.R.id.content);
        }
        if (view == null || !view.hasWindowFocus()) {
            return;
        }
        view.post(new ToastDismissRunnable(2, view));
    }

    public void registerListeners() {
        // Clears the disconnect, message and error entries first, so calling this again leaves a
        // single handler for each of those events.
        removeListeners();
        ((SocketClient) this.target).on("connect", new SocketEventHandler(0));
        ((SocketClient) this.target).on("disconnect", new SocketEventHandler(1));
        ((SocketClient) this.target).on("message", new MessageEventHandler(this, 0));
        ((SocketClient) this.target).on("error", new MessageEventHandler(this, 1));
    }

    /**
     * Removes whole event entries from the client's listener map; a missing client or map only
     * logs the exception.
     */
    public void removeListeners() {
        try {
            ((SocketClient) this.target).listeners.remove("disconnect");
            ((SocketClient) this.target).listeners.remove("message");
            ((SocketClient) this.target).listeners.remove("error");
        } catch (Exception e6) {
            e6.printStackTrace();
        }
    }
}
