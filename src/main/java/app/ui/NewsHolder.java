package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.l0_2;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Holds the views of one news row; fields start null and are set by whoever inflates the layout,
 * so each must be assigned before binding uses it.
 */
public final class NewsHolder extends l0_2 {

        public AppCompatTextView titleText, contentText, linkText;
        public AppCompatTextView codeText, timeText, addressText, priceText, statusText, descriptionText;
        public LinearLayout headerLayout, bodyLayout;
        public FlexboxLayout tagLayout;
        public AppCompatButton actionButton;
        public AppCompatImageButton moreButton;

        public NewsHolder(View itemView) { super(itemView); }

    }
