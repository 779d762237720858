/*
 * Told when external storage is mounted or unmounted (SmsReceiver kind 2 forwards
 * MEDIA_MOUNTED / MEDIA_UNMOUNTED). File-based map tile stores implement it to reopen or drop
 * their files, as osmdroid's file-storage tile providers do.
 */
package storage;

public interface MediaStateListener {
    void onMediaMounted();

    void onMediaUnmounted();
}
