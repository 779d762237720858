package app.ui.handlers;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Registers the appcompat delegate's saved-state provider and context listener at construction,
 * before onCreate can restore state.
 */
public abstract class AppCompatBaseActivity extends AppCompatActivity {
    public AppCompatBaseActivity() {
        // AppCompatActivity's constructor registers the delegate's state provider
        // ("androidx:appcompat") and context listener.
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
