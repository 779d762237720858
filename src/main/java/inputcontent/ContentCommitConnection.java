/*
 * Wraps an input connection so committed rich content, such as images from a keyboard, is offered
 * to a callback first. The platform content info is wrapped in an InputContentInfoImpl inside a
 * SocketManager, and is passed on only when it is present and the device is on API 25 or later.
 * Content the callback does not accept goes to the wrapped connection.
 */
package inputcontent;

import app.map2.ContentCommitCallback;
import app.socket.SocketManager;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class ContentCommitConnection extends InputConnectionWrapper {
    public final ContentCommitCallback callback;

    public ContentCommitConnection(InputConnection connection, ContentCommitCallback contentCommitCallback) {
        // The false flag makes the wrapper non-mutable, so its target cannot be replaced later.
        super(connection, false);
        this.callback = contentCommitCallback;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle bundle) {
        SocketManager source;
        // InputContentInfo exists only from API 25. On older devices, or with no info, the
        // callback gets null.
        if (inputContentInfo == null || Build.VERSION.SDK_INT < 25) {
            source = null;
        } else {
            source = new SocketManager(21, new InputContentInfoImpl(inputContentInfo));
        }
        // A true return means the callback consumed the content, so the wrapped connection never
        // sees it.
        if (this.callback.onCommitContent(source, flags, bundle)) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, bundle);
    }
}
