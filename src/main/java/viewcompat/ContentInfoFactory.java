package viewcompat;

import android.net.Uri;
import android.os.Bundle;

/**
 * The settable parts of a content-info builder: extras, link and source.
 */
public interface ContentInfoFactory {
    void setExtras(Bundle extras);

    void setLinkUri(Uri uri);

    void setSource(int source);
}
