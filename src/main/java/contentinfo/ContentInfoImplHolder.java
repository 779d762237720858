package contentinfo;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * The content of a ContentInfoCompat (API 31+ ContentInfo underneath): clip, flags, source.
 */
public interface ContentInfoImplHolder {
    ClipData getClip();

    int getFlags();

    ContentInfo getContentInfo();

    int getSource();
}
