package clip;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/**
 * Content a keyboard commits (API 25+): the platform InputContentInfo for a content URI, its
 * description and an optional link.
 */
public class ClipContent {

    public final InputContentInfo info;

    public ClipContent(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }
}
