/*
 * Drives ImageActivity on an 80 by 60 test photo, opened through its "path" extra. The decoded
 * photo is the reference that expected effects are applied to. reveal draws the reveal view until
 * the static animationFinished turns true, and a pick takes effect only after that. Picks go
 * through onValueChanged: types 1 to 5 are drawn into imageView and read back by shown, while 6 to
 * 22 are GPU filters.
 */
package com.velvarix.sketch.photo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.miratix.MijuEffect;
import com.miratix.OilEffect;
import com.miratix.SketchEffect;
import com.miratix.TokioEffect;
import com.miratix.effects.NeonEffect;
import com.miratix.pencil.PhotoShare_Activity;
import com.velvarix.sketch.FilterAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import phototool.app.photosketch.Device;
import phototool.app.photosketch.R;

@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest {
    private ImageActivity activity;
    private Bitmap photo;

    @Before
    public void setUp() throws Exception {
        Device.start();
        // The flag is static and survives between tests in one process, so each test starts with
        // the reveal unfinished.
        ImageActivity.animationFinished = false;
        File file = Device.photo("sketch.jpg", 80, 60, ExifInterface.ORIENTATION_NORMAL);
        // The reference is decoded from the written JPEG, so it has the same compression losses as
        // the photo the activity loads.
        photo = BitmapFactory.decodeFile(file.getPath());
        activity = Robolectric.buildActivity(ImageActivity.class, intent(file.getPath())).setup().get();
        Device.idle();
    }

    private static Intent intent(String path) {
        return new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class).putExtra("path", path);
    }

    /** Draws the reveal, a frame at a time, until it ends. */
    private void reveal() {
        View trail = ((ViewGroup) activity.findViewById(R.id.viewContainer)).getChildAt(0);
        // At 16 ms a frame, 5000 frames is 80 s of emulated time, so a reveal that never ends
        // fails the assert below instead of looping forever.
        for (int frame = 0; frame < 5000 && !ImageActivity.animationFinished; frame++) {
            Device.frames(trail, 1);
        }
        assertTrue(ImageActivity.animationFinished);
    }

    private Bitmap shown() {
        return ((BitmapDrawable) activity.imageView.getDrawable()).getBitmap();
    }

    private RecyclerView.ViewHolder filterCell(int position) {
        RecyclerView list = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.image_edit_fragment_container)).getChildAt(0);
        // Only laid-out positions have holders, so scrolling and idling lay this one out;
        // otherwise the lookup gives null.
        list.scrollToPosition(position);
        Device.idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void opensThePhotoAndRevealsEffectZeroThenShowsItWithTheSaveButton() {
        assertEquals(View.INVISIBLE, activity.imageView.getVisibility());
        assertEquals(View.INVISIBLE, activity.saveButton.getVisibility());
        reveal();
        assertEquals(View.VISIBLE, activity.imageView.getVisibility());
        assertEquals(View.VISIBLE, activity.saveButton.getVisibility());
        assertEquals(View.INVISIBLE, activity.viewContainer.getVisibility());
        // sameAs needs equal size, config and pixels, so effect 0 is expected to be exactly
        // NeonEffect applied to the photo.
        assertTrue(shown().sameAs(new NeonEffect().apply(photo)));

        ImageActivity broken = Robolectric.buildActivity(ImageActivity.class, intent("/no/such/photo.jpg")).setup().get();
        assertEquals("Problem loading image", ShadowToast.getTextOfLatestToast());
        assertTrue(broken.isFinishing());
    }

    @Test
    public void aFilterPickWaitsForTheRevealThenMovesTheSelection() throws Exception {
        filterCell(3).itemView.performClick();
        assertEquals("Please Wait", ShadowToast.getTextOfLatestToast());
        reveal();
        // The cell is fetched again after the reveal, since the scroll and layout in filterCell
        // may bind another holder.
        RecyclerView.ViewHolder picked = filterCell(3);
        picked.itemView.performClick();
        Device.idle();
        assertEquals(3, activity.selectedIndex);
        assertEquals(View.VISIBLE, filterCell(3).itemView.findViewById(R.id.filter_thumb_selected).getVisibility());
        assertEquals(View.GONE, filterCell(0).itemView.findViewById(R.id.filter_thumb_selected).getVisibility());

        // Opened again in the same process, it waits for its own reveal.
        File again = Device.photo("again.jpg", 80, 60, ExifInterface.ORIENTATION_NORMAL);
        ImageActivity second = Robolectric.buildActivity(ImageActivity.class, intent(again.getPath())).setup().get();
        second.onValueChanged(10);
        assertEquals(0, second.selectedIndex);
    }

    @Test
    public void eachBuiltInEffectShowsItsOwnResult() {
        reveal();
        // The array is indexed by type. Index 0 is never read, and 4, the pencil sketch, has no
        // reference, so only its grayness is checked.
        Bitmap[] expected = {null, new SketchEffect(activity, activity.pencilHelper).apply(photo),
                new OilEffect(activity, activity.pencilHelper).apply(photo),
                new MijuEffect(activity, activity.pencilHelper).apply(photo), null,
                new TokioEffect(activity, activity.pencilHelper).apply(photo)};
        List<Bitmap> results = new ArrayList<>();
        for (int type = 1; type <= 5; type++) {
            activity.onValueChanged(type);
            // Lets any work that the pick posted to the main looper finish before the result is
            // read.
            Device.idle();
            Bitmap result = shown();
            for (Bitmap other : results) {
                assertFalse(result.sameAs(other));
            }
            results.add(result);
            if (expected[type] != null) {
                assertTrue("effect " + type, result.sameAs(expected[type]));
            }
        }
        // Effect 4, the pencil sketch, is gray.
        int pixel = results.get(3).getPixel(10, 10);
        assertEquals(Color.red(pixel), Color.blue(pixel));
    }

    /** A target that counts the frames a filter sends it. */
    static class Probe implements project.android.imageprocessing.d.b {
        int frames;
        project.android.imageprocessing.c.a source;

        @Override
        public void a(int texture, project.android.imageprocessing.c.a source, boolean newData) {
            frames++;
            // Keeps only the latest sender, which the GPU test expects to be the filter it picked.
            this.source = source;
        }
    }

    @Test
    public void aGpuFilterPickLinksItBetweenThePhotoAndBothTargets() throws Exception {
        reveal();
        List<Probe> probes = new ArrayList<>();
        for (int type = 6; type <= 22; type++) {
            project.android.imageprocessing.a.a_2 filter = activity.filters.get(type).getFilter();
            Probe probe = new Probe();
            filter.a(probe);
            probes.add(probe);
            // Removes the previous export, so the decode below reads a file written for this
            // filter.
            new File(activity.outputPath).delete();

            activity.onValueChanged(type);
            // FastImageProcessingView.requestRender runs the pipeline on the spot, so the picked
            // filter's frame has reached the probe by the time onValueChanged returns.
            assertSame("filter " + type, filter, probe.source);
            // For a GPU filter, the view shows the unfiltered originalBitmap object itself, not a
            // copy.
            assertSame(activity.originalBitmap, shown());
            activity.exporter.r();
            // The written file is expected to keep the photo's full width of 80 pixels.
            assertEquals(photo.getWidth(), BitmapFactory.decodeFile(activity.outputPath).getWidth());
        }
        // Each filter sent one frame: a pick unlinks the filter before it.
        for (Probe probe : probes) {
            assertEquals(1, probe.frames);
        }
    }

    @Test
    public void saveSharesABuiltInEffectByFileAndAGpuFilterBySharedBitmap() throws Exception {
        reveal();
        // Nothing is shared while the app's folder cannot be written.
        File folder = new File(Environment.getExternalStorageDirectory(), "PhotoSketch");
        // A plain file takes the folder's name. delete returns false when nothing is there, so
        // this also expects the activity to have made the folder already.
        assertTrue(folder.delete() && folder.createNewFile());
        activity.saveButton.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(folder.delete() && folder.mkdirs());

        activity.saveButton.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoShare_Activity.class.getName(), share.getComponent().getClassName());
        // Status 0 marks a save by file: the intent carries the saved file's Uri, and that file
        // decodes to exactly the displayed bitmap.
        assertEquals(0, share.getIntExtra("status", -1));
        assertEquals(Uri.fromFile(new File(activity.savedPath)), share.getData());
        assertTrue(BitmapFactory.decodeFile(activity.savedPath).sameAs(activity.displayBitmap));

        // The field is cleared first, so a non-null value afterwards can only come from this save.
        ImageActivity.sharedBitmap = null;
        activity.onValueChanged(10);
        activity.saveButton.performClick();
        share = shadowOf(activity).getNextStartedActivity();
        // Status 1 with no Uri marks a share through the static sharedBitmap.
        assertEquals(1, share.getIntExtra("status", -1));
        assertNull(share.getData());
        assertNotNull(ImageActivity.sharedBitmap);
    }
}
