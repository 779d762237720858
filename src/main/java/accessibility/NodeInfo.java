/*
 * An accessibility node being filled in (AndroidX's AccessibilityNodeInfoCompat) as the copied
 * Material delegates (app.dialog.AccessibilityDelegateWrapper) use it: nodeInfo is the platform
 * node, and actions, collection-item data and the hint go through the compat wrapper.
 */
package accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class NodeInfo {
    public final AccessibilityNodeInfoCompat compat;
    public final AccessibilityNodeInfo nodeInfo;

    public NodeInfo(AccessibilityNodeInfoCompat compat) {
        this.compat = compat;
        this.nodeInfo = compat.unwrap();
    }

    public void addAction(int action) {
        compat.addAction(action);
    }

    public void setCollectionItemInfo(AccessibilityNodeInfoCompat.CollectionItemInfoCompat itemInfo) {
        compat.setCollectionItemInfo(itemInfo);
    }

    public void setHintText(CharSequence hintText) {
        compat.setHintText(hintText);
    }
}
