/*
 * Handles Retrofit replies for the messenger screen, with action choosing which request is being
 * answered: 0 fills the default-message list, 1 replaces the chat history, and any other value
 * appends a just-sent message. Every branch writes straight into the MessengerFragment's lists,
 * adapters and views, so those must already exist when a reply arrives.
 */
package app.screens;

import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ir.welvotia.driver.controller.MyApp;

public final class ChatCallback implements Callback {
    public final int action;
    public final MessengerFragment fragment;

    public ChatCallback(MessengerFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // A failed default-message load is ignored, a failed history load flips the loader to
        // child 2, and any other failure shows a long toast.
        switch (action) {
            case 0:
                break;
            case 1:
                ((ViewFlipper) fragment.binding.circles).setDisplayedChild(2);
                break;
            default:
                MyApp.showToastLong("خطا در ارتباط با سرور");
                break;
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (action) {
            case 0:
                // Default messages loaded
                if (response.isSuccessful()) {
                    fragment.defMessages.clear();
                    // The body is cast to a Collection unchecked; clearing first means a reload
                    // replaces the list rather than duplicating it.
                    fragment.defMessages.addAll((Collection) response.body());
                    fragment.defAdapter.c();
                }
                break;
            case 1:
                // Chat history loaded
                if (response.isSuccessful()) {
                    fragment.chatMessages.clear();
                    fragment.chatMessages.addAll((Collection) response.body());
                    fragment.chatAdapter.c();
                    // Scrolls only when there are at least two messages; the flipper then shows
                    // child 1 for a non-empty history and child 2 otherwise, so an empty body
                    // looks the same as a failed response.
                    if (fragment.chatMessages.size() > 1)
                        ((RecyclerView) fragment.binding.polygons).scrollToPosition(fragment.chatMessages.size() - 1);
                    ((ViewFlipper) fragment.binding.circles).setDisplayedChild(fragment.chatMessages.size() > 0 ? 1 : 2);
                } else {
                    ((ViewFlipper) fragment.binding.circles).setDisplayedChild(2);
                }
                break;
            default:
                // Message sent
                if (response.isSuccessful()) {
                    // The returned messages are appended without clearing, and the input is
                    // emptied only on success, so a failed send keeps the typed text.
                    fragment.chatMessages.addAll((Collection) response.body());
                    fragment.chatAdapter.c();
                    ((RecyclerView) fragment.binding.polygons).scrollToPosition(fragment.chatMessages.size() - 1);
                    fragment.binding.markerIds.setText("");
                    ((ViewFlipper) fragment.binding.circles).setDisplayedChild(fragment.chatMessages.size() > 0 ? 1 : 2);
                }
                break;
        }
    }
}
