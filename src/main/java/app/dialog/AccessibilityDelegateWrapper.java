/*
 * Adds widget-specific accessibility data on top of the wrapped platform delegate, with kind
 * choosing which widget owner holds. Kind 0 exposes a cancelable SheetDialog as dismissable and
 * performs that dismissal. Kind 1 reports a button's position in a toggle group. Kinds 2 and 3
 * report checkable state. Other kinds give a date picker hint describing the mode toggle.
 */
package app.dialog;

import accessibility.CollectionItem;
import accessibility.NodeInfo;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;

import res.MaterialStrings;

import viewcompat.AccessibilityDelegateBase;

public final class AccessibilityDelegateWrapper extends AccessibilityDelegateBase {
    public final int kind;
    public final Object owner;

    public AccessibilityDelegateWrapper(int delegateType, Object inner) {
        super();
        this.kind = delegateType;
        this.owner = inner;
    }

    @Override
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent event) {
        // Only kind 2 changes the event, copying the button's checked state.
        switch (this.kind) {
            case 2:
                super.onInitializeAccessibilityEvent(view, event);
                event.setChecked(((CheckableImageButton) this.owner).isChecked());
                break;
            default:
                super.onInitializeAccessibilityEvent(view, event);
                break;
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, NodeInfo info) {
        Object obj = this.owner;
        View.AccessibilityDelegate accessibilityDelegate = this.delegate;
        // Each branch first lets the wrapped platform delegate fill the node, then adds its own
        // data, so defaults are never lost.
        switch (this.kind) {
            case 0:
                AccessibilityNodeInfo infoObj = info.nodeInfo;
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(host, infoObj);
                SheetDialog dialog = (SheetDialog) obj;
                // The dismiss action is offered only when the dialog is cancelable, which matches
                // the check in performAccessibilityAction.
                if (dialog.cancelable) {
                    // 1048576 is the dismiss action id
                    info.addAction(1048576);
                    infoObj.setDismissable(true);
                } else {
                    infoObj.setDismissable(false);
                }
                break;
            case 1:
                AccessibilityNodeInfo infoObj2 = info.nodeInfo;
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(host, infoObj2);
                int defStyle = com.google.android.material.R.style.Widget_MaterialComponents_MaterialButtonToggleGroup;
                MaterialButtonToggleGroup group = (MaterialButtonToggleGroup) obj;
                group.getClass();
                int index = 0;
                int result = -1;

                // position of the button among the group's buttons
                if (host instanceof MaterialButton) {
                    int size = group.getChildCount();
                    for (int j = 0; j < size; j++) {
                        View child = group.getChildAt(j);
                        // The host is found before its own button is counted, so result equals the
                        // number of earlier buttons that are not GONE. Example: children [A,
                        // divider, host] with A visible gives result 1.
                        if (child == host) {
                            result = index;
                            break;
                        }
                        if ((child instanceof MaterialButton) && child.getVisibility() != View.GONE) {
                            index++;
                        }
                    }
                }

                // result stays -1 when the host is not found. It is passed as the third argument,
                // along with the button's checked state.
                info.setCollectionItemInfo(CollectionItem.obtain(0, 1, result, 1, ((MaterialButton) host).isChecked()));
                break;
            case 2:
                AccessibilityNodeInfo infoObj3 = info.nodeInfo;
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(host, infoObj3);
                CheckableImageButton imageButton = (CheckableImageButton) obj;
                // Checkable and checked come from the button's own state.
                infoObj3.setCheckable(imageButton.isCheckable());
                infoObj3.setChecked(imageButton.isChecked());
                break;
            case 3:
                AccessibilityNodeInfo infoObj4 = info.nodeInfo;
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(host, infoObj4);
                infoObj4.setCheckable(((NavigationMenuItemView) obj).getItemData() != null && ((NavigationMenuItemView) obj).getItemData().isCheckable());
                break;
            default:
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
                com.google.android.material.datepicker.k_2 picker = (com.google.android.material.datepicker.k_2) obj;
                // The hint depends on whether the day frame is visible: visible
                // gives the switch-to-year text, otherwise the switch-to-day text.
                String desc = picker.dayFrame.getVisibility() == View.VISIBLE ?
                        host.getContext().getString(MaterialStrings.mtrl_picker_toggle_to_year_selection) :
                        host.getContext().getString(MaterialStrings.mtrl_picker_toggle_to_day_selection);
                info.setHintText(desc);
                break;
        }
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        switch (this.kind) {
            case 0:
                // A non-cancelable dialog, or any other action, falls through to the base
                // handling.
                if (action == 1048576) {
                    SheetDialog dialog = (SheetDialog) this.owner;
                    if (dialog.cancelable) {
                        dialog.cancel();
                        return true;
                    }
                }
                return super.performAccessibilityAction(host, action, args);
            default:
                return super.performAccessibilityAction(host, action, args);
        }
    }
}
