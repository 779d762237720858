/*
 * Holds references to a row's views: customer name, price and price note, tracking code, call and
 * send times, origin address, description, id text, description and destination layouts, tag
 * layout, trip-path button and QR image button.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.l0_2;

import com.google.android.flexbox.FlexboxLayout;

public final class NewsHolder extends l0_2 {

        public AppCompatTextView txtCustName, txtPrice, txtPriceDesc;
        public AppCompatTextView txtTrackingCode, txtCallTime, txtSendTime, txtOriginAddress, txtDesc, txtUUID;
        public LinearLayout llDesc, llDests;
        public FlexboxLayout flexBoxTags;
        public AppCompatButton btnTripPath;
        public AppCompatImageButton imgQrCode;

        public NewsHolder(View itemView) { super(itemView); }

    }
