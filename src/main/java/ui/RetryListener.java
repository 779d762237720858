/*
 * "Try again" action of the blocked-app dialog (kind 10): runs the blocked-app check of the
 * splash screen again with the same list, so the start continues once the app is removed.
 */
package ui;

import java.util.List;

import app.dialogs.Action;
import ir.welvotia.driver.model.BlockedApp;
import ir.welvotia.driver.view.activities.SplashActivity;

public final class RetryListener implements Action {
    public final SplashActivity activity;
    public final List<BlockedApp> blockedApps;
    public final int kind;

    public RetryListener(SplashActivity activity, List<BlockedApp> blockedApps, int kind, boolean unused) {
        this.activity = activity;
        this.blockedApps = blockedApps;
        this.kind = kind;
    }

    @Override
    public void run() {
        SplashActivity.checkBlockedApps(activity, blockedApps);
    }
}
