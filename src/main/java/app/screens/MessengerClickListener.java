/*
 * Handles the messenger screen's two buttons: action 0 goes back through the activity, and any
 * other action sends the current input text for the fragment's chat, routing the reply to
 * ChatCallback with action 2.
 */
package app.screens;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import api.ApiClient;

public final class MessengerClickListener implements View.OnClickListener {
    public final int action;
    public final MessengerFragment fragment;

    public MessengerClickListener(MessengerFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                fragment.getActivity().onBackPressed();
                break;
            default:
                // Sent as typed, even if empty; ChatCallback clears the field only after success.
                String message = fragment.binding.markerIds.getText().toString();
                new ApiClient().withAuth(true).sendChat(fragment.chatId, message).enqueue(new ChatCallback(fragment, 2));
                break;
        }
    }
}
