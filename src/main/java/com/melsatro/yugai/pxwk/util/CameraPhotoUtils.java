/*
 * Runs one image pick at a time through a process-wide singleton. selectPhoto stores the callback
 * and opens the system content picker. onSelected, fed from the activity's onActivityResult,
 * delivers the chosen image's file path to that callback at most once. A content Uri is first
 * copied to a file in the app cache, so the callback always gets a filesystem path.
 */
package com.melsatro.yugai.pxwk.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets the user pick one image and hands its local file path to the waiting callback. The
 * activity forwards every onActivityResult to onSelected, which ignores what is not its own.
 */
public class CameraPhotoUtils {

    /**
     * Not 0: UserCenterActivity reads request code 0 as "a screen of mine returned".
     */
    public static final int REQUEST_SELECT_PHOTO = 1101;

    private static CameraPhotoUtils instance;
    /**
     * Only one pick is pending: a second selectPhoto before the result arrives replaces this, so
     * only the latest caller is answered.
     */
    private onPhontoCllback callback;

    public static synchronized CameraPhotoUtils getInstance() {
        if (instance == null) {
            instance = new CameraPhotoUtils();
        }
        return instance;
    }

    public interface onPhontoCllback {
        void takePhoto(String path);
    }

    public void selectPhoto(Activity activity, onPhontoCllback callback) {
        this.callback = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_SELECT_PHOTO);
    }

    public void onSelected(int requestCode, int resultCode, Intent data) {
        // A result for another request code, or one arriving with nothing pending, leaves the
        // pending callback untouched.
        if (requestCode != REQUEST_SELECT_PHOTO || callback == null) {
            return;
        }
        // The callback is cleared before the result is checked, so a cancelled pick also ends the
        // request and a repeated delivery of the same result does nothing.
        onPhontoCllback cb = callback;
        callback = null;
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String path = toPath(data.getData());
        if (path != null) {
            cb.takePhoto(path);
        }
    }

    /**
     * A file:// Uri or a plain path is used as it is; a content:// Uri is copied into the cache.
     */
    private String toPath(Uri uri) {
        // A Uri with no scheme is a bare path, so its whole string is used; any other non-content
        // scheme, such as file, yields getPath().
        if (!"content".equals(uri.getScheme())) {
            return uri.getScheme() == null ? uri.toString() : uri.getPath();
        }
        // The timestamp in the name keeps repeated picks from overwriting each other. These copies
        // sit in the internal cache folder that DataCleanManager measures and clears.
        File file = new File(App.getInstance().getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = App.getInstance().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the copy loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
