/*
 * Holds one int and one Object target that take different roles depending on which constructor
 * built the instance. The Context constructor stores DialogParams and a resolved theme id, which
 * buildDialog turns into an AppDialog. The other roles are a sheet click, a list cursor, and an
 * auto-accept request whose Retrofit callback shows the outcome in a PromptDialog. Every method
 * casts target to its own type, so a method only works on an instance whose constructor stored a
 * matching target; any other pairing throws ClassCastException.
 */
package app.dialog;

import accessibility.Dismissable;

import alert.AppDialog;
import alert.CheckedListAdapter;
import alert.DialogController;
import alert.DialogParams;
import alert.ListItemClickListener;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import android.widget.ListView;

import api.ApiClient;

import binding.MainViewHolder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.StationIO;
import ir.welvotia.driver.view.activities.MainActivity;

import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.crypto.Mac;

import app.taxi.util.ActionListener;

import prompt.Action;
import prompt.PromptDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CancelTripHandler implements Dismissable, Action, Callback {

    /**
     * Its meaning depends on the constructor: the resolved dialog theme for buildDialog, a list
     * index for hasMoreItems, the value sent and shown for the auto-accept call, or the MAC
     * length.
     */
    public int stationId;
    public Object target;

    /**
     * Stores a HmacSHA1 Mac as target and its output length as stationId, which is 20 bytes for
     * HMAC-SHA1. A missing algorithm is rethrown unchecked.
     */
    public CancelTripHandler() {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            this.target = mac;
            this.stationId = mac.getMacLength();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Requires the Context constructor, since target must be DialogParams and stationId the theme
     * passed to AppDialog. A custom title view takes precedence, and the title and icon are
     * applied only without one.
     */
    public AppDialog buildDialog() {
        DialogParams params = (DialogParams) this.target;
        AppDialog dialog = new AppDialog(params.context, this.stationId);
        View view = params.customTitleView;
        DialogController controller = dialog.controller;
        if (view != null) {
            controller.customTitleView = view;
        } else {
            CharSequence charSequence = params.title;
            if (charSequence != null) {
                controller.title = charSequence;
                TextView textView = controller.titleView;
                if (textView != null) {
                    textView.setText(charSequence);
                }
            }
            Drawable drawable = params.icon;
            if (drawable != null) {
                controller.icon = drawable;
                controller.iconId = 0;
                ImageView imageView = controller.iconView;
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                    controller.iconView.setImageDrawable(drawable);
                }
            }
        }
        // The list is built only when params supply an adapter. It is inflated from the
        // controller's list layout with no parent.
        if (params.adapter != null) {
            int listLayout = controller.listLayout;
            ListView listView = (ListView) params.inflater.inflate(listLayout, null);
            // The row layout chosen here is only used by the fallback CheckedListAdapter.
            int i = params.isSingleChoice ? controller.singleChoiceItemLayout : controller.listItemLayout;
            ListAdapter listAdapter = params.adapter;
            if (listAdapter == null) {
                listAdapter = new CheckedListAdapter(params.context, i, android.R.id.text1, null);
            }
            controller.adapter = listAdapter;
            controller.checkedItem = params.checkedItem;
            if (params.onClickListener != null) {
                listView.setOnItemClickListener(new ListItemClickListener(params, controller));
            }
            if (params.isSingleChoice) {
                // 1 is ListView.CHOICE_MODE_SINGLE, so at most one row stays checked.
                listView.setChoiceMode(1);
            }
            controller.listView = listView;
        }
        View view2 = params.view;
        // A custom content view replaces any layout resource id and turns off the spacing
        // override.
        if (view2 != null) {
            controller.view = view2;
            controller.viewLayoutResId = 0;
            controller.viewSpacingSpecified = false;
        }
        dialog.setCancelable(params.cancelable);
        // A cancelable dialog also cancels on an outside touch; a non-cancelable one keeps the
        // dialog's own default.
        if (params.cancelable) {
            dialog.setCanceledOnTouchOutside(true);
        }
        // Both listeners are cleared, so no cancel or dismiss callback carries over from params.
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        DialogInterface.OnKeyListener onKeyListener = params.onKeyListener;
        if (onKeyListener != null) {
            dialog.setOnKeyListener(onKeyListener);
        }
        return dialog;
    }

    /**
     * Calls setState on the BottomSheetBehavior target with stationId and always reports the click as
     * handled.
     */
    @Override
    public final boolean onSheetClick(View view) {
        ((BottomSheetBehavior) this.target).setState(this.stationId);
        return true;
    }

    /**
     * Treats stationId as a cursor into the List target. For example, with 3 items, index 2 gives
     * true and index 3 gives false.
     */
    public final boolean hasMoreItems() {
        return this.stationId < ((List) this.target).size();
    }

    /**
     * Shows child 1 of the main flipper first, then sends stationId to the auto-accept endpoint.
     * The reply is routed through ActionListener(19, this).
     */
    @Override
    public final void submitAutoAccept() {
        ((MainViewHolder) ((MainActivity) this.target).bindingHolder.binding).flipper.setDisplayedChild(1);
        (new ApiClient()).getDriverApi(true).setAutoAcceptTripStatus(this.stationId).enqueue(new ActionListener(19, this));
    }

    /**
     * Failures are only logged, and the flipper is not switched back here.
     */
    @Override
    public final void onFailure(Call call, Throwable t) {
        t.printStackTrace();
    }

    /**
     * Responses that are not HTTP-successful are ignored. Status 1 shows a success prompt
     * containing stationId. Status -2 shows the server message with a confirm button wired to
     * ActionListener(28, this) and a cancel button. Any other status shows the message with a
     * single dismiss button.
     */
    @Override
    public final void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            if (((StationIO) response.body()).getStatus() == 1) {
                PromptDialog dialog = new PromptDialog(MyApp.currentActivity, 2);
                dialog.setTitleText("ثبت موفق");
                dialog.setContentText("شما با موفقیت ثبت در ایستگاه " + this.stationId + " شدید");
                dialog.setConfirmButton("باشه", null);
                dialog.show();
                return;
            }
            if (((StationIO) response.body()).getStatus() == -2) {
                PromptDialog dialog = new PromptDialog(MyApp.currentActivity, 3);
                dialog.setContentText(((StationIO) response.body()).getMessage());
                dialog.setTitleText("خطا");
                dialog.setConfirmButton("خروج از ایستگاه", new ActionListener(28, this));
                dialog.setCancelButton("انصراف", null);
                dialog.show();
                return;
            }
            PromptDialog dialog = new PromptDialog(MyApp.currentActivity, 3);
            dialog.setContentText(((StationIO) response.body()).getMessage());
            dialog.setTitleText("خطا");
            dialog.setConfirmButton("باشه", null);
            dialog.show();
        }
    }

    public CancelTripHandler(int id, Object target) {
        this.target = target;
        this.stationId = id;
    }

    public CancelTripHandler(int id, Object[] users) {
        this.stationId = id;
        this.target = users;
    }

    /**
     * The theme resolved from 0 is stored in stationId and also passed back into resolveTheme to
     * wrap the context, so buildDialog later receives the same theme id.
     */
    public CancelTripHandler(Context context) {
        int initialSize = AppDialog.resolveTheme(context, 0);
        this.target = new DialogParams(new ContextThemeWrapper(context, AppDialog.resolveTheme(context, initialSize)));
        this.stationId = initialSize;
    }

    /**
     * Ignores id and leaves stationId at 0 and target at null.
     */
    public CancelTripHandler(int id) {
    }
}
