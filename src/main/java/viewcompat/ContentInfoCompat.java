package viewcompat;

import android.content.ClipData;

import contentinfo.ContentInfoImplHolder;

/**
 * Content being inserted into a view (AndroidX ContentInfoCompat): the clip, its source and flags,
 * held by the implementation app.socket.SocketManager kind 14 provides.
 */
public class ContentInfoCompat {

    public final ContentInfoImplHolder compat;

    public ContentInfoCompat(ContentInfoImplHolder compat) {
        this.compat = compat;
    }

    public ClipData getClip() {
        return compat.getClip();
    }

    public int getSource() {
        return compat.getSource();
    }

    public int getFlags() {
        return compat.getFlags();
    }
}
