package app.ui.handlers;

import android.os.Bundle;

import compat.CompatActivity;
import compat.DelegateContextListener;
import compat.DelegateStateProvider;

/**
 * Registers the appcompat delegate's saved-state provider and context listener at construction,
 * before onCreate can restore state.
 */
public abstract class AppCompatBaseActivity extends CompatActivity {
    public AppCompatBaseActivity() {
        // The key "androidx:appcompat" must stay unique within the registry.
        savedStateController.registry.registerProvider("androidx:appcompat", new DelegateStateProvider(this));
        addContextListener(new DelegateContextListener(this));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
