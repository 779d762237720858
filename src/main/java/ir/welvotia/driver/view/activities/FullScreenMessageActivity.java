/*
 * Full-screen message that can show over the lock screen. onCreate builds its view binding by
 * hand, plays the sound file named by the filePath extra and loads the imageUrl extra into the
 * image view. onDestroy stops sound and any stored vibrator and opens the splash screen, while
 * onResume only records this as the current activity.
 */
package ir.welvotia.driver.view.activities;

import app.helper.AppUtils;
import app.helper.ActivityUtils;

import app.res.ColorIds;
import res.R.LayoutIds;
import res.R.ViewIds;

import databinding.FullScreenBinding;

import textinput.ClickListener;

import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.FileProvider;

import com.squareup.picasso.Picasso;

import views.ViewFinder;

import app.ui.handlers.AppCompatBaseActivity;

import ir.welvotia.driver.controller.MyApp;

import java.io.File;
import java.util.Objects;

public class FullScreenMessageActivity extends AppCompatBaseActivity {

  public static final int DEFAULT_FLAG = 0;

  public FullScreenBinding binding;

  @Override
  public final void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

    getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

    getWindow().setStatusBarColor(getResources().getColor(ColorIds.red));

    View view = getLayoutInflater().inflate(LayoutIds.activity_full_screen_message, null, false);
    RelativeLayout layout = (RelativeLayout) view;
    // id is updated before each lookup so the final exception names whichever required view was
    // missing.
    int id = ViewIds.btnAccept;
    AppCompatButton button = (AppCompatButton) ViewFinder.findChildViewById(id, view);
    if (button != null) {
      id = ViewIds.imgMessage;
      AppCompatImageView imgMessage = (AppCompatImageView) ViewFinder.findChildViewById(id, view);
      if (imgMessage != null) {
        binding = new FullScreenBinding(layout, button, imgMessage);
        setContentView(layout);

        binding.btnAccept.setOnClickListener(new ClickListener(5, this));

        BaseBundle extras = getIntent().getExtras();
        // Throws NullPointerException when the intent has no extras, before any view is filled.
        Objects.requireNonNull(extras);
        Uri uri = null;
        String filePath = extras.getString("filePath");
        String imageUrl = getIntent().getExtras().getString("imageUrl");

        try {
          // A null filePath makes the File constructor throw, and the catch absorbs it, so the
          // screen still appears without sound.
          File file1 = new File(filePath);
          if (Build.VERSION.SDK_INT >= 24) {
            // From API 24 a content URI is built instead of a file URI; the authority must match a
            // FileProvider declared in the manifest, and a file outside its configured paths makes
            // getUriForFile throw.
            uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file1);
          } else {
            uri = Uri.fromFile(file1);
          }
          ActivityUtils.playSound(this, uri);
        } catch (Exception e) {
          e.printStackTrace();
        }
        try {
          // Picasso loads asynchronously, so the catch covers only errors raised while starting
          // the request, and the null callback leaves load failures unreported.
          Picasso.get().load(imageUrl).into(binding.imgMessage, null);
        } catch (Exception e) {
          e.printStackTrace();
        }
        return;
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final void onDestroy() {
      super.onDestroy();

      // This screen never starts vibration itself but still cancels whatever vibrator
      // AppUtils.vibrator holds.
      Vibrator vibrator = AppUtils.vibrator;
      if(vibrator != null) {
        vibrator.cancel();
      }

      ActivityUtils.stopSound();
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
  }
}
