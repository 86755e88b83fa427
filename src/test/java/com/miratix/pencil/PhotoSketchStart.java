/*
 * Walks the app from MainActivity to ImageCrop. The activity that MainActivity started for a
 * result is answered with a file Uri for the photo, and ImageCrop is built from the intent
 * MainActivity starts in reply. Before drawing each screen, screen drains the main looper.
 */
package com.miratix.pencil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import phototool.app.photosketch.Device;

/**
 * The app's start, with Robolectric as its host: mvn test -Dtest=PhotoSketchStart -Dphoto=FILE.
 * It plays the device's part only (OpenGL ES 2.0, the photo picker's answer, starting what the app
 * starts) and writes each screen it reaches to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoSketchStart {

    @Test
    public void start() throws Exception {
        // This must come before the first activity is built, so onCreate already sees OpenGL ES
        // 2.0 and inline background tasks.
        Device.start();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        screen(main, "1-main");

        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        // Without the -Dphoto property, the File constructor throws NullPointerException.
        Intent photo = new Intent().setData(Uri.fromFile(new File(System.getProperty("photo"))));
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, photo);
        Activity imageCrop = Robolectric.buildActivity(ImageCrop.class, shadowOf(main).getNextStartedActivity()).setup().get();
        screen(imageCrop, "2-image-crop");
    }

    static void screen(Activity activity, String name) throws Exception {
        Device.idle();
        View root = activity.getWindow().getDecorView();
        // The decor view must be laid out, because a width or height of 0 makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getAbsolutePath());
    }
}
