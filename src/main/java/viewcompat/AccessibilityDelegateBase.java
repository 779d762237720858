/*
 * AndroidX's AccessibilityDelegateCompat as the copied Material accessibility delegates
 * (app.dialog.AccessibilityDelegateWrapper) extend it: delegate is the platform delegate that
 * fills the defaults, and the node-info hook receives the node as an accessibility.NodeInfo.
 */
package viewcompat;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import accessibility.NodeInfo;

public class AccessibilityDelegateBase extends AccessibilityDelegateCompat {
    public final View.AccessibilityDelegate delegate;

    public AccessibilityDelegateBase() {
        this(new View.AccessibilityDelegate());
    }

    public AccessibilityDelegateBase(View.AccessibilityDelegate delegate) {
        super(delegate);
        this.delegate = delegate;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        onInitializeAccessibilityNodeInfo(host, new NodeInfo(info));
    }

    public void onInitializeAccessibilityNodeInfo(View host, NodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info.compat);
    }
}
