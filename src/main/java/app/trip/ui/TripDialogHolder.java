/*
 * Drives the trip bill and station dialogs, and also serves zoom-area and segment-graph helpers.
 * It holds a kind code and several untyped Object slots whose meaning depends on which constructor
 * or method filled them. The bill path starts in showTripBill, which inflates and checks the
 * views. Then loadTripList builds any missing routes from the saved location table and prices
 * them, and bindBill shows the bill totals and QR image. The segment methods read payload as a
 * SegmentGraph array and listener as a point array or PointLocator, so they only work on a holder
 * prepared that way. showStationDialog picks its layout by kind and starts a request whose reply
 * goes to a CallbackDispatcher given this holder.
 */
package app.trip.ui;

import android.app.Application;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Build;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import action.DeferredAction;
import app.ui.CallbackDispatcher;
import app.ui.MixedListAdapter;
import app.ui.TripAdapter;
import api.ApiClient;
import app.ui.handlers.AppCallbacks;
import binding.BillViews;
import chart.ZoomArea;
import check.Checks;
import common.StringBuilderFactory;
import config.AppConfig;
import core.DelayedClickListener;
import core.LazyValue;
import core.StartupCallback;
import database.TaxiMeterDbHelper;
import encoding.LocationEncoder;
import geom.Viewport;
import intersect.CrossingDetector;
import ui.trip.ActionClickListener;
import ui.trip.DismissDialogListener;
import ui.trip.RunAndDismissListener;
import ui.trip.TripCallback;
import ui.trip.TripMenuListener;
import org.locationtech.jts.algorithm.PointLocator;
import menu.MenuIcons;
import mode.ZoomMode;
import planar.PlanarNode;
import qr.QrCodeSpec;
import res.R.LayoutIds;
import res.R.MenuIds;
import res.R.ViewIds;
import segment.BoundaryNode;
import segment.SegmentGraph;
import segment.SegmentIntersection;
import segment.SegmentTable;
import segment.TripSegment;
import shape.Bounds;
import shape.SegmentPoint;
import source.ItemSource;
import databinding.GetTripBinding;
import store.ItemStore;
import location.TaskRunnable;
import app.helper.ActivityUtils;
import util.LineCrossing;
import views.ViewFinder;

