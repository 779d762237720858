/*
 * Turns Retrofit replies into screen updates, with kind choosing the fragment type that target is
 * cast to and the branch that runs; kind 7 receives onMapReady instead. onResponse and onFailure
 * mirror each other per kind. A reply, even an unsuccessful one, replaces the list contents, while
 * a network failure keeps the list and only picks the flipper page again. Each branch of the two
 * reply methods that touches views first returns when the binding is null.
 */
package app.screens;

import android.content.Intent;
import android.widget.ViewFlipper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import api.ApiClient;
import app.helper.AppUtils;
import app.map.MapReadyCallback;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.ReportSummery;
import ir.welvotia.driver.view.activities.MainActivity;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply handler of the list and page requests of the screens, picked by kind:
 * 0 PerformanceFragment (the page address to open in its web view), 1 ReportSummaryFragment
 * (income summary and last week's chart), 3 StationTurnsFragment (stations with turns),
 * 4 TripShareHistoryFragment (shared taxi-meter history), 5 AvailableTripsFragment (free trips),
 * 6 CurrentTripsFragment (current trips), 8 TripRequestFragment (reply of accepting an offer),
 * 9 TripCloseHistoryFragment (closed trips), 10 TripManageFragment (trips to manage).
 * Kind 7 is TripMapFragment's MapLibre map-ready callback: the map draws the trip once it is up.
 * A list fills the list the screen's adapter shows and turns the loader flipper to the list
 * (child 1) or to the empty page (child 2); a reply that comes after the screen dropped its views
 * (binding null) is ignored.
 */
public class TripListCallback implements Callback, MapReadyCallback {

    /**
     * kind picks the branch in each callback method and the type target is cast to. Nothing checks
     * the pair before the cast, so the two must match.
     */
    public final int kind;
    public final Object target;

    public TripListCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Serves kind 7; target is cast to TripMapFragment without looking at kind.
     */
    @Override
    public void onMapReady() {
        ((TripMapFragment) target).showTripOnMap();
    }

    @Override
    public void onResponse(Call call, Response response) {
        // An unsuccessful reply counts as no body, so list kinds treat a non-2xx reply like an
        // empty list. Only kind 8 looks at the error body.
        Object body = response.isSuccessful() ? response.body() : null;
        switch (kind) {
            case 0: {
                PerformanceFragment fragment = (PerformanceFragment) target;
                // The body's whole text is loaded as the page address; with no body the web view
                // keeps what it shows.
                if (fragment.binding != null && body != null) {
                    fragment.binding.webView.loadUrl(text(body));
                }
                return;
            }
            case 1: {
                ReportSummaryFragment fragment = (ReportSummaryFragment) target;
                if (fragment.binding == null) {
                    return;
                }
                if (body == null) {
                    // Without figures the loader still moves to child 1, so the loading page does
                    // not stay up; the text fields keep their previous values.
                    fragment.binding.vfLoader.setDisplayedChild(1);
                    return;
                }
                ReportSummery summary = (ReportSummery) body;
                fragment.binding.txtActivityTime.setText(AppUtils.formatNumber("" + summary.getActivityTime()));
                fragment.binding.txtDistanceKM.setText(AppUtils.formatNumber("" + summary.getDistance()));
                fragment.binding.txtGrossIncome.setText(AppUtils.formatNumber("" + summary.getGrossIncome()));
                fragment.binding.txtTripCount.setText(AppUtils.formatNumber("" + summary.getTripCount()));
                // The chart is filled only when the reply has last week's data; otherwise
                // populateChart is not called.
                if (summary.getLastWeek() != null) {
                    ReportSummaryFragment.populateChart(fragment, summary.getLastWeek());
                }
                fragment.binding.vfLoader.setDisplayedChild(1);
                return;
            }
            case 3: {
                StationTurnsFragment fragment = (StationTurnsFragment) target;
                if (fragment.binding == null) {
                    return;
                }
                // fill runs before refresh so the adapter redraws the new contents, and the page
                // is chosen from the list after filling.
                fill(fragment.turns, body);
                fragment.adapter.refresh();
                // this screen's flipper has the list first (0), loading (1), empty (2)
                ((ViewFlipper) fragment.binding.vfLoader).setDisplayedChild(fragment.turns.isEmpty() ? 2 : 0);
                return;
            }
            case 4: {
                TripShareHistoryFragment fragment = (TripShareHistoryFragment) target;
                if (fragment.binding == null) {
                    return;
                }
                // For the list kinds, a null body clears the list: a 500 reply leaves it empty,
                // and showList then picks page 2.
                fill(fragment.trips, body);
                fragment.historyAdapter.notifyDataSetChanged();
                showList(fragment.binding.vfLoader, fragment.trips);
                return;
            }
            case 5: {
                AvailableTripsFragment fragment = (AvailableTripsFragment) target;
                if (fragment.binding == null) {
                    return;
                }
                fill(fragment.trips, body);
                fragment.adapter.notifyDataSetChanged();
                showList(fragment.binding.vfLoader, fragment.trips);
                return;
            }
            case 6: {
                CurrentTripsFragment fragment = (CurrentTripsFragment) target;
                if (fragment.binding == null) {
                    return;
                }
                fill(fragment.trips, body);
                fragment.adapter.notifyDataSetChanged();
                // This screen's loader flipper is the binding field named fourth.
                showList((ViewFlipper) fragment.binding.fourth, fragment.trips);
                return;
            }
            case 8: {
                TripRequestFragment fragment = (TripRequestFragment) target;
                // On success the body's text is the message; otherwise errorText takes it from the
                // error body. A blank message shows no toast.
                String message = body != null ? text(body) : errorText(response);
                if (!AppUtils.isBlank(message)) {
                    MyApp.showToastLong(message);
                }
                // Keyed to the status, not the body: a 2xx reply with no body still sends the
                // broadcast and the refresh.
                if (response.isSuccessful()) {
                    // the offer is taken: its page leaves the offer screen and the home screen syncs
                    Intent taken = new Intent("closeTrip");
                    taken.putExtra("tripInfo", fragment.trip.getTripCode());
                    LocalBroadcastManager.getInstance(MyApp.appContext).sendBroadcast(taken);
                    MainActivity.refreshLocation();
                }
                return;
            }
            case 9: {
                TripCloseHistoryFragment fragment = (TripCloseHistoryFragment) target;
                if (fragment.binding == null) {
                    return;
                }
                fill(fragment.trips, body);
                fragment.adapter.notifyDataSetChanged();
                showList(fragment.binding.vfLoader, fragment.trips);
                return;
            }
            default: {
                TripManageFragment fragment = (TripManageFragment) target;
                if (fragment.binding == null) {
                    return;
                }
                fill(fragment.trips, body);
                fragment.adapter.notifyDataSetChanged();
                showList(fragment.binding.vfLoader, fragment.trips);
            }
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // On a network failure, kinds 0 and 8 stay silent. The other kinds do not call fill, so
        // the list they show is kept and only the flipper page is picked again.
        switch (kind) {
            case 0:
            case 8:
                return;
            case 1: {
                ReportSummaryFragment fragment = (ReportSummaryFragment) target;
                if (fragment.binding != null) {
                    // Same page as a reply without figures, so the loader is dismissed on failure
                    // too.
                    fragment.binding.vfLoader.setDisplayedChild(1);
                }
                return;
            }
            case 3: {
                StationTurnsFragment fragment = (StationTurnsFragment) target;
                if (fragment.binding != null) {
                    ((ViewFlipper) fragment.binding.vfLoader).setDisplayedChild(fragment.turns.isEmpty() ? 2 : 0);
                }
                return;
            }
            case 4: {
                TripShareHistoryFragment fragment = (TripShareHistoryFragment) target;
                if (fragment.binding != null) {
                    showList(fragment.binding.vfLoader, fragment.trips);
                }
                return;
            }
            case 5: {
                AvailableTripsFragment fragment = (AvailableTripsFragment) target;
                if (fragment.binding != null) {
                    showList(fragment.binding.vfLoader, fragment.trips);
                }
                return;
            }
            case 6: {
                CurrentTripsFragment fragment = (CurrentTripsFragment) target;
                if (fragment.binding != null) {
                    showList((ViewFlipper) fragment.binding.fourth, fragment.trips);
                }
                return;
            }
            case 9: {
                TripCloseHistoryFragment fragment = (TripCloseHistoryFragment) target;
                if (fragment.binding != null) {
                    showList(fragment.binding.vfLoader, fragment.trips);
                }
                return;
            }
            default: {
                TripManageFragment fragment = (TripManageFragment) target;
                if (fragment.binding != null) {
                    showList(fragment.binding.vfLoader, fragment.trips);
                }
            }
        }
    }

    /** Replaces the shown list with the reply's items (an empty reply empties it). */
    public static void fill(ArrayList list, Object body) {
        // A null list is left alone. A body that is not a Collection, null included, leaves the
        // list cleared and empty.
        if (list == null) {
            return;
        }
        list.clear();
        if (body instanceof Collection) {
            // Items are copied as they are, with no check on their element type.
            list.addAll((Collection) body);
        }
    }

    /** Loader page 1 (the list) when there is something to show, else page 2 (empty). */
    public static void showList(ViewFlipper loader, ArrayList list) {
        // With 3 items this shows child 1; an empty or null list shows child 2.
        // StationTurnsFragment does not use it, because its flipper order differs.
        loader.setDisplayedChild(list != null && !list.isEmpty() ? 1 : 2);
    }

    public static String text(Object body) {
        try {
            // string() reads the whole body in one go; an IOException yields an empty string
            // instead of propagating.
            return ((ResponseBody) body).string();
        } catch (IOException e) {
            return "";
        }
    }

    /** A refusal's message: its body is the app's Error model (title, message). */
    public static String errorText(Response response) {
        String text;
        try {
            // A missing error body gives an empty string, which gson parses to null, so the empty
            // text is what comes back.
            text = response.errorBody() != null ? response.errorBody().string() : "";
        } catch (IOException e) {
            return "";
        }
        try {
            ir.welvotia.driver.model.Error error = ApiClient.gson().fromJson(text, ir.welvotia.driver.model.Error.class);
            // A JSON error with a message yields that message, so {"message":"m"} gives m. JSON
            // without one yields the raw text.
            return error != null && error.getMessage() != null ? error.getMessage() : text;
        } catch (JsonSyntaxException e) {
            // Text that does not parse as that model comes back unchanged.
            return text;
        }
    }
}
