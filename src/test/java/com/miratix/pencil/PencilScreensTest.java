/*
 * Robolectric tests that walk the app's screens: the launcher's pick-and-forward, ImageCrop's
 * loading, tool bars and reset dialog, the crop handoff to ImageActivity, and the share screen for
 * a file and for a bitmap. Device.start() runs before each test. Device.photo supplies the picture
 * files whose sizes and EXIF orientations the assertions rely on. ImageCrop.editedBitmap and
 * ImageActivity.sharedBitmap are static, so each one is read right after the step that sets it.
 */
package com.miratix.pencil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvarix.sketch.photo.activity.ImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import phototool.app.photosketch.Device;
import phototool.app.photosketch.R;

@RunWith(RobolectricTestRunner.class)
public class PencilScreensTest {
    /**
     * The eight titles passed as tool_title. Views with ids 1 to 8 show them in this order, so id
     * 2 is Crop and id 6 is Reset.
     */
    private static final String[] TOOLS = {"Effect", "Crop", "Vintage", "Frame", "Overlay", "Reset", "Border", "Orientation"};

    @Before
    public void setUp() {
        Device.start();
    }

    /**
     * Starts ImageCrop the way MainActivity does, with the path and TOOLS. It goes through create,
     * start and resume, then calls Device.idle() before returning.
     */
    private ImageCrop imageCrop(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageCrop.class)
                .putExtra("path", path).putExtra("tool_title", TOOLS);
        ImageCrop activity = Robolectric.buildActivity(ImageCrop.class, intent).setup().get();
        Device.idle();
        return activity;
    }

    /**
     * Reads the editor's title bar, which names the tool that is open.
     */
    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.pic_txteditor)).getText().toString();
    }

    @Test
    public void launcherStartsImageCropWithThePickedPhotoAndTheToolTitles() throws Exception {
        File photo = Device.photo("picked.jpg", 60, 40, ExifInterface.ORIENTATION_NORMAL);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent pick = shadowOf(main).getNextStartedActivity();
        // setup() alone makes the launcher start the picker; no click is needed.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        // A RESULT_OK carrying a file Uri must forward that file's path and the titles, then
        // finish.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageCrop.class.getName(), started.getComponent().getClassName());
        assertEquals(photo.getPath(), started.getStringExtra("path"));
        assertArrayEquals(TOOLS, started.getStringArrayExtra("tool_title"));
        assertTrue(main.isFinishing());

        MainActivity cancelled = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A cancelled pick carries null data: no activity starts, yet the launcher still finishes.
        shadowOf(cancelled).receiveResult(shadowOf(cancelled).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(cancelled).getNextStartedActivity());
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void imageCropLoadsThePhotoScaledAndTurnedAndShowsTheToolButtons() throws Exception {
        // A 200 by 100 photo marked rotate 90. Scaled to screen width W it is W by W / 2, and
        // after the turn it is W / 2 wide and W high.
        File photo = Device.photo("turned.jpg", 200, 100, ExifInterface.ORIENTATION_ROTATE_90);
        ImageCrop activity = imageCrop(photo.getPath());
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // Scaled to the screen width, then turned a quarter.
        assertEquals(screenWidth / 2, ImageCrop.editedBitmap.getWidth());
        assertEquals(screenWidth, ImageCrop.editedBitmap.getHeight());
        // The tool views use ids 1 to 8 and show TOOLS in order.
        for (int type = 1; type <= TOOLS.length; type++) {
            assertEquals(TOOLS[type - 1], ((TextView) activity.findViewById(type)).getText().toString());
        }

        // The .gif path is turned away by its extension alone, with a toast and a finish; no file
        // is ever written there.
        ImageCrop unsupported = imageCrop(new File(photo.getParent(), "photo.gif").getPath());
        assertEquals("Unsupported media file.", ShadowToast.getTextOfLatestToast());
        assertTrue(unsupported.isFinishing());

        // A camera's upper-case extension is a picture's name too.
        File camera = new File(photo.getParent(), "CAMERA.JPG");
        Files.copy(photo.toPath(), camera.toPath());
        assertFalse(imageCrop(camera.getPath()).isFinishing());
        // The copy keeps the rotation mark, so its height again equals the screen width.
        assertEquals(screenWidth, ImageCrop.editedBitmap.getHeight());

        // A .jpg holding text passes the extension check but cannot be decoded, which gives a
        // different toast.
        File broken = new File(photo.getParent(), "broken.jpg");
        Files.write(broken.toPath(), "not a picture".getBytes());
        ImageCrop undecodable = imageCrop(broken.getPath());
        assertEquals("Image Format not supported .", ShadowToast.getTextOfLatestToast());
        assertTrue(undecodable.isFinishing());
    }

    @Test
    public void aToolButtonOpensItsApplyBarAndApplyGoesBackToTheEditor() throws Exception {
        ImageCrop activity = imageCrop(Device.photo("tools.jpg", 60, 40, ExifInterface.ORIENTATION_NORMAL).getPath());
        View done = activity.findViewById(R.id.pic_done_layout);
        View apply = activity.findViewById(R.id.pic_apply_layout);
        View screen = activity.getWindow().getDecorView();
        // Effect, Vintage, Frame, Overlay and Orientation. Crop and Reset behave differently and
        // are checked separately.
        int[] types = {1, 3, 4, 5, 8};
        for (int type : types) {
            activity.findViewById(type).performClick();
            Device.frames(screen, 30);
            assertEquals(TOOLS[type - 1], title(activity));
            assertEquals(View.VISIBLE, apply.getVisibility());
            assertEquals(View.GONE, done.getVisibility());

            // Apply swaps the bars back, done visible and apply gone, ready for the next tool.
            apply.performClick();
            Device.frames(screen, 30);
            assertEquals(View.VISIBLE, done.getVisibility());
            assertEquals(View.GONE, apply.getVisibility());
        }
    }

    @Test
    public void resetReloadsTheOriginalOnYesAndOnlyClosesOnNo() throws Exception {
        ImageCrop activity = imageCrop(Device.photo("reset.jpg", 60, 40, ExifInterface.ORIENTATION_NORMAL).getPath());
        Bitmap edited = ImageCrop.editedBitmap;
        // Id 6 is Reset. Its dialog's yes must load the photo into a new editedBitmap and recycle
        // the old one.
        activity.findViewById(6).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.pic_dialog_yes).performClick();
        assertEquals("Your original image is back !!!", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertNotSame(edited, ImageCrop.editedBitmap);
        assertTrue(edited.isRecycled());

        Bitmap reloaded = ImageCrop.editedBitmap;
        activity.findViewById(6).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // No must close the dialog and leave editedBitmap the very same object.
        again.findViewById(R.id.pic_dialog_no).performClick();
        assertFalse(again.isShowing());
        assertSame(reloaded, ImageCrop.editedBitmap);
    }

    @Test
    public void cropAndApplySavesTheCropAndOpensItInImageActivity() throws Exception {
        ImageCrop activity = imageCrop(Device.photo("crop.jpg", 120, 80, ExifInterface.ORIENTATION_NORMAL).getPath());
        Bitmap photo = ImageCrop.editedBitmap;
        // Id 2 opens the crop view and its gallery under the title Crop Image.
        activity.findViewById(2).performClick();
        Device.frames(activity.getWindow().getDecorView(), 30);
        assertEquals("Crop Image", title(activity));
        assertEquals(View.VISIBLE, activity.cropImageView.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.crop_gallery).getVisibility());
        Bitmap crop = activity.cropImageView.getCroppedImage();
        // The untouched crop box is smaller than the photo on both sides, so the saved size below
        // can tell the crop from the photo.
        assertTrue(crop.getWidth() < photo.getWidth() && crop.getHeight() < photo.getHeight());
        // A file that cannot be written is reported as not saved.
        new File(Environment.getExternalStorageDirectory(), "blocked.jpg/inside").mkdirs();
        assertFalse(activity.saveBitmapToFile("blocked", 100, photo));

        // Apply must save the crop, pass its file path to ImageActivity and finish. The saved file
        // decoding to the crop's size shows the crop, not the photo, was written.
        activity.findViewById(R.id.pic_apply_layout).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), started.getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(started.getStringExtra("path"));
        assertEquals(crop.getWidth(), saved.getWidth());
        assertEquals(crop.getHeight(), saved.getHeight());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theShareScreenShowsThePictureAndItsButtonSendsIt() throws Exception {
        File saved = Device.photo("saved.jpg", 60, 40, ExifInterface.ORIENTATION_NORMAL);
        // With status 0 and a file Uri, the file is shown at its 60-pixel width and the same Uri
        // is sent.
        Intent byFile = new Intent(RuntimeEnvironment.getApplication(), PhotoShare_Activity.class)
                .setData(Uri.fromFile(saved)).putExtra("status", 0);
        PhotoShare_Activity fileShare = Robolectric.buildActivity(PhotoShare_Activity.class, byFile).setup().get();
        assertEquals(60, shownBitmap(fileShare).getWidth());
        assertEquals(Uri.fromFile(saved), sent(fileShare));

        // Status 1 reads the static sharedBitmap, so it is set before the activity starts. init
        // creates the folder that share() writes into.
        ImageActivity.sharedBitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        com.velvarix.sketch.utils.StorageUtils.init();
        Intent byBitmap = new Intent(RuntimeEnvironment.getApplication(), PhotoShare_Activity.class).putExtra("status", 1);
        PhotoShare_Activity bitmapShare = Robolectric.buildActivity(PhotoShare_Activity.class, byBitmap).setup().get();
        // assertSame shows the view holds the bitmap object itself. The file written on share
        // decodes back to 30 by 20.
        assertSame(ImageActivity.sharedBitmap, shownBitmap(bitmapShare));
        Bitmap written = BitmapFactory.decodeFile(sent(bitmapShare).getPath());
        assertEquals(30, written.getWidth());
        assertEquals(20, written.getHeight());
    }

    private static Bitmap shownBitmap(Activity activity) {
        // setImageBitmap wraps the bitmap in a BitmapDrawable, which this unwraps.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.share_image)).getDrawable()).getBitmap();
    }

    /** Presses share and returns the picture the chooser's ACTION_SEND carries. */
    private static Uri sent(Activity activity) {
        activity.findViewById(R.id.share_button).performClick();
        // The started activity is the chooser, and the ACTION_SEND it wraps travels in
        // EXTRA_INTENT. Each call takes one started activity off the queue.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }
}