import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.Bill;
import ir.welvotia.driver.model.TaxiMeter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Holder shared by several dialogs and helpers; {@code kind} selects the behaviour of
 * {@link #toString()} and {@link #showStationDialog(int)}.
 */
public final class TripDialogHolder {
    /**
     * Set once by each constructor; toString formats only kind 2 specially, and showStationDialog
     * uses the station-trips layout only for kind 12.
     */
    public final int kind;
    /**
     * In the bill dialog this is the TaxiMeter list; in the station dialogs it is the adapter's
     * row list; in splitIntersections it is scratch Bounds; in refreshMask it is the node factory.
     */
    public Object items;
    /**
     * In the bill dialog this is the TripCallback; drawGuide reads it as a ZoomMode, markEdges as
     * a PointLocator, and splitIntersections as the point array.
     */
    public Object listener;
    /**
     * Holds the BillViews for the bill dialog, the adapter for the station dialogs, the list that
     * markEdges appends to, or the second scratch Bounds for splitIntersections.
     */
    public Object binding;
    /**
     * Must already hold a Bill (as the Bill constructor sets) before showTripBill runs, because
     * bindBill and the price loop cast it to Bill.
     */
    public Object payload;
    /**
     * The live Dialog for the dialog methods; splitIntersections instead reads it as the
     * TripSegment that owns this holder's points.
     */
    public Object dialog;

    /**
     * Builds a full-screen bill dialog for the given meters, fills it, wires its buttons to
     * ActionClickListener cases 0 to 5, and shows it. It throws NullPointerException if the layout
     * lacks any required view.
     */
    public void showTripBill(ArrayList<TaxiMeter> arrayList, TripCallback tripCallback) {
        // Without a live, non-finishing activity there is no window to attach the dialog to, so
        // nothing is built and the callback is not stored.
        if (MyApp.currentActivity == null || MyApp.currentActivity.isFinishing()) {
            return;
        }
        this.listener = tripCallback;
        // The full-screen no-title theme plus the MATCH_PARENT width and height set below make the
        // bill cover the whole screen.
        Dialog dialog = new Dialog(MyApp.currentActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.dialog = dialog;
        // Feature 1 is Window.FEATURE_NO_TITLE; requestFeature has to run before setContentView,
        // so this line must stay ahead of it.
        dialog.getWindow().requestFeature(1);
        View inflate = LayoutInflater.from(MyApp.currentActivity).inflate(LayoutIds.dialog_trip_bill, null, false);
        // viewId always holds the id currently being looked up, so if any lookup returns null, the
        // exception at the end names exactly that missing view.
        int viewId = ViewIds.btnEndShareTrip;
        AppCompatButton appCompatButton = (AppCompatButton) ViewFinder.findById(ViewIds.btnEndShareTrip, inflate);
        if (appCompatButton != null) {
            viewId = ViewIds.imgClose;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findById(ViewIds.imgClose, inflate);
            if (appCompatImageView != null) {
                viewId = ViewIds.imgMore;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewFinder.findById(ViewIds.imgMore, inflate);
                if (appCompatImageView2 != null) {
                    viewId = ViewIds.imgQrCode;
                    AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewFinder.findById(ViewIds.imgQrCode, inflate);
                    if (appCompatImageView3 != null) {
                        viewId = ViewIds.imgRefresh;
                        AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewFinder.findById(ViewIds.imgRefresh, inflate);
                        if (appCompatImageView4 != null) {
                            viewId = ViewIds.llExpandMoreDetails;
                            LinearLayout linearLayout = (LinearLayout) ViewFinder.findById(ViewIds.llExpandMoreDetails, inflate);
                            if (linearLayout != null) {
                                viewId = ViewIds.llMoreDetails;
                                LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findById(ViewIds.llMoreDetails, inflate);
                                if (linearLayout2 != null) {
                                    viewId = ViewIds.rcvTrip;
                                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findById(ViewIds.rcvTrip, inflate);
                                    if (recyclerView != null) {
                                        // The inflated root itself is the RelativeLayout, so it is
                                        // cast rather than looked up.
                                        RelativeLayout relativeLayout = (RelativeLayout) inflate;
                                        viewId = ViewIds.txtPriceDesc;
                                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findById(ViewIds.txtPriceDesc, inflate);
                                        if (appCompatTextView != null) {
                                            viewId = ViewIds.txtTotalPrice;
                                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewFinder.findById(ViewIds.txtTotalPrice, inflate);
                                            if (appCompatTextView2 != null) {
                                                viewId = ViewIds.txtTxtDetails;
                                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewFinder.findById(ViewIds.txtTxtDetails, inflate);
                                                if (appCompatTextView3 != null) {
                                                    viewId = ViewIds.txtUnit;
                                                    AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewFinder.findById(ViewIds.txtUnit, inflate);
                                                    if (appCompatTextView4 != null) {
                                                        // Besides the named views, three alias fields point
                                                        // at the QR image, the details layout and the
                                                        // details toggle text, so other code can reach them
                                                        // by those names.
                                                        BillViews billViews = new BillViews(0);
                                                        billViews.btnEndShareTrip = appCompatButton;
                                                        billViews.imgClose = appCompatImageView;
                                                        billViews.imgMore = appCompatImageView2;
                                                        billViews.imgQrCode = appCompatImageView3;
                                                        billViews.imgRefresh = appCompatImageView4;
                                                        billViews.llExpandMoreDetails = linearLayout;
                                                        billViews.llMoreDetails = linearLayout2;
                                                        billViews.rcvTrip = recyclerView;
                                                        billViews.txtPriceDesc = appCompatTextView;
                                                        billViews.txtTotalPrice = appCompatTextView2;
                                                        billViews.txtTxtDetails = appCompatTextView3;
                                                        billViews.txtUnit = appCompatTextView4;
                                                        billViews.imageView = appCompatImageView3;
                                                        billViews.detailsLayout = linearLayout2;
                                                        billViews.detailsToggle = appCompatTextView3;
                                                        this.binding = billViews;


                                                        ((Dialog) this.dialog).setContentView(relativeLayout);

                                                        ((Dialog) this.dialog).setCancelable(true);

                                                        // The window attributes are read, changed and
                                                        // written back, because edits to the returned object
                                                        // are only applied through setAttributes.
                                                        WindowManager.LayoutParams attributes = ((Dialog) this.dialog).getWindow().getAttributes();
                                                        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                                        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
                                                        ((Dialog) this.dialog).getWindow().setAttributes(attributes);

                                                        // items must be set before loadTripList, which reads
                                                        // and mutates this same list, and before bindBill.
                                                        this.items = arrayList;
                                                        ((AppCompatImageView) ((BillViews) this.binding).imgMore).setVisibility(View.VISIBLE);
                                                        ((LinearLayout) ((BillViews) this.binding).llExpandMoreDetails).setVisibility(View.VISIBLE);

                                                        // loadTripList runs first, so routes and calculated
                                                        // prices exist before the bill's price is copied
                                                        // into each meter below.
                                                        loadTripList();
                                                        bindBill();

                                                        // Each meter records the bill's total as its
                                                        // billPrice, so every row can see the overall price.
                                                        for (int i = 0; i < arrayList.size(); i++) {
                                                            arrayList.get(i).setBillPrice(((Bill) this.payload).getPrice());
                                                        }

                                                        // With a single meter, its own calculated price is
                                                        // replaced by the bill total, so the one row matches
                                                        // the bill. With two or more meters, each keeps the
                                                        // price from calculatePrice.
                                                        if (arrayList.size() == 1) {
                                                            arrayList.get(0).setPrice(((Bill) this.payload).getPrice());
                                                        }

                                                        ((AppCompatButton) ((BillViews) this.binding).btnEndShareTrip).setOnClickListener(new ActionClickListener(this, 0));
                                                        ((AppCompatImageView) ((BillViews) this.binding).imgClose).setOnClickListener(new ActionClickListener(this, 1));
                                                        ((AppCompatImageView) ((BillViews) this.binding).imgRefresh).setOnClickListener(new ActionClickListener(this, 2));
                                                        ((LinearLayout) ((BillViews) this.binding).llExpandMoreDetails).setOnClickListener(new ActionClickListener(this, 3));
                                                        ((AppCompatImageView) ((BillViews) this.binding).imgMore).setOnClickListener(new ActionClickListener(this, 4));
                                                        ((AppCompatImageView) ((BillViews) this.binding).imgMore).setOnClickListener(new ActionClickListener(this, 5));

                                                        ((Dialog) this.dialog).show();

                                                        // Reached only when all twelve lookups succeeded;
                                                        // every other path falls through to the throw.
                                                        return;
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
        // getResourceName turns the id in viewId into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId)));
    }

    /**
     * Resets the details section to collapsed, fills in a route and price for each meter that has
     * no route, and then attaches a TripAdapter over the same list. It relies on binding being the
     * BillViews and dialog being the Dialog.
     */
    public void loadTripList() {
        try {
            ((AppCompatTextView) ((BillViews) this.binding).txtTxtDetails).setText("نمایش جزییات");
            ((LinearLayout) ((BillViews) this.binding).llMoreDetails).setVisibility(View.GONE);
            // Meters that already carry a route are left exactly as given, including their price.
            for (int i = 0; i < ((ArrayList) this.items).size(); i++) {
                // Meters without a route get one built from the locations saved since they started.
                if (((TaxiMeter) ((ArrayList) this.items).get(i)).getRoute() == null) {
                    // The helper is built from the dialog's context, so this.dialog must already
                    // be set, as showTripBill does before calling here.
                    TaxiMeterDbHelper helper = TaxiMeterDbHelper.getInstance(((Dialog) this.dialog).getContext());
                    // findActiveMeters looks the open meter up by its server code (tmCode).
                    String s = "" + ((TaxiMeter) ((ArrayList) this.items).get(i)).getTmCode();
                    ArrayList<Location> list = new ArrayList<>();
                    // The database is opened with try-with-resources, so it closes even when the
                    // lookup fails. Any failure is only logged and leaves list empty.
                    try (SQLiteDatabase readableDatabase = TaxiMeterDbHelper.getInstance(helper.context).getReadableDatabase()) {
                        // If no active meter matches, get(0) throws; the catch below logs it, and
                        // the meter is then processed with an empty location list.
                        TaxiMeter taxiMeter = (TaxiMeter) TaxiMeterDbHelper.findActiveMeters(readableDatabase, s).get(0);
                        ArrayList<Location> arrayList = new ArrayList<>();
                        Cursor rawQuery = null;
                        try {
                            // BETWEEN is inclusive at both ends. For example, a start time of 1000
                            // and a current time of 5000 select every row whose saveTime is from
                            // 1000 to 5000, in the table's natural row order.
                            rawQuery = readableDatabase.rawQuery("select * from tblLocations where saveTime BETWEEN " + taxiMeter.getStartTime() + " and " + Calendar.getInstance().getTimeInMillis(), new String[0]);
                            while (rawQuery.moveToNext()) {
                                Location location = new Location("AE");
                                // getColumnIndex resolves the lat and lng columns by name, so the
                                // select * column order does not matter.
                                location.setLatitude(rawQuery.getDouble(rawQuery.getColumnIndex("lat")));
                                location.setLongitude(rawQuery.getDouble(rawQuery.getColumnIndex("lng")));
                                arrayList.add(location);
                            }
                        } finally {
                            if (rawQuery != null) {
                                rawQuery.close();
                            }
                        }
                        // list is only replaced after the cursor loop finishes, so a failure
                        // part-way through leaves it empty rather than half filled.
                        list = arrayList;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The route is encoded and stored even when list is empty, so the meter no
                    // longer has a null route and will not be rebuilt next time.
                    String encoded = LocationEncoder.encode(list);
                    ((TaxiMeter) ((ArrayList) this.items).get(i)).setRoute(encoded);
                    // Start and end coordinates are only overwritten when at least one location
                    // was found. The start comes from the first element, and the end from
                    // StringBuilderFactory.fromEnd(list, 1).
                    if (list.size() > 0) {
                        ((TaxiMeter) ((ArrayList) this.items).get(i)).setStartLat(list.get(0).getLatitude());
                        ((TaxiMeter) ((ArrayList) this.items).get(i)).setStartLng(list.get(0).getLongitude());
                        ((TaxiMeter) ((ArrayList) this.items).get(i)).setEndLat(((Location) StringBuilderFactory.fromEnd(list, 1)).getLatitude());
                        ((TaxiMeter) ((ArrayList) this.items).get(i)).setEndLng(((Location) StringBuilderFactory.fromEnd(list, 1)).getLongitude());
                    }
                    // The price is recalculated only for meters whose route was just built here.
                    int price = ((TaxiMeter) ((ArrayList) this.items).get(i)).calculatePrice();
                    ((TaxiMeter) ((ArrayList) this.items).get(i)).setPrice(price);
                }
            }
            // The adapter holds the same list object as items, so the price changes showTripBill
            // makes afterwards apply to the objects the adapter reads.
            TripAdapter adapter = new TripAdapter(1);
            adapter.items = (ArrayList) this.items;
            ((RecyclerView) ((BillViews) this.binding).rcvTrip).setAdapter(adapter);
            ((RecyclerView) ((BillViews) this.binding).rcvTrip).setLayoutManager(new LinearLayoutManager(MyApp.currentActivity));
        } catch (Throwable th) {

            // The Throwable is rethrown unchanged, so any failure outside the inner database try
            // reaches the caller of showTripBill.
            throw th;
        }
    }

    /**
     * Writes the Bill's price text, description and unit into the views, then shows the QR image
     * only when the bill has non-blank QR text. It takes the Bill from payload.
     */
    public void bindBill() {
        Bill bill = (Bill) this.payload;
        // Any exception here, including one from a null payload, is only logged, and the views
        // keep whatever was set before it.
        try {
            ((AppCompatTextView) ((BillViews) this.binding).txtTotalPrice).setText(bill.getPriceStr());
            ((AppCompatTextView) ((BillViews) this.binding).txtPriceDesc).setText(bill.getPriceDesc());
            ((AppCompatTextView) ((BillViews) this.binding).txtUnit).setText(bill.getUnit());
            ((AppCompatImageView) ((BillViews) this.binding).imgQrCode).setVisibility(View.GONE);
            // A null, empty or whitespace-only QR string returns with the image left hidden by the
            // line above.
            if (bill.getQr() == null || bill.getQr().trim().isEmpty()) {


                return;
            }
            // The spec takes the raw QR text plus fixed foreground and background colour ints.
            QrCodeSpec qrCodeSpec = new QrCodeSpec(bill.getQr());
            qrCodeSpec.foreground = -16777216;
            qrCodeSpec.background = -1;
            // The TaskRunnable with code 4 is posted 500 ms later on the app handler; the image is
            // made visible straight away, before that task runs.
            MyApp.handler.postDelayed(new TaskRunnable(4, this, qrCodeSpec), 500L);
            ((AppCompatImageView) ((BillViews) this.binding).imgQrCode).setVisibility(View.VISIBLE);
        } catch (Exception e) {

            // Only logged, so a failure never stops showTripBill from showing the dialog.
            e.printStackTrace();
        }
    }

    /**
     * Opens the bill's overflow menu anchored on the more icon, with item clicks handled by a
     * TripMenuListener over this holder.
     */
    public void showPopupMenu() {
        AppCompatImageView appCompatImageView = (AppCompatImageView) ((BillViews) this.binding).imgMore;
        try {
            PopupMenu popupMenu = new PopupMenu(appCompatImageView.getContext(), appCompatImageView);
            popupMenu.getMenuInflater().inflate(MenuIds.menu_bill, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new TripMenuListener(this));
            // Icons are forced visible only on API 29 and above; on older versions the menu shows
            // without that call.
            if (Build.VERSION.SDK_INT >= 29) {
                MenuIcons.forceShowIcons(popupMenu);
            }
            popupMenu.show();
        } catch (Exception e) {
            // A failure to build or show the menu is only logged, so a tap simply does nothing
            // visible.
            e.printStackTrace();
        }
    }

    /**
     * Sets zoomArea from the given rectangle, filtered by the ZoomMode in listener. Any axis the
     * mode does not zoom keeps the viewport's current edges.
     */
    public void drawGuide(ZoomArea zoomArea, float left, float top, float right, float bottom) {
        Viewport viewport = zoomArea.viewport;
        // listener is cast to ZoomMode, so it must hold a ZoomMode or null; with null or any other
        // mode, none of the branches match and zoomArea is left unchanged.
        if (ZoomMode.HORIZONTAL_AND_VERTICAL == (ZoomMode) this.listener) {
            zoomArea.set(left, top, right, bottom);
        } else if (ZoomMode.HORIZONTAL == (ZoomMode) this.listener) {
            // With HORIZONTAL, left 10, right 50 and a viewport spanning top 0 to bottom 100, the
            // area becomes 10, 0, 50, 100.
            zoomArea.set(left, viewport.top, right, viewport.bottom);
        } else if (ZoomMode.VERTICAL == (ZoomMode) this.listener) {
            // VERTICAL is the mirror case: left and right come from the viewport, and top and
            // bottom come from the arguments.
            zoomArea.set(viewport.left, top, viewport.right, bottom);
        }
    }

    /**
     * For each isolated segment of graph thisIndex, this fills every location slot that segment
     * has for graph targetIndex with one value, then appends the segment to the list in binding.
     * Segments that are not isolated are skipped.
     */
    public void markEdges(int thisIndex, int targetIndex) {
        // payload must be the SegmentGraph array, and both indexes must be valid positions in it.
        Iterator it = ((ArrayList) ((SegmentGraph[]) this.payload)[thisIndex].segments).iterator();
        while (it.hasNext()) {
            TripSegment tripSegment = (TripSegment) it.next();
            // Only isolated segments get labelled and collected; every segment added to binding
            // has just had its targetIndex locations overwritten.
            if (tripSegment.isolated) {
                // A target shape of dimension 0 is treated separately; every slot is then set to 2
                // without asking the locator.
                if (((SegmentGraph[]) this.payload)[targetIndex].shape.getDimension() > 0) {
                    SegmentPoint[] points = tripSegment.points;
                    // A segment with no points passes a null point to the locator.
                    SegmentPoint firstPoint = null;
                    if (points.length > 0) {
                        firstPoint = tripSegment.points[0];
                    }
                    // One locate call decides the value for all slots. For example, a result of 0
                    // with three slots makes them 0, 0, 0.
                    int location = ((PointLocator) this.listener).locate(firstPoint, ((SegmentGraph[]) this.payload)[targetIndex].shape);
                    int i = 0;
                    while (true) {
                        int[] locations = (int[]) ((SegmentTable) tripSegment.label).entries[targetIndex].locations;
                        if (i >= locations.length) {
                            break;
                        }
                        locations[i] = location;
                        i++;
                    }
                } else {
                    // When the target shape has dimension 0 or less, the locator is skipped and
                    // each slot gets the constant 2.
                    int i = 0;
                    while (true) {
                        int[] locations = (int[]) ((SegmentTable) tripSegment.label).entries[targetIndex].locations;
                        if (i >= locations.length) {
                            break;
                        }
                        locations[i] = 2;
                        i++;
                    }
                }
                ((ArrayList) this.binding).add(tripSegment);
            }
        }
    }

    /**
     * For every intersection on the segments of graph index, this makes sure a node exists through
     * the factory in items, then updates that node's location at index based on the segment's own
     * location there.
     */
    public void refreshMask(int index) {
        Iterator it = ((ArrayList) ((SegmentGraph[]) this.payload)[index].segments).iterator();
        while (it.hasNext()) {
            TripSegment tripSegment = (TripSegment) it.next();
            // The segment's location at index is read once and used for all of its intersections.
            int segmentLocation = ((SegmentTable) tripSegment.label).getLocation(index);
            for (SegmentIntersection intersection : (Collection<SegmentIntersection>) ((TreeMap) tripSegment.intersections.map).values()) {
                // addNode is called for every intersection point, so repeated points are passed on
                // to the factory each time.
                PlanarNode node = (PlanarNode) ((DelayedClickListener) this.items).addNode(intersection.point);
                // When the segment's location is 1, labelled nodes are flipped, so 1 becomes 0 and
                // anything else becomes 1; nodes with no label are skipped.
                if (segmentLocation == 1) {
                    SegmentTable nodeLabel = (SegmentTable) node.label;
                    if (nodeLabel == null) {
                        continue;
                    }
                    // Location 1 becomes 0, any other location becomes 1.
                    int nodeLocation = nodeLabel.getLocation(index);
                    ((SegmentTable) node.label).setLocation(index, nodeLocation == 1 ? 0 : 1);
                    continue;
                }
                // Only nodes whose locations at this index are all -1 get location 0.
                int i = 0;
                while (true) {
                    // A null label is treated as an empty location array, so the loop ends at once
                    // and falls to the step that creates a label.
                    int[] locations = node.label == null ? new int[0] : (int[]) ((SegmentTable) node.label).entries[index].locations;
                    // For example, [-1, -1, -1] scans to the end and is set to 0, while [-1, 0,
                    // -1] breaks at index 1 and is left unchanged.
                    if (i < locations.length) {
                        if (locations[i] != -1) {
                            break;
                        }
                        i++;
                        continue;
                    }
                    if (node.label == null) {
                        // A node with no label gets a new SegmentTable built with index and 0,
                        // which gives it location 0 at this index.
                        node.label = new SegmentTable(index, 0);
                    } else {
                        ((SegmentTable) node.label).setLocation(index, 0);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Finds crossings between the point range start0..end0 of this holder and start1..end1 of
     * other by recursive halving. Bounds that do not intersect cut off the recursion, and
     * single-segment pairs are tested exactly and recorded into both TripSegments and the
     * detector's flags.
     */
    public void splitIntersections(int start0, int end0, TripDialogHolder other, int start1, int end1, CrossingDetector detector) {
        SegmentPoint segmentPoint = ((SegmentPoint[]) this.listener)[start0];
        SegmentPoint segmentPoint2 = ((SegmentPoint[]) this.listener)[end0];
        SegmentPoint segmentPoint3 = ((SegmentPoint[]) other.listener)[start1];
        SegmentPoint segmentPoint4 = ((SegmentPoint[]) other.listener)[end1];
        // A range with end minus start equal to 1 is one segment, so two such ranges are tested
        // directly instead of being split.
        if (end0 - start0 == 1 && end1 - start1 == 1) {
            TripSegment tripSegment = (TripSegment) this.dialog;
            TripSegment tripSegment2 = (TripSegment) other.dialog;
            // The same segment in the same TripSegment is never tested against itself.
            if (tripSegment == tripSegment2 && start0 == start1) {
                return;
            }
            SegmentPoint segmentPoint5 = tripSegment.points[start0];
            SegmentPoint segmentPoint6 = tripSegment.points[start0 + 1];
            SegmentPoint segmentPoint7 = tripSegment2.points[start1];
            SegmentPoint segmentPoint8 = tripSegment2.points[start1 + 1];
            detector.crossing.compute(segmentPoint5, segmentPoint6, segmentPoint7, segmentPoint8);
            LineCrossing crossing = detector.crossing;
            if (crossing.hasIntersection()) {
                if (detector.recordIsolated) {
                    tripSegment.isolated = false;
                    tripSegment2.isolated = false;
                }
                // Within one TripSegment, a single-point touch between neighbouring segments is
                // their shared vertex. For a closed ring, so is a touch between the first and last
                // segments. Both cases return without recording anything.
                if (tripSegment == tripSegment2 && crossing.count == 1) {
                    if (Math.abs(start0 - start1) == 1) {
                        return;
                    }
                    SegmentPoint[] segmentPoints = tripSegment.points;
                    // The ring test compares the first and last points. For 5 points with equal
                    // ends, last is 4, so segments 0 and 4 are the pair being skipped.
                    if (segmentPoints[0].equals(segmentPoints[segmentPoints.length - 1])) {
                        int last = segmentPoints.length - 1;
                        if ((start0 == 0 && start1 == last) || (start1 == 0 && start0 == last)) {
                            return;
                        }
                    }
                }
                // Crossings are stored on both segments when includeProper is set; otherwise only
                // non-proper ones are stored. The 0 and 1 passed along mark which segment of the
                // pair each one is.
                if (detector.includeProper || !crossing.isProper()) {
                    tripSegment.addIntersections(crossing, start0, 0);
                    tripSegment2.addIntersections(crossing, start1, 1);
                }
                // For a proper crossing, hasProper is always set. hasProperInterior is set only if
                // no crossing point sits at any boundary node listed in either collection, or if
                // no collections were given.
                if (crossing.isProper()) {
                    ((SegmentPoint[]) crossing.points)[0].clone();
                    detector.hasProper = true;
                    // A crossing point at a boundary node in either collection returns early,
                    // leaving hasProperInterior untouched.
                    Collection[] collections = detector.boundaryNodes;
                    if (collections != null) {
                        Iterator it = collections[0].iterator();
                        while (it.hasNext()) {
                            SegmentPoint nodePoint = ((BoundaryNode) it.next()).point;
                            for (int i = 0; i < crossing.count; i++) {
                                if (((SegmentPoint[]) crossing.points)[i].samePosition(nodePoint)) {
                                    return;
                                }
                            }
                        }
                        Iterator it2 = collections[1].iterator();
                        while (it2.hasNext()) {
                            SegmentPoint nodePoint = ((BoundaryNode) it2.next()).point;
                            for (int i = 0; i < crossing.count; i++) {
                                if (((SegmentPoint[]) crossing.points)[i].samePosition(nodePoint)) {
                                    return;
                                }
                            }
                        }
                    }
                    detector.hasProperInterior = true;
                }
            }
        } else {
            // items and binding are reused as scratch Bounds, so each call overwrites them. Each
            // box is spanned only by the range's two end points.
            Bounds bounds = (Bounds) this.items;
            bounds.init(segmentPoint.x, segmentPoint2.x, segmentPoint.y, segmentPoint2.y);
            Bounds otherBounds = (Bounds) this.binding;
            otherBounds.init(segmentPoint3.x, segmentPoint4.x, segmentPoint3.y, segmentPoint4.y);
            if (bounds.intersects(otherBounds)) {
                // Worked example: ranges 0..1 and 0..4 give mid0 0 and mid1 2. Only the mid0..end0
                // half is non-empty, so it recurses with 0..2 and with 2..4.
                int mid0 = (start0 + end0) / 2;
                int mid1 = (start1 + end1) / 2;
                // A half is visited only when it holds at least one segment, which ends the
                // recursion once both ranges are single segments.
                if (start0 < mid0) {
                    if (start1 < mid1) {
                        splitIntersections(start0, mid0, other, start1, mid1, detector);
                    }
                    if (mid1 < end1) {
                        splitIntersections(start0, mid0, other, mid1, end1, detector);
                    }
                }
                if (mid0 < end0) {
                    if (start1 < mid1) {
                        splitIntersections(mid0, end0, other, start1, mid1, detector);
                    }
                    if (mid1 < end1) {
                        splitIntersections(mid0, end0, other, mid1, end1, detector);
                    }
                }
            }
        }
    }

    @Override
    public String toString() {
        // Only kind 2, built by the certificate constructor, gets a custom text; every other kind
        // uses Object's default.
        switch (this.kind) {
            case 2:
                StringBuilder sb = new StringBuilder();
                // The string slots are read back in the order they were stored: dialog, listener
                // and payload, then the certificate groups from items.
                sb.append("FontRequest {mProviderAuthority: " + (String) this.dialog + ", mProviderPackage: " + (String) this.listener + ", mQuery: " + (String) this.payload + ", mCertificates:");
                for (int i = 0; i < ((List) this.items).size(); i++) {
                    sb.append(" [");
                    List list = (List) ((List) this.items).get(i);
                    for (int j = 0; j < list.size(); j++) {
                        sb.append(" \"");
                        // Each certificate is Base64 encoded with flag 0, the DEFAULT mode. For
                        // example, one group of two certificates prints as [ "…" "…" ].
                        sb.append(Base64.encodeToString((byte[]) list.get(j), 0));
                        sb.append("\"");
                    }
                    sb.append(" ]");
                }
                sb.append("}");
                // This suffix is appended after the closing brace whatever the certificate count.
                sb.append("mCertificatesArray: 0");
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Kind 4: dialog starts as an empty list and listener as an ItemStore. binding wraps
     * DeferredAction 26 on this holder in a LazyValue, and items keeps the given source.
     */
    public TripDialogHolder(final ItemSource itemSource) {
        this.kind = 4;
        this.dialog = new ArrayList<>();
        this.listener = new ItemStore();
        this.binding = new LazyValue(new DeferredAction(26, this));
        this.items = itemSource;
    }

    /**
     * Kind 11 holder for the bill dialog; storing the Bill in payload is what showTripBill and
     * bindBill require.
     */
    public TripDialogHolder(Bill bill) {
        this.kind = 11;
        this.listener = null;
        this.payload = bill;
    }

    /**
     * Sets only the kind; every slot stays null until a method fills it.
     */
    public TripDialogHolder(int i) {
        this.kind = i;
    }

    /**
     * Stores the five views in the generic slots in argument order: root, back button, list,
     * description and flipper go to dialog, listener, payload, items and binding.
     */
    public TripDialogHolder(RelativeLayout relativeLayout, View view, View view2, View view3, View view4, int i) {
        this.kind = i;
        this.dialog = relativeLayout;
        this.listener = view;
        this.payload = view2;
        this.items = view3;
        this.binding = view4;
        // Kind 7 (fragment_accessibility, AccessibilityFragment): the same views under the names
        // the screen and its reply handler (CallbackDispatcher 20) read.
        this.root = relativeLayout;
        this.btnBack = view;
        this.rcvTrip = view2;
        this.descriptionText = view3;
        this.vfLoader = this.viewFlipper = view4;
    }

    /** Kind 7 view names: root, back button, list, description text and loader flipper. */
    public Object root;
    public Object btnBack;
    public Object rcvTrip;
    public Object descriptionText;
    public Object vfLoader;
    public Object viewFlipper;

    /**
     * Used by showStationDialog with kind 5. dialog gets the close button, listener the enter
     * button, payload the card, items the list, and binding the name text; the root layout is not
     * stored.
     */
    public TripDialogHolder(RelativeLayout relativeLayout, AppCompatButton button, View view, View view2, View view3, View view4, int i) {
        this.kind = i;
        this.dialog = button;
        this.listener = view;
        this.payload = view2;
        this.items = view3;
        this.binding = view4;
    }

    /**
     * Sets the kind and nulls items and binding; the flag is not stored.
     */
    public TripDialogHolder(int i, boolean flag) {
        this.kind = i;
        this.items = null;
        this.binding = null;
    }

    /**
     * Kind 2 holder whose toString prints these values. Authority, package and certificates are
     * checked non-null, but query may be null.
     */
    public TripDialogHolder(String providerAuthority, String providerPackage, String query, List<List<byte[]>> certificates) {
        this.kind = 2;
        this.dialog = Objects.requireNonNull(providerAuthority);
        this.listener = Objects.requireNonNull(providerPackage);
        this.payload = query;
        this.items = Objects.requireNonNull(certificates);
        // binding gets an id string joining the three parts with dashes, for example a, b and q
        // give a-b-q.
        this.binding = providerAuthority + "-" + providerPackage + "-" + query;
    }

    /**
     * Kind 1: the context and config must be non-null. The callback is stored as given, next to an
     * ActivityUtils with code 4 and AppCallbacks with code 21.
     */
    public TripDialogHolder(Application application, AppConfig config, StartupCallback callback) {
        kind = 1;
        Checks.notNull("context", application);
        Checks.notNull("config", config);
        this.dialog = application;
        this.listener = config;
        this.payload = callback;
        this.items = new ActivityUtils(application, 4);
        this.binding = new AppCallbacks(21);
    }

    /**
     * Builds and shows a station dialog for stationId, starts the matching request, and wires its
     * buttons. Kind 12 lists station trips in a non-cancelable dialog; every other kind lists
     * station turns in a cancelable one.
     */
    public void showStationDialog(final int stationId) {
        switch (this.kind) {
            case 12: {
                // requestFeature(1) on the next line must come before setContentView, as in
                // showTripBill.
                this.dialog = new Dialog(MyApp.currentActivity);
                ((Dialog) this.dialog).getWindow().requestFeature(1);
                View inflate = LayoutInflater.from(MyApp.currentActivity).inflate(LayoutIds.dialog_station, null, false);
                int viewId = ViewIds.btnClose;
                AppCompatButton appCompatButton = (AppCompatButton) ViewFinder.findById(ViewIds.btnClose, inflate);
                if (appCompatButton != null) {
                    viewId = ViewIds.btnEnterStation;
                    AppCompatButton appCompatButton2 = (AppCompatButton) ViewFinder.findById(ViewIds.btnEnterStation, inflate);
                    if (appCompatButton2 != null) {
                        viewId = ViewIds.cardManualStRegister;
                        CardView cardView = (CardView) ViewFinder.findById(ViewIds.cardManualStRegister, inflate);
                        if (cardView != null) {
                            viewId = ViewIds.rcvStationTrips;
                            RecyclerView recyclerView = (RecyclerView) ViewFinder.findById(ViewIds.rcvStationTrips, inflate);
                            if (recyclerView != null) {
                                viewId = ViewIds.stName;
                                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findById(ViewIds.stName, inflate);
                                if (appCompatTextView != null) {
                                    RelativeLayout relativeLayout = (RelativeLayout) inflate;
                                    // A kind 5 holder stores these views, and the code below
                                    // reaches them through its slots: items is the list, binding
                                    // the name, listener enter, dialog close, payload the card.
                                    this.payload = new TripDialogHolder(relativeLayout, appCompatButton, appCompatButton2, cardView, recyclerView, appCompatTextView, 5);

                                    ((Dialog) this.dialog).setContentView(relativeLayout);

                                    ((Dialog) this.dialog).getWindow().setBackgroundDrawable(new ColorDrawable(0));

                                    // The attributes are written back unchanged, and the
                                    // transparent background above lets the layout's own shape
                                    // show.
                                    WindowManager.LayoutParams attributes = ((Dialog) this.dialog).getWindow().getAttributes();
                                    ((Dialog) this.dialog).getWindow().setAttributes(attributes);
                                    ((Dialog) this.dialog).setCancelable(false);
                                    // items and the adapter share this empty list object, so the
                                    // list is blank until something adds rows to it.
                                    ArrayList arrayList = new ArrayList();
                                    this.items = arrayList;
                                    MixedListAdapter adapter = new MixedListAdapter(0);
                                    adapter.items = arrayList;
                                    this.binding = adapter;
                                    ((RecyclerView) ((TripDialogHolder) this.payload).items).setAdapter(adapter);
                                    ((RecyclerView) ((TripDialogHolder) this.payload).items).setLayoutManager(new LinearLayoutManager(MyApp.currentActivity));

                                    // The reply is handed to CallbackDispatcher code 11 with this
                                    // holder, so this.items, this.binding and this.payload must
                                    // keep what was set above.
                                    new ApiClient().create(true).getStationTrips(stationId).enqueue(new CallbackDispatcher(11, this));
                                    ((AppCompatTextView) ((TripDialogHolder) this.payload).binding).setText("ایستگاه " + stationId);

                                    ((AppCompatButton) ((TripDialogHolder) this.payload).listener).setOnClickListener(new RunAndDismissListener(this, 0));
                                    ((AppCompatButton) ((TripDialogHolder) this.payload).dialog).setOnClickListener(new RunAndDismissListener(this, 1));

                                    ((CardView) ((TripDialogHolder) this.payload).payload).setVisibility((MyApp.settings.preferences.getInt("key29", 0) != 1) ? View.GONE : View.VISIBLE);
                                    ((Dialog) this.dialog).show();

                                    return;
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId)));
            }

            // The turn variant uses the GetTripBinding field names rather than generic slots, and
            // adds a loader flipper.
            default: {
                this.dialog = new Dialog(MyApp.currentActivity);
                ((Dialog) this.dialog).getWindow().requestFeature(1);
                View inflate = LayoutInflater.from(MyApp.currentActivity).inflate(LayoutIds.dialog_station_turn, null, false);
                int viewId = ViewIds.btnClose;
                AppCompatButton appCompatButton = (AppCompatButton) ViewFinder.findById(ViewIds.btnClose, inflate);
                if (appCompatButton != null) {
                    viewId = ViewIds.btnEnterStation;
                    AppCompatButton appCompatButton2 = (AppCompatButton) ViewFinder.findById(ViewIds.btnEnterStation, inflate);
                    if (appCompatButton2 != null) {
                        viewId = ViewIds.cardManualStRegister;
                        CardView cardView = (CardView) ViewFinder.findById(ViewIds.cardManualStRegister, inflate);
                        if (cardView != null) {
                            viewId = ViewIds.container;
                            FrameLayout frameLayout = (FrameLayout) ViewFinder.findById(ViewIds.container, inflate);
                            if (frameLayout != null) {
                                viewId = ViewIds.lstTurn;
                                RecyclerView recyclerView = (RecyclerView) ViewFinder.findById(ViewIds.lstTurn, inflate);
                                if (recyclerView != null) {
                                    viewId = ViewIds.stName;
                                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findById(ViewIds.stName, inflate);
                                    if (appCompatTextView != null) {
                                        viewId = ViewIds.vfLoader;
                                        ViewFlipper viewFlipper = (ViewFlipper) ViewFinder.findById(ViewIds.vfLoader, inflate);
                                        if (viewFlipper != null) {
                                            RelativeLayout relativeLayout = (RelativeLayout) inflate;
                                            // The root RelativeLayout is the first argument,
                                            // followed by the six views found above in lookup
                                            // order.
                                            this.payload = new GetTripBinding(relativeLayout, appCompatButton, appCompatButton2, cardView, recyclerView, appCompatTextView, viewFlipper);

                                            ((Dialog) this.dialog).setContentView(relativeLayout);

                                            ((Dialog) this.dialog).getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                            // As in the kind 12 branch, the attributes are applied
                                            // unchanged. This dialog can be cancelled, while the
                                            // trips one cannot.
                                            WindowManager.LayoutParams attributes = ((Dialog) this.dialog).getWindow().getAttributes();
                                            ((Dialog) this.dialog).getWindow().setAttributes(attributes);
                                            ((Dialog) this.dialog).setCancelable(true);
                                            // The adapter, with code 1, and items share one empty
                                            // list, and the loader flipper starts on child 0.
                                            ArrayList arrayList = new ArrayList();
                                            this.items = arrayList;
                                            MixedListAdapter adapter = new MixedListAdapter(1);
                                            adapter.items = arrayList;
                                            this.binding = adapter;
                                            ((RecyclerView) ((GetTripBinding) this.payload).lstTurn).setAdapter(adapter);
                                            ((RecyclerView) ((GetTripBinding) this.payload).lstTurn).setLayoutManager(new LinearLayoutManager(MyApp.currentActivity));
                                            ((ViewFlipper) ((GetTripBinding) this.payload).vfLoader).setDisplayedChild(0);
                                            // The reply goes to CallbackDispatcher code 12, with
                                            // enter and close wired to DismissDialogListener cases
                                            // 0 and 1 below. The manual-register card is visible
                                            // only when preference key29 is 1, and its default of
                                            // 0 keeps it hidden.
                                            new ApiClient().create(true).getStationTurns(stationId).enqueue(new CallbackDispatcher(12, this));
                                            ((AppCompatTextView) ((GetTripBinding) this.payload).stName).setText("ایستگاه " + stationId);

                                            ((AppCompatButton) ((GetTripBinding) this.payload).btnEnterStation).setOnClickListener(new DismissDialogListener(this, 0));
                                            ((AppCompatButton) ((GetTripBinding) this.payload).btnClose).setOnClickListener(new DismissDialogListener(this, 1));

                                            ((CardView) ((GetTripBinding) this.payload).cardManualStRegister).setVisibility((MyApp.settings.preferences.getInt("key29", 0) != 1) ? View.GONE : View.VISIBLE);
                                            ((Dialog) this.dialog).show();

                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // As in the kind 12 branch, viewId names the first view that could not be found.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId)));
            }
        }
    }
}
