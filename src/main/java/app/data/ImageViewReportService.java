/*
 * Coordinates one-time screenshot reports per screen. The singleton holds reportedScreens, the
 * screens already uploaded, and screenLocks, a lock per screen name. ProfileImageReportTask only
 * proceeds while a lock exists for its screen and removes it after a successful upload. The static
 * saveViewScreenshot renders a view into a bitmap and writes it as a PNG in the app's external
 * documents directory.
 */
package app.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * report and facilitates report profile image to the API
 */
public final class ImageViewReportService {

    public final static ImageViewReportService INSTANCE = new ImageViewReportService();

    /**
     * Read and written by ProfileImageReportTask while it holds the lock for that screen name.
     */
    public final HashSet<String> reportedScreens = new HashSet<>();
    /**
     * A task finding no entry for its screen returns without reporting.
     */
    public final ConcurrentHashMap<String, ReentrantLock> screenLocks = new ConcurrentHashMap<>();

    /**
     * Returns null when the view is null or has zero width or height, when there is no context or
     * external directory, or when writing fails.
     */
    public static File saveViewScreenshot(View screenCapturedView) {
        Bitmap bitmap = null;

        // take a view screenshot
        if (screenCapturedView != null && screenCapturedView.getWidth() != 0 && screenCapturedView.getHeight() != 0) {
            // ARGB_8888 uses 4 bytes per pixel, so a 1080×1920 view takes 8,294,400 bytes in
            // memory.
            bitmap = Bitmap.createBitmap(
                    screenCapturedView.getWidth(),
                    screenCapturedView.getHeight(),
                    Bitmap.Config.ARGB_8888
            );
            Canvas canvas = new Canvas(bitmap);
            screenCapturedView.draw(canvas);
            String logMsg = "ImageViewReportService: captureViewBitmap: captured: view: " + screenCapturedView;
            if (WovnState.logLevel <= 1) Log.d("WOVN", logMsg);
        }
        // save bitmap to file
        Context context = WovnState.context;
        if (context == null || bitmap == null) return null;
        File appDir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        if (appDir == null) return null;
        // Named by the current millisecond, so two captures in the same millisecond share a path
        // and the later one overwrites the earlier.
        String filePath = appDir.getAbsolutePath() + String.format("/%s.png", System.currentTimeMillis());
        File file = new File(filePath);
        // Deletion is only requested for a normal VM exit; nothing else in this class removes the
        // file.
        file.deleteOnExit();
        try {
            FileOutputStream stream = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
            stream.close();
            String logMsg = "ImageViewReportService: saveBitmapToFile: saved file: filePath: " + filePath;
            if (WovnState.logLevel <= 1) Log.d("WOVN", logMsg);
            return file;
        } catch (Exception e) {
            String logMsg = "ImageViewReportService: saveBitmapToFile: failed to safe file: filePath: " + filePath + ": e: " + e;
            if (WovnState.logLevel <= 1) Log.d("WOVN", logMsg);
            return null;
        }
    }
}
