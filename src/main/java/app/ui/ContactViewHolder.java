/*
 * Row holder with title and subtitle texts, a root LinearLayout and an icon; the constructor only
 * passes the view to the superclass, so the fields stay null until assigned.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.l0_2;

public final class ContactViewHolder extends l0_2 {
    public AppCompatTextView title;
    public AppCompatTextView subtitle;
    public LinearLayout root;
    public AppCompatImageView icon;

    public ContactViewHolder(View view) {
        super(view);
    }
}
