package app.ui.handlers;

import android.content.SharedPreferences;

import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.Status;
import ir.welvotia.driver.view.activities.MainActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
 * Retrofit callback picked by kind, plus the static end point of the fake-GPS picker.
 * Kind 4 answers the dynamic contact request (GET private/{path}) with the server's message,
 * kind 5 the "leave the station" request (it refreshes the main screen's location and station
 * state). Kind 15 is handed to MapController.attach by the fake-GPS register button; the map
 * controllers send the picked point to setMapCenter.
 */
public final class SessionFactory implements Callback {
    public final int kind;

    public SessionFactory(int kind) {
        this.kind = kind;
    }

    /**
     * The driver picked this point on the fake-GPS map: it becomes the selected location the
     * location service reports as fake position (key72/key73, switched on by key74), and the
     * picker closes; going back refreshes the main screen's fake-GPS indicator.
     */
    public static void setMapCenter(double latitude, double longitude) {
        SharedPreferences.Editor editor = MyApp.settings.prefs.edit();
        editor.putFloat("key72", (float) latitude);
        editor.putFloat("key73", (float) longitude);
        editor.putBoolean("key74", true);
        editor.commit();
        if (MyApp.currentActivity != null) {
            MyApp.currentActivity.onBackPressed();
        }
    }

    /** The MapLibre controller's name for setMapCenter. */
    public static void onCenterSelected(double latitude, double longitude) {
        setMapCenter(latitude, longitude);
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (kind) {
            case 4:
                if (response.isSuccessful() && response.body() != null) {
                    MyApp.showToastLong(((Status) response.body()).getMsg());
                } else {
                    MyApp.showToastLong("خطا در ارتباط با سرور");
                }
                break;
            case 5:
                MainActivity.refreshLocation();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        t.printStackTrace();
        switch (kind) {
            case 4:
                MyApp.showToastLong("خطا در ارتباط با سرور");
                break;
            case 5:
                MainActivity.refreshLocation();
                break;
            default:
                break;
        }
    }
}
