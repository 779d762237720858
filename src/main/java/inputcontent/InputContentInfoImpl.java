/*
 * Adapts the platform InputContentInfo to InputContentInfoSource, forwarding every call to one
 * held instance. The instance is either passed in or built from a content URI, a description and a
 * link URI.
 */
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoImpl implements InputContentInfoSource {
    public final InputContentInfo info;

    /**
     * The argument is cast, so anything other than an InputContentInfo throws ClassCastException
     * here.
     */
    public InputContentInfoImpl(Object inputInfo) {
        this.info = (InputContentInfo) inputInfo;
    }

    @Override
    public final void requestPermission() {
        this.info.requestPermission();
    }

    @Override
    public final Uri getLinkUri() {
        return this.info.getLinkUri();
    }

    @Override
    public final ClipDescription getDescription() {
        return this.info.getDescription();
    }

    @Override
    public final Object getInfo() {
        return this.info;
    }

    @Override
    public final Uri getContentUri() {
        return this.info.getContentUri();
    }

    /**
     * Arguments follow the platform constructor order: content URI, description, link URI.
     */
    public InputContentInfoImpl(Uri uri, ClipDescription description, Uri uri2) {
        this.info = new InputContentInfo(uri, description, uri2);
    }
}
