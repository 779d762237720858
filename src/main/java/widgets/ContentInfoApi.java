/*
 * Wraps the platform ContentInfo.Builder constructor and three of its setters in static methods;
 * each setter changes the given builder in place and returns nothing, so the caller keeps its own
 * builder reference and builds from it.
 */
package widgets;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/**
 * Calls on the platform ContentInfo.Builder (API 31+), as app.socket.SocketManager kind 13 makes
 * them.
 */
public final class ContentInfoApi {

    private ContentInfoApi() {
    }

    public static ContentInfo.Builder newBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static void setExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static void setSource(ContentInfo.Builder builder, int source) {
        builder.setSource(source);
    }
}
