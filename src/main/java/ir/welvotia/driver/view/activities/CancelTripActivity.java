/*
 * Full-screen alert that can show over the lock screen. onCreate builds the view binding by hand
 * and shows the pushMessage extra. onResume starts an alert sound and looping vibration, and
 * onDestroy stops both and opens the splash screen. The vibrator is kept in the shared
 * AppUtils.vibrator field so that onDestroy can cancel what onResume started.
 */
package ir.welvotia.driver.view.activities;

import app.dependency.ActivityBinding;

import app.helper.ActivityUtils;
import app.helper.AppUtils;

import app.res.ColorIds;
import res.R.LayoutIds;
import app.res.RawResources;
import res.R.ViewIds;

import textinput.ClickListener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.skyfishjy.library.RippleBackground;

import views.ViewFinder;

import app.ui.handlers.AppCompatBaseActivity;

import ir.welvotia.driver.controller.MyApp;

public class CancelTripActivity extends AppCompatBaseActivity {

  public static final int DEFAULT_FLAG = 0;

  public ActivityBinding binding;

  @Override
  public final void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

    // These flags let the window appear over the keyguard and turn the screen on;
    // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

    getWindow().setStatusBarColor(getResources().getColor(ColorIds.red));

    View view = getLayoutInflater().inflate(LayoutIds.activity_cancel_trip, null, false);
    RelativeLayout layout = (RelativeLayout) view;
    // id is updated before each lookup, so when a required view is missing, control falls through
    // to the exception, which names that view's resource.
    int id = ViewIds.btnAccept;
    AppCompatButton button = (AppCompatButton) ViewFinder.findChildViewById(id, view);
    if (button != null) {
      id = ViewIds.rbContent;
      RippleBackground background = (RippleBackground) ViewFinder.findChildViewById(id, view);
      if (background != null) {
        id = ViewIds.txtDesc;
        AppCompatTextView txtDesc = (AppCompatTextView) ViewFinder.findChildViewById(id, view);
        if (txtDesc != null) {
          id = ViewIds.txtType;
          // txtType must be present in the layout but is not kept in the binding
          if ((AppCompatTextView) ViewFinder.findChildViewById(id, view) != null) {
            binding = new ActivityBinding(layout, button, background, txtDesc, 19);
            setContentView(layout);

            ((AppCompatButton) binding.btnAccept).setOnClickListener(new ClickListener(4, this));

            ((RippleBackground) binding.rbContent).startRippleAnimation();
            // getExtras() returns null when the intent has no extras, which would throw here; a
            // missing pushMessage key gives null, and the text view then shows empty text.
            String p = getIntent().getExtras().getString("pushMessage");
            ((AppCompatTextView) binding.txtDesc).setText(p);
            return;
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final void onDestroy() {
      super.onDestroy();

      // Cancels the vibration onResume started; onPause stops neither sound nor vibration, so both
      // run until the activity is destroyed.
      Vibrator vibrator = AppUtils.vibrator;
      if(vibrator != null) {
        vibrator.cancel();
      }

      ActivityUtils.stopSound();
      // Runs on every destruction, so the splash screen is launched whenever this alert goes away.
      startActivity(new Intent(this, SplashActivity.class));
  }

  @Override
  public final void onPause() {
      super.onPause();
  }

  @Override
  public final void onResume() {
    super.onResume();

    MyApp.currentActivity = this;
    // stored alert sound, falling back to the error tone
    int ttsId = MyApp.appPreferences.preferences.getInt("key50",
            RawResources.error);
    Uri uu = AppUtils.getResourceUri(this, ttsId);

    ActivityUtils.playSound(this, uu);

    Context context = MyApp.appContext;
    try {
      AppUtils.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
      // Even indices are pauses and odd ones vibrations: a 0 ms wait, a 1000 ms buzz, then a loop
      // from index 2 of 5×800 + 4×1000 = 8000 ms that starts and ends on a pause, giving 1600 ms
      // of silence at each wrap.
      long[] pattern = new long[]{0, 1000, 800, 1000, 800, 1000, 800, 1000, 800, 1000, 800};
      // repeats from index 2 until cancelled
      AppUtils.vibrator.vibrate(pattern, 2);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
