/*
 * One holder class that many screens share for the views of a layout or the state of one dialog.
 * The int passed last to a constructor (the kind) says which role an instance plays, and the
 * fields carry the names the callers read for that role:
 *   19 trip-cancelled screen (root, btnAccept, rbContent, txtDesc)
 *   20 main screen (root, main = content, menu)
 *   21 splash screen (root, btnTryAgain, txtVersionName, vfLoader)
 *   23/24 wallet screen parts (first, second, third)
 *   25 trip path map (root, btnBack, mapView)
 *   12 a content link (first = content uri, second = description, third = link uri)
 *   26/27 a grouped map marker (owner controller, marker, group name)
 *   28 important-news popup (items/newsList, dialog; showImportantNews)
 *   29 tariff dialog (items, dialog, tariffBinding)
 *   10 chart touch state (bounds, point, scroller)
 * inflate(LayoutInflater) builds the IBAN dialog (dialog_add_account_info: root, ibanInput =
 * inputField, copyButton).
 */
package app.dependency;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;
import com.squareup.picasso.Picasso;

import java.util.List;

import ir.welvotia.driver.R;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.News;
import ui.trip.DismissListener;
import ui.trip.NewsClickListener;

public final class ActivityBinding {
    public final int kind;

    // Views of a screen layout.
    public Object root;
    public Object main;
    public Object content;
    public Object menu;
    public Object btnTryAgain;
    public Object txtVersionName;
    public Object vfLoader;
    public Object btnAccept;
    public Object rbContent;
    public Object txtDesc;
    public Object btnBack;
    public Object mapView;
    public Object first;
    public Object second;
    public Object third;
    public Object views;

    // IBAN dialog.
    public Object inputField;
    public Object ibanInput;
    public Object copyButton;

    // Dialog state.
    public Object dialog;
    public Object items;
    public Object newsList;
    public Object tariffBinding;

    // Map marker click.
    public Object owner;
    public Object marker;
    public Object group;

    // Chart touch state and task executor.
    public Object bounds;
    public Object point;
    public Object scroller;
    public Object executor;

    public ActivityBinding(int kind) {
        this.kind = kind;
    }

    public ActivityBinding(Object a, Object b, Object c, int kind) {
        this.kind = kind;
        switch (kind) {
            case 20:
                root = a;
                main = b;
                content = b;
                menu = c;
                break;
            case 25:
                root = a;
                btnBack = b;
                mapView = c;
                break;
            default:
                first = a;
                second = b;
                third = c;
                // Kind 24 (wallet screen): the header views, read by the wallet reply as actions.
                actions = b;
                break;
        }
    }

    /** Kind 24: the wallet header (FinancialViews), the same object as second. */
    public Object actions;

    public ActivityBinding(Object a, Object b, Object c, Object d, int kind) {
        this.kind = kind;
        root = a;
        if (kind == 19) {
            btnAccept = b;
            rbContent = c;
            txtDesc = d;
        } else {
            btnTryAgain = b;
            txtVersionName = c;
            vfLoader = d;
        }
    }

    public ActivityBinding(Object owner, Object marker, Object group, int kind, boolean unused) {
        this.kind = kind;
        this.owner = owner;
        this.marker = marker;
        this.group = group;
    }

    /** Inflates the IBAN dialog layout. */
    public static ActivityBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_add_account_info, null, false);
        ActivityBinding binding = new ActivityBinding(0);
        binding.root = (RelativeLayout) view;
        TextInputEditText input = view.findViewById(R.id.edtIBAN);
        binding.inputField = input;
        binding.ibanInput = input;
        binding.copyButton = (AppCompatButton) view.findViewById(R.id.btnAddIBAN);
        return binding;
    }

    /** Shows the important news in items one after another, starting with the first. */
    public void showImportantNews() {
        newsList = items;
        showNextNews();
    }

    /**
     * Shows the first news of newsList in a popup (dialog_news); closing it removes that news and
     * shows the next (DismissListener kind 0). The buttons close, mark as read, or open the link.
     */
    public void showNextNews() {
        List list = (List) newsList;
        Context context = MyApp.currentActivity;
        if (list == null || list.isEmpty() || context == null) {
            return;
        }
        News news = (News) list.get(0);
        Dialog popup = new Dialog(context);
        popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_news, null, false);
        ((TextView) view.findViewById(R.id.txtTitle)).setText(news.getTitle());
        ((TextView) view.findViewById(R.id.txtContent)).setText(news.getContent());
        ImageView image = view.findViewById(R.id.imgNews);
        if (news.getImageUrl() != null && !news.getImageUrl().trim().isEmpty()) {
            Picasso.get().load(news.getImageUrl()).into(image);
        } else {
            image.setVisibility(View.GONE);
        }
        View link = view.findViewById(R.id.btnLink);
        link.setVisibility(news.getLink() == null || news.getLink().isEmpty() ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.btnClose).setOnClickListener(new NewsClickListener(this, 0));
        view.findViewById(R.id.btnRead).setOnClickListener(new NewsClickListener(this, 1));
        link.setOnClickListener(new NewsClickListener(this, 2));
        popup.setContentView(view);
        if (popup.getWindow() != null) {
            popup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        popup.setOnDismissListener(new DismissListener(0, this));
        dialog = popup;
        popup.show();
    }
}
