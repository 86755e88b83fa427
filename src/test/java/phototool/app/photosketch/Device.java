/*
 * start and idle frame each activity test. start goes before an activity is built, and idle
 * follows any step that posts to the main looper, which in Robolectric's paused mode runs nothing
 * until told. frames moves that same clock forward for animation, and photo writes input images
 * into the app's cache folder.
 */
package phototool.app.photosketch;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * Plays a device's part for the start and the tests: OpenGL ES 2.0, background tasks, frames drawn
 * while the clock runs, and photos.
 */
public final class Device {

    public static void start() {
        ConfigurationInfo openGlEs2 = new ConfigurationInfo();
        // The major version sits in the upper 16 bits, so 0x20000 means 2.0.
        openGlEs2.reqGlEsVersion = 0x20000;
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(openGlEs2);
        // With this executor, background tasks run at once on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws the view once a frame, 16 ms apart, at each frame's drawing time as a window would. */
    public static void frames(View view, int count) {
        // The bitmap is at least 1 by 1 because createBitmap rejects a side of 0, as on a view
        // that is not yet laid out.
        Bitmap screen = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        // The view must be attached to a window; otherwise this is null and setting the drawing
        // time below fails.
        Object attachInfo = ReflectionHelpers.getField(view, "mAttachInfo");
        for (int i = 0; i < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // View.getDrawingTime reads this field, so animations drawn below step with the
            // emulated clock.
            ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
            view.draw(new Canvas(screen));
        }
    }

    /** A JPEG photo: a red to blue gradient with a green disc, and the given EXIF orientation. */
    public static File photo(String name, int width, int height, int orientation) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        for (int x = 0; x < width; x++) {
            // At width 80, x = 0 gives red 255 and blue 0, and x = 79 gives red 255·1/80 = 3 and
            // blue 255·79/80 = 251.
            paint.setColor(Color.rgb(255 * (width - x) / width, 40, 255 * x / width));
            canvas.drawLine(x, 0, x, height, paint);
        }
        paint.setColor(Color.GREEN);
        // For 80 by 60, the disc has radius 20 around (40, 30).
        canvas.drawCircle(width / 2f, height / 2f, height / 3f, paint);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, Integer.toString(orientation));
        exif.saveAttributes();
        return file;
    }
}
