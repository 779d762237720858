/*
 * Holder for one message text; the field is null until its creator assigns it.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public final class MessageViewHolder extends RecyclerView.ViewHolder {
    public AppCompatTextView messageText;

    public MessageViewHolder(View view) {
        super(view);
    }
}
