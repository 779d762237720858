package app.map2;

import android.os.Bundle;

import api.ApiClient;
import app.screens.ChatCallback;
import app.screens.MessengerFragment;
import app.socket.SocketManager;

/**
 * Listener of two callers: the messenger's canned-message list (MessengerFragment hands itself
 * over; sendMessage posts the tapped message to the chat room, and the reply lands in ChatCallback
 * 2 like a typed one), and inputcontent.ContentCommitConnection, for content committed by a
 * keyboard (InputConnectionCompat.OnCommitContentListener); the messenger takes no such content,
 * so it reports it as not consumed and the editor handles it.
 */
public class ContentCommitCallback {

    public final MessengerFragment fragment;

    public ContentCommitCallback(MessengerFragment fragment) {
        this.fragment = fragment;
    }

    public void sendMessage(String message) {
        new ApiClient().withAuth(true).sendChat(fragment.chatId, message).enqueue(new ChatCallback(fragment, 2));
    }

    public boolean onCommitContent(SocketManager content, int flags, Bundle options) {
        return false;
    }
}
