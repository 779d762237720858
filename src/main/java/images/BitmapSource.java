package images;

import android.graphics.Bitmap;

/**
 * Something that draws an image on demand (the QR codes of the bill and payment dialogs, which
 * location.TaskRunnable kinds 4 and 5 put into the dialog's image view once it is laid out).
 */
public interface BitmapSource {
    Bitmap getBitmap();
}
