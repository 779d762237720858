/*
 * AndroidX's CollectionItemInfoCompat.obtain under the name app.dialog.AccessibilityDelegateWrapper
 * uses: a node's place in a collection (row, row span, column, column span, heading).
 */
package accessibility;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class CollectionItem {
    private CollectionItem() {
    }

    public static AccessibilityNodeInfoCompat.CollectionItemInfoCompat obtain(int rowIndex, int rowSpan, int columnIndex, int columnSpan, boolean heading) {
        return AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading);
    }
}
