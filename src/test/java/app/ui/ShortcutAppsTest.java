/*
 * Shortcut apps: the main screen asks GET private/shortcuts and shows the icon
 * of each listed app that is installed (the others stay hidden); tapping an icon launches that app.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import ir.welvotia.driver.R;
import ir.welvotia.driver.view.activities.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowPackageManager;

import support.AppTest;
import support.Driver;

public class ShortcutAppsTest extends AppTest {

    @Test
    public void installedShortcutAppIsShownAndLaunched() throws Exception {
        ComponentName messenger = installMessenger();
        ListView shortcuts = shortcutsOnMain();
        View maps = shortcuts.getChildAt(0);
        View telegram = shortcuts.getChildAt(1);
        assertEquals(View.GONE, maps.findViewById(R.id.rlRoot).getVisibility());
        assertEquals(View.VISIBLE, telegram.findViewById(R.id.rlRoot).getVisibility());

        telegram.findViewById(R.id.imgMyLocation).performClick();
        Intent launch = shadowOf(host.app()).peekNextStartedActivity();
        assertEquals(messenger, launch.getComponent());
        assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /**
     * A row that the list recycles for another app shows that app: the hidden maps row, handed back
     * to the adapter for the messenger, turns visible with the messenger's icon and launches it.
     */
    @Test
    public void recycledRowShowsItsOwnApp() throws Exception {
        ComponentName messenger = installMessenger();
        ListView shortcuts = shortcutsOnMain();
        View maps = shortcuts.getChildAt(0);

        // what the list does while scrolling: row 0's view is reused for row 1
        View telegram = shortcuts.getAdapter().getView(1, maps, shortcuts);
        assertEquals(View.VISIBLE, telegram.findViewById(R.id.rlRoot).getVisibility());
        ImageView icon = telegram.findViewById(R.id.imgMyLocation);
        assertSame(host.app().getPackageManager().getApplicationIcon(messenger.getPackageName()), icon.getDrawable());

        icon.performClick();
        Intent launch = shadowOf(host.app()).peekNextStartedActivity();
        assertNotNull(launch);
        assertEquals(messenger, launch.getComponent());
    }

    /** Of the stand-in's two shortcut apps only the messenger is installed, with an icon and a launcher activity. */
    private ComponentName installMessenger() {
        ShadowPackageManager packages = shadowOf(host.app().getPackageManager());
        ComponentName messenger = new ComponentName("org.telegram.messenger", "org.telegram.ui.LaunchActivity");
        android.content.pm.PackageInfo app = new android.content.pm.PackageInfo();
        app.packageName = messenger.getPackageName();
        app.applicationInfo = new android.content.pm.ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        packages.installPackage(app);
        packages.setApplicationIcon(app.packageName, new android.graphics.drawable.ColorDrawable(0xff2aa1da));
        packages.addActivityIfNotPresent(messenger);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(messenger, launcher);
        return messenger;
    }

    /** Logs in and waits until the main screen's shortcut list has a row for each of the two apps (maps, then the messenger). */
    private ListView shortcutsOnMain() throws Exception {
        MainActivity main = Driver.loginToMain(host);
        ListView shortcuts = main.findViewById(R.id.lstShortcutApp);
        assertTrue(host.runUntil(20000, () -> shortcuts.getAdapter().getCount() == 2 && shortcuts.getChildCount() == 2));
        return shortcuts;
    }
}
