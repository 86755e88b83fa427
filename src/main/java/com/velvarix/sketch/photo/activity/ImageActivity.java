/*
 * Loads a photo named by the "path" and "orientation" intent extras, turns it into a sketch on a
 * background thread, and reveals the result with an animated wipe before the user can pick other
 * looks. SketchTask runs effect 0 on fullBitmap, stores the result in displayBitmap, and hands
 * over to TrailView, which paints it into view through a moving hole in a white cover; the static
 * animationFinished flag it sets at the end unlocks onValueChanged. Picks below 6 rerun
 * applyEffect on backupBitmap through ResetTask, with one cached bitmap per index, while picks of
 * 6 or more link a FilterSource from filters into the preview pipeline. The save button either
 * writes displayBitmap to external storage or captures imageView into sharedBitmap, then opens the
 * share screen.
 */
package com.velvarix.sketch.photo.activity;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.velvarix.sketch.cartoon.ui.edit.fragments.BaseEditFragment;
import com.velvarix.sketch.cartoon.ui.edit.fragments.effects.EffectsFragment;
import com.velvarix.sketch.effects.BlurFilter;
import com.velvarix.sketch.effects.SketchFilter;
import com.velvarix.sketch.effects.RoughSketchFilter;
import com.velvarix.sketch.effects.CartoonFilter;
import com.velvarix.sketch.effects.DrawingToolFilter;
import com.velvarix.sketch.effects.PencilFilter;
import com.velvarix.sketch.effects.OnValueChangedListener;
import com.velvarix.sketch.effects.OutlineFilter;
import com.velvarix.sketch.effects.DefaultFilterFactory;
import com.velvarix.sketch.effects.LevelsFilterFactory;
import com.velvarix.sketch.effects.TextureFilterFactory;
import com.velvarix.sketch.effects.FilterSource;
import com.velvarix.sketch.effects.EmptyFilterFactory;
import com.velvarix.sketch.effects.BlackStrokesFilter;
import com.velvarix.sketch.effects.PencilSketchFilter;
import com.velvarix.sketch.effects.DrawingTool1Filter;
import com.velvarix.sketch.effects.ChalkboardSketchFilter;
import com.velvarix.sketch.effects.DarkLinesFilter;
import com.velvarix.sketch.effects.DollarTextureFilter;
import com.velvarix.sketch.effects.PrismaSketchFilter;
import com.velvarix.sketch.utils.CustomImageView;
import com.velvarix.sketch.utils.StorageUtils;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.miratix.DefaultPencilProcessor;
import com.miratix.MijuEffect;
import com.miratix.OilEffect;
import com.miratix.SketchEffect;
import com.miratix.TokioEffect;
import com.miratix.effects.NeonEffect;
import com.miratix.pencil.PhotoShare_Activity;
import com.miratix.pencil.core.PencilHelper;
import com.miratix.pencil.core.PencilProcessor;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.UUID;

import phototool.app.photosketch.R;
import project.android.imageprocessing.FastImageProcessingView;

public class ImageActivity extends FragmentActivity implements OnValueChangedListener
{
    /**
     * Filled by the save button with a trimmed capture of imageView when a filter of index 6 or
     * above is applied, just before the share screen starts; being static, it outlives this
     * activity instance.
     */
    public static Bitmap sharedBitmap;
    /**
     * This is static, so onCreate sets it back to false for each new instance's reveal.
     */
    public static boolean animationFinished = false;
    /**
     * Path from the "path" extra; onCreate deletes that file once the bitmaps are loaded.
     */
    String imagePath;
    ImageView saveButton;
    CustomImageView imageView;

    FrameLayout viewContainer;
    private Intent shareIntent;
    private InterstitialAd interstitialAd;
    OnValueChangedListener callback;
    /**
     * Set to ExifInterface.ORIENTATION_NORMAL in onCreate and written into the output file's EXIF
     * data by writeOrientation.
     */
    int orientation;
    /**
     * Becomes true once onValueChanged links a filter of index 6 or above and stays true
     * afterwards; the save button's capture branch and share() both check it.
     */
    boolean filterApplied;
    /**
     * Last index accepted by onValueChanged; the save button uses it to choose between writing
     * displayBitmap (below 6) and capturing imageView.
     */
    int selectedIndex = 0;
    boolean filterAppliedFlag = false;
    /**
     * FilterSource last chosen in onValueChanged.
     */
    FilterSource currentFilter;
    Bitmap previewBitmap = null;
    private FastImageProcessingView previewView;
    String savedPath;
    ArrayList<FilterSource> filters;
    String outputPath;
    int drawSpeed = 1;
    /**
     * Read and cleared by TrailView when it switches from random movement to the row sweep, so the
     * sweep starts at the top exactly once.
     */
    boolean firstFrame = true;
    /**
     * -1 means no pending effect; onKeyDown confirms the fragment's edit on back only when this
     * differs from -1.
     */
    private int pendingEffect = -1;
    private Fragment editFragment;
    /**
     * Built in onCreate with outputPath; onValueChanged attaches it to each linked filter, and
     * share() calls its r() before sending outputPath.
     */
    project.android.imageprocessing.d.c exporter;
    /**
     * Working state of stackBlur kept in fields: columnStackPointer and the rInSum to bSum sums
     * belong to the column pass, while kernelRow and pixel are reused by both passes; their values
     * mean nothing between calls.
     */
    private int columnStackPointer;
    private int[] kernelRow;
    private int weight;
    private int pixel;
    private int rInSum;
    private int gInSum;
    private int bInSum;
    private int rOutSum;
    private int gOutSum;
    private int bOutSum;
    private int rSum;
    private int gSum;
    private int bSum;
    /**
     * Empty callback handed to the edit fragment by createEditFragment.
     */
    private BaseEditFragment.Callback filterCallback = new BaseEditFragment.Callback() {
    };
    /**
     * Mutable ARGB_8888 copy of originalBitmap; SketchTask runs its effect on it, then TrailView
     * erases it to white and rewrites it every frame as the cover that keeps revealed areas open.
     */
    public Bitmap fullBitmap = null;
    /**
     * Separate load of the same image that ResetTask feeds to applyEffect, so effects chosen after
     * the reveal start from the photo rather than from the whitened cover.
     */
    public Bitmap backupBitmap = null;
    /**
     * Bitmap currently shown and saved; SketchTask and ResetTask replace it with their result, and
     * TrailView draws it under the cover.
     */
    public Bitmap displayBitmap = null;
    /**
     * Shared by the pencil processor and by the effects built in applyEffect cases 1, 2, 3 and 5.
     */
    PencilHelper pencilHelper = new PencilHelper(this, this);
    PencilProcessor pencilProcessor = new DefaultPencilProcessor(this, this.pencilHelper);
    /**
     * Recreated over fullBitmap on every TrailView.onDraw.
     */
    Canvas editCanvas;
    Bitmap originalBitmap = null;
    /**
     * Results of applyEffect for indexes 0 to 5; once one is set, applyEffect returns it for that
     * index whatever source is passed, and nothing in this class clears them.
     */
    Bitmap cachedBitmap0;
    Bitmap cachedBitmap1;
    Bitmap cachedBitmap2;
    Bitmap cachedBitmap3 = null;
    Bitmap cachedBitmap4 = null;
    Bitmap cachedBitmap5;
    Bitmap workingBitmap = null;
    /**
     * Filter currently linked between imageInput and the exporter and imageTarget; onValueChanged
     * passes the old one through the matching b(...) calls before replacing it.
     */
    private project.android.imageprocessing.a.a_2 linkedFilter = null;
    private project.android.imageprocessing.d.a imageTarget;
    /**
     * Sweep direction flags read and set by TrailView.stepAnimation; movingRight starts true, so
     * the first sweep row moves rightwards from wherever the random phase left the point.
     */
    boolean movingRight = true;
    private project.android.imageprocessing.c.a imageInput;
    private project.android.imageprocessing.a_2 pipeline;
    boolean reverseDirection = false;


    /**
     * Recomputes an effect of index 0 to 5 from backupBitmap off the UI thread and shows it in
     * imageView, behind a modal progress dialog.
     */
    public class ResetTask extends AsyncTask<Integer, Void, Void> {
        ProgressDialog progressDialog;
        Bitmap result;
        Bitmap lastResult = this.result;

        /**
         * Runs on the background thread with integers[0] as the effect index; because applyEffect
         * caches per index, a second run for the same index returns the same Bitmap object without
         * recomputing.
         */
        protected Void applyToOriginal(Integer... integers) {
            this.result = ImageActivity.this.applyEffect(ImageActivity.this.backupBitmap, integers[0]);
            return null;
        }

        /**
         * Runs on the UI thread after applyToOriginal; setting displayBitmap here is what the save
         * button writes for indexes below 6. lastResult is recycled only when it holds a bitmap
         * that is not already recycled.
         */
        protected void showOverlayResult(Void aVoid) {
            ImageActivity.this.displayBitmap = this.result;
            ImageActivity.this.imageView.setImageBitmap(ImageActivity.this.displayBitmap);
            this.progressDialog.dismiss();
            if (this.lastResult != null && !this.lastResult.isRecycled()) {
                this.lastResult.recycle();
                System.gc();
            }
            super.onPostExecute(aVoid);
        }

        @Override
        protected Void doInBackground(Integer... objects) {
            return applyToOriginal(objects);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            showOverlayResult(aVoid);
        }

        @Override
        protected void onPreExecute() {
            // The user cannot dismiss the dialog, so it stays up until onPostExecute dismisses it
            // on the UI thread.
            this.progressDialog = ProgressDialog.show(ImageActivity.this, "", "Sketching...");
            this.progressDialog.setCancelable(false);
            super.onPreExecute();
        }
    }

    /**
     * Runs the first effect on fullBitmap off the UI thread, then swaps imageView for
     * viewContainer holding a new TrailView that animates the reveal.
     */
    public class SketchTask extends AsyncTask<Integer, Void, Void> {
        ProgressDialog progressDialog;
        Bitmap result;
        Bitmap lastResult = this.result;

        protected Void runEffect(Integer... integers) {
            // Must finish while fullBitmap still holds the photo, because TrailView's constructor
            // erases it to white; the doInBackground then onPostExecute order guarantees this. If
            // the effect throws, applyEffect returns fullBitmap itself, so displayBitmap would be
            // the same object that TrailView whitens.
            this.result = ImageActivity.this.applyEffect(ImageActivity.this.fullBitmap, integers[0]);
            return null;
        }

        protected void showResult(Void aVoid) {
            // imageView is hidden while the TrailView draws, and comes back when the sweep ends.
            ImageActivity.this.displayBitmap = this.result;
            ImageActivity.this.viewContainer.setVisibility(View.VISIBLE);
            ImageActivity.this.viewContainer.addView(new ImageActivity.TrailView(ImageActivity.this));
            ImageActivity.this.imageView.setVisibility(View.INVISIBLE);
            this.progressDialog.dismiss();
            if(lastResult!=null) {
                if (!this.lastResult.isRecycled()) {
                    this.lastResult.recycle();
                    System.gc();
                }
            }
            super.onPostExecute(aVoid);
        }

        @Override
        protected Void doInBackground(Integer... objects) {
            return runEffect(objects);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            showResult(aVoid);
        }

        @Override
        protected void onPreExecute() {
            this.progressDialog = ProgressDialog.show(ImageActivity.this, "", "Sketching...");
            this.progressDialog.setCancelable(false);
            super.onPreExecute();
        }
    }

    /** Reveals the sketched image by erasing a moving circle, with a drawing hand following it. */
    public class TrailView extends View {
        /**
         * Same size as fullBitmap; each frame it receives fullBitmap and then a transparent hole
         * at currentPoint, and is drawn over displayBitmap.
         */
        Bitmap trailBitmap;
        Canvas trailCanvas;
        /**
         * Calls spent in the random phase; stepAnimation runs once per onDraw, so this counts
         * frames rather than time, and the row sweep begins after 400.
         */
        int stepCount = 0;
        PointF currentPoint = new PointF();
        PointF startPoint = new PointF();
        PointF targetPoint = new PointF();
        int counter = 0;
        /**
         * Uptime of the last target choice; it starts at 0, so the first call picks a target at
         * once and the point starts from (0, 0).
         */
        long lastTime;
        int touchX = 0;
        int touchY = 0;
        private Paint paint;
        Context context;

        public TrailView(Context context) {
            super(context);
            this.context = context;

            setFocusable(true);
            setBackgroundColor(Color.TRANSPARENT);
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.TRANSPARENT);
            // SRC_OUT with a transparent colour gives alpha 0 wherever the circle is drawn, so
            // drawCircle cuts a clear hole in trailBitmap instead of painting on it.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

            paint.setAntiAlias(true);

            // Erasing fullBitmap to white turns it into the opaque cover; displayBitmap already
            // holds the effect result at this point.
            trailBitmap = Bitmap.createBitmap(fullBitmap.getWidth(), fullBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            trailCanvas = new Canvas(trailBitmap);
            fullBitmap.eraseColor(Color.WHITE);
        }

        public void stepAnimation()
        {
            if(stepCount<400) {
                // random smooth movement for the first 400 frames
                long uptimeMillis = SystemClock.uptimeMillis();
                // Every 200 ms the old target becomes the start and a new random target is picked
                // inside fullBitmap's bounds.
                if (uptimeMillis - this.lastTime > 200) {
                    this.startPoint.set(this.targetPoint);
                    this.targetPoint.x = (float) (Math.random() * ((double) ImageActivity.this.fullBitmap.getWidth()));
                    this.targetPoint.y = (float) (Math.random() * ((double) ImageActivity.this.fullBitmap.getHeight()));
                    this.lastTime = uptimeMillis;
                }
                // f is the share of the 200 ms segment elapsed, from 0 to 1, and f2 = 3f² − 2f³
                // eases in and out: at 50 ms f = 0.25 and f2 = 0.15625, at 100 ms both are 0.5, so
                // the point moves slowly near each end of a segment.
                float f = ((float) (uptimeMillis - this.lastTime)) / 200.0f;
                float f2 = ((3.0f - (f * 2.0f)) * f) * f;
                this.currentPoint.x = this.startPoint.x + ((this.targetPoint.x - this.startPoint.x) * f2);
                this.currentPoint.y = this.startPoint.y + ((this.targetPoint.y - this.startPoint.y) * f2);

                stepCount++;
            }
            else
            {
                // then sweep the image row by row
                if(firstFrame)
                {
                    this.currentPoint.y = 0;
                    firstFrame = false;
                }

                // The sweep zigzags: touching either edge flips direction and moves down one row.
                // Steps are integer divisions, so for a 1000×800 bitmap x moves 50 px per frame
                // and rows are 40 px apart, equal to the hole radius, letting holes on
                // neighbouring rows overlap and ending after about 20 rows; under 20 px in a
                // dimension the step there is 0.
                if(this.currentPoint.y<=fullBitmap.getHeight())
                {
                    if(this.currentPoint.x<=0)
                    {
                        movingRight = true;
                        reverseDirection = false;
                        this.currentPoint.y += (displayBitmap.getHeight()/20);
                    }
                    else if(this.currentPoint.x>=fullBitmap.getWidth())
                    {
                        movingRight = false;
                        reverseDirection = true;
                        this.currentPoint.y += (displayBitmap.getHeight()/20);
                    }
                    if(movingRight)
                    {
                        this.currentPoint.x += (fullBitmap.getWidth()/20);
                    }
                    else if(reverseDirection)
                    {
                        this.currentPoint.x -= (displayBitmap.getWidth()/20);
                    }

                }
                else
                {
                    // Reached once y passes the bottom: animationFinished enables onValueChanged,
                    // and the container is swapped back for imageView showing displayBitmap, with
                    // the save button shown.
                    animationFinished = true;
                    viewContainer.setVisibility(View.INVISIBLE);
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageBitmap(displayBitmap);
                    saveButton.setVisibility(View.VISIBLE);
                }
            }
        }
        /**
         * Order matters: displayBitmap is drawn first; trailBitmap gets the current fullBitmap,
         * which already shows every earlier hole, plus a new hole at currentPoint, and then covers
         * displayBitmap so only the holes show through. Copying displayBitmap and then trailBitmap
         * back into fullBitmap stores the revealed area, so holes accumulate across frames instead
         * of closing.
         */
        @Override
        @SuppressLint("DrawAllocation")
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            canvas.drawBitmap(displayBitmap, 0, 0, null);

            trailCanvas.drawBitmap(fullBitmap, 0, 0, null);

            trailCanvas.drawCircle(this.currentPoint.x, this.currentPoint.y, displayBitmap.getHeight() / 20, paint);
            stepAnimation();
            // Invalidating from inside onDraw requests the next frame, which keeps the animation
            // running without a timer.
            invalidate();

            canvas.drawBitmap(this.trailBitmap, 0, 0, null);

            editCanvas = new Canvas(fullBitmap);
            editCanvas.drawBitmap(displayBitmap, 0, 0, null);
            editCanvas.drawBitmap(this.trailBitmap, 0, 0, null);
            // The hand drawable is decoded again on every frame.
            Bitmap handIcon = BitmapFactory.decodeResource(getResources(), R.drawable.drawing_hand);
            // currentPoint was already advanced by stepAnimation, so the hand's top-left corner
            // sits at the next position, one step ahead of the hole cut this frame.
            canvas.drawBitmap(handIcon, this.currentPoint.x, this.currentPoint.y, null);
            drawSpeed = 20;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Size is the pixel size of displayBitmap, ignoring the parent's measure specs, to
            // match the unscaled drawBitmap calls at (0, 0).
            setMeasuredDimension(ImageActivity.this.displayBitmap.getWidth(), ImageActivity.this.displayBitmap.getHeight());
        }
        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction())
            {
                // Returning true keeps the rest of the gesture coming to this view.
                case MotionEvent.ACTION_DOWN:
                    touchX = (int)event.getX();
                    touchY = (int)event.getY();
                    this.invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    touchX = (int)event.getX();
                    touchY = (int)event.getY();
                    this.invalidate();
                    break;
            }

            return true;
        }
    }

    /**
     * Colour dodge of one 0–255 channel: base × 256 / (255 − blend), clipped to 255, with blend
     * 255 returning 255 directly. For base 50 and blend 55 the result is 12800 / 200 = 64; for
     * base 100 and blend 155 it is 25600 / 100 = 256, clipped to 255. colorDodge passes the
     * grayscale channel as base and the blurred inverted channel as blend.
     */
    private int blendChannel(int base, int blend) {
        return blend != 255 ? (int) Math.min(255.0f, (base << 8) / (255.0f - blend)) : blend;
    }

    /**
     * Draws the view at its current size into a new ARGB_8888 bitmap and crops fully transparent
     * borders with trimTransparent, so it returns null when nothing drawn has any alpha; the view
     * must be laid out, since Bitmap.createBitmap rejects a zero width or height.
     */
    private Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return trimTransparent(bitmap);
    }

    /**
     * Sets the EXIF orientation tag of the file at path from the orientation field and saves it; a
     * file that cannot be opened or written is only logged and left unchanged.
     */
    private void writeOrientation(String path) {
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (exifInterface != null) {
            exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, Integer.toString(this.orientation));
            try {
                exifInterface.saveAttributes();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Builds interstitialAd from the R.string.fb_inter id; the listener's b(...) callback calls
     * loadInterstitialAd again, while c(...) and onError only log.
     */
    private void createInterstitialAd(Context context) {
        String fbInterstitial = context.getResources().getString(R.string.fb_inter);
        this.interstitialAd = new InterstitialAd(this, fbInterstitial);
        this.interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void a(Ad ad) {
            }

            @Override
            public void b(Ad ad) {
                ImageActivity.this.loadInterstitialAd();
            }

            @Override
            public void c(Ad ad) {
                Log.e("error", " loaded");
            }

            @Override
            public void d(Ad ad) {
            }

            @Override
            public void e(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError error) {
                Log.e("error", " " + error.a() + " " + error.b());
            }
        });
    }

    /**
     * loadInterstitialAd and showInterstitialAd gate on interstitialAd.b() in opposite ways: a()
     * runs only while b() is false, c() only while it is true, and both do nothing before
     * createInterstitialAd has run.
     */
    private void loadInterstitialAd() {
        if (this.interstitialAd != null && !this.interstitialAd.b()) {
            this.interstitialAd.a();
        }
    }

    /**
     * The EffectsFragment gets imageView and originalBitmap; onCreate adds it to the fragment
     * container.
     */
    private void createEditFragment() {
        EffectsFragment fragment = new EffectsFragment(this, this.imageView, this.originalBitmap);
        fragment.setCallback(this.filterCallback);
        this.editFragment = fragment;
    }

    /**
     * Called from onKeyDown only while pendingEffect is not -1; the cast requires editFragment to
     * be a BaseEditFragment.
     */
    private void confirmFragmentEdit() {
        ((BaseEditFragment) this.editFragment).confirmEdit();
    }

    private void share() {
        try {
            String path = imagePath;
            if (filterApplied) {
                exporter.r();
                path = outputPath;
                writeOrientation(path);
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + path));
            intent.putExtra(Intent.EXTRA_TEXT, "PRISMA \n https://play.google.com/store/apps/details?id=");
            startActivity(Intent.createChooser(intent, "share"));
        } catch (Exception e) {
            Toast.makeText(this, "An Unexpected error occured", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Finds the bounding box of pixels with alpha above 0 by checking each pixel, then crops to
     * it. For a 5×4 bitmap opaque only from (1,1) to (3,2), smallX = 1, largeX = 3, smallY = 1,
     * largeY = 2, giving a 3×2 crop at (1,1). The bounds start inverted, so a bitmap with no
     * visible pixel keeps largeX < smallX and returns null.
     */
    Bitmap trimTransparent(Bitmap bmp) {
        int imgHeight = bmp.getHeight();
        int imgWidth = bmp.getWidth();

        int smallX = imgWidth;
        int largeX = -1;
        int smallY = imgHeight;
        int largeY = -1;

        for (int i = 0; i < imgHeight; i++) {
            for (int j = 0; j < imgWidth; j++) {
                int alpha = (bmp.getPixel(j, i) >> 24) & 255;
                if (alpha > 0) {
                    if (j < smallX) {
                        smallX = j;
                    }
                    if (j > largeX) {
                        largeX = j;
                    }
                    if (i < smallY) {
                        smallY = i;
                    }
                    if (i > largeY) {
                        largeY = i;
                    }
                }
            }
        }

        if (largeX < smallX || largeY < smallY) {
            return null;
        }

        return Bitmap.createBitmap(bmp, smallX, smallY, largeX - smallX + 1, largeY - smallY + 1);
    }

    /**
     * Indexes 0 to 5 each have an effect and a cache field; any other index returns source
     * unchanged. A failure, including an OutOfMemoryError since Throwable is caught, is logged and
     * also leaves source as the return value.
     */
    public Bitmap applyEffect(Bitmap source, int effectId) {
        switch (effectId) {
            case 0:
                final NeonEffect neonHelper = new NeonEffect();
                if (this.cachedBitmap0 != null) {
                    source = this.cachedBitmap0;
                    break;
                }
                try {
                    this.cachedBitmap0 = neonHelper.apply(source);
                    source = this.cachedBitmap0;
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
                break;
            case 1:
                final SketchEffect sketchHelper = new SketchEffect(this, this.pencilHelper);
                if (this.cachedBitmap1 != null) {
                    source = this.cachedBitmap1;
                } else {
                    try {
                        this.cachedBitmap1 = sketchHelper.apply(source);
                        source = this.cachedBitmap1;
                    } catch (Throwable ex) {
                        ex.printStackTrace();
                    }
                }
                break;
            case 2:
                final OilEffect oilHelper = new OilEffect(this, this.pencilHelper);
                if (this.cachedBitmap2 != null) {
                    source = this.cachedBitmap2;
                    break;
                }
                try {
                    this.cachedBitmap2 = oilHelper.apply(source);
                    source = this.cachedBitmap2;
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
                break;
            case 3:
                final MijuEffect mijuHelper = new MijuEffect(this, this.pencilHelper);
                if (this.cachedBitmap3 != null) {
                    source = this.cachedBitmap3;
                    break;
                }
                try {
                    this.cachedBitmap3 = mijuHelper.apply(source);
                    source = this.cachedBitmap3;
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
                break;
            case 4:
                // grayscale, invert, blur, then color-dodge onto the grayscale image
                if (this.cachedBitmap4 != null) {
                    source = this.cachedBitmap4;
                    break;
                }
                try {
                    // toGrayscale gives an RGB_565 image, invertColors copies it to ARGB_8888 and
                    // stackBlur copies again, so the inverted copy can be recycled right after the
                    // blur.
                    Bitmap overlayBitmap = toGrayscale(source);
                    Bitmap invertedBitmap = invertColors(overlayBitmap);
                    Bitmap blurredBitmap = stackBlur(invertedBitmap, 7);

                    if (invertedBitmap != null && !invertedBitmap.isRecycled()) {
                        invertedBitmap.recycle();
                        System.gc();
                    }

                    // colorDodge copies both inputs, so the grayscale and blurred bitmaps are no
                    // longer needed once it returns.
                    this.cachedBitmap4 = colorDodge(blurredBitmap, overlayBitmap);

                    if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
                        overlayBitmap.recycle();
                        System.gc();
                    }
                    if (blurredBitmap != null && !blurredBitmap.isRecycled()) {
                        blurredBitmap.recycle();
                        System.gc();
                    }
                    // The dodge result goes through toGrayscale once more, so the cached bitmap
                    // for index 4 is RGB_565.
                    this.cachedBitmap4 = toGrayscale(this.cachedBitmap4);
                    source = this.cachedBitmap4;
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
                break;
            case 5:
                final TokioEffect tokioHelper = new TokioEffect(this, this.pencilHelper);
                if (this.cachedBitmap5 != null) {
                    source = this.cachedBitmap5;
                    break;
                }
                try {
                    this.cachedBitmap5 = tokioHelper.apply(source);
                    source = this.cachedBitmap5;
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
                break;
        }
        return source;
    }

    /**
     * Blends pixel by pixel with blendChannel, reading both bitmaps through IntBuffers and writing
     * into a mutable copy of currentImage, which is returned with alpha forced to 255. Both input
     * buffers are stepped for the pixel count of currentImage, so currentFilterImage needs at
     * least as many pixels; in applyEffect both come from one source and match.
     */
    public Bitmap colorDodge(Bitmap currentImage, Bitmap currentFilterImage) {
        Bitmap base = currentImage.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap blend = currentFilterImage.copy(Bitmap.Config.ARGB_8888, false);

        IntBuffer buffBase = IntBuffer.allocate(base.getWidth() * base.getHeight());
        base.copyPixelsToBuffer(buffBase);
        // copyPixelsToBuffer leaves the buffer position at the end, so each buffer is rewound
        // before reading, and buffOut is rewound before copyPixelsFromBuffer for the same reason.
        buffBase.rewind();

        IntBuffer buffBlend = IntBuffer.allocate(blend.getWidth() * blend.getHeight());
        blend.copyPixelsToBuffer(buffBlend);
        buffBlend.rewind();

        IntBuffer buffOut = IntBuffer.allocate(base.getWidth() * base.getHeight());
        buffOut.rewind();

        while (buffOut.position() < buffOut.limit()) {
            int filterInt = buffBlend.get();
            int srcInt = buffBase.get();

            int redValueFilter = Color.red(filterInt);
            int greenValueFilter = Color.green(filterInt);
            int blueValueFilter = Color.blue(filterInt);

            int redValueSrc = Color.red(srcInt);
            int greenValueSrc = Color.green(srcInt);
            int blueValueSrc = Color.blue(srcInt);

            int redValueFinal = blendChannel(redValueFilter, redValueSrc);
            int greenValueFinal = blendChannel(greenValueFilter, greenValueSrc);
            int blueValueFinal = blendChannel(blueValueFilter, blueValueSrc);

            int pixel = Color.argb(255, redValueFinal, greenValueFinal, blueValueFinal);
            buffOut.put(pixel);
        }

        buffOut.rewind();

        base.copyPixelsFromBuffer(buffOut);
        blend.recycle();

        return base;
    }

    /**
     * Ignored until TrailView sets animationFinished. Indexes 6 and above show previewView and
     * relink the pipeline with filters.get(type); the list holds 23 entries, so 6 to 22 are valid
     * and higher indexes throw. Lower indexes go to ResetTask.
     */
    @Override
    public void onValueChanged(int type) {
        if (animationFinished) {
            this.selectedIndex = type;
            if (type >= 6) {
                this.previewView.setVisibility(View.VISIBLE);
                // imageView goes back to originalBitmap, replacing any effect result shown for
                // indexes below 6.
                imageView.setImageBitmap(originalBitmap);
                FilterSource filter = this.filters.get(type);
                filterApplied = true;
                currentFilter = filter;

                // The previous filter, if any, is passed to imageInput.b and pipeline.a and has
                // exporter and imageTarget passed to its own b(...), the counterparts of the
                // a(...) calls the new filter gets below. All of this sits between pipeline.a()
                // and pipeline.b(), and requestRender() then asks previewView for a frame.
                this.pipeline.a();
                if (linkedFilter != null) {
                    this.imageInput.b(linkedFilter);
                    this.linkedFilter.b(exporter);
                    this.linkedFilter.b(imageTarget);
                    this.pipeline.a(linkedFilter);
                }

                linkedFilter = filter.getFilter();
                linkedFilter.a(exporter);
                linkedFilter.a(imageTarget);
                this.imageInput.a(linkedFilter);
                this.pipeline.b();
                this.previewView.requestRender();

            } else {
                new ResetTask().execute(type);
            }
        }
    }

    /**
     * The list is indexed by position: entries 0 to 5 are never read by onValueChanged, which
     * sends those indexes to ResetTask, so they only keep each later entry at the index that
     * selects it.
     */
    public void initFilters(Context context) {
        this.filters = new ArrayList<>();
        this.filters.add(new BlackStrokesFilter(context));
        this.filters.add(new BlackStrokesFilter(context));
        this.filters.add(new BlackStrokesFilter(context));
        this.filters.add(new BlackStrokesFilter(context));
        this.filters.add(new BlackStrokesFilter(context));
        this.filters.add(new BlackStrokesFilter(context));
        this.filters.add(new DrawingTool1Filter(context));
        this.filters.add(new SketchFilter(context));
        this.filters.add(new TextureFilterFactory(context));
        this.filters.add(new DrawingToolFilter(context));
        this.filters.add(new DollarTextureFilter(context));
        this.filters.add(new ChalkboardSketchFilter(context));
        this.filters.add(new DarkLinesFilter(context));
        this.filters.add(new PrismaSketchFilter(context));
        this.filters.add(new RoughSketchFilter());
        this.filters.add(new LevelsFilterFactory(context));
        this.filters.add(new OutlineFilter(context));
        this.filters.add(new CartoonFilter(context));
        this.filters.add(new BlurFilter(context));
        this.filters.add(new DefaultFilterFactory());

        this.filters.add(new EmptyFilterFactory(context));
        this.filters.add(new PencilSketchFilter(context));
        this.filters.add(new PencilFilter(context));


        // The cast throws ClassCastException unless context implements OnValueChangedListener;
        // onCreate passes this activity, which does.
        this.callback = (OnValueChangedListener) context;
    }

    /**
     * Writes imageToSave as PNG into a folder named after the app on external storage, under
     * fileName plus ".jpg". It replaces any file of that name, records the path in savedPath, and
     * asks the media scanner to index the file. PNG is lossless, so compressLevel has no effect.
     * Returns false when the file cannot be opened for writing.
     */
    public boolean saveBitmap(String fileName, int compressLevel, Bitmap imageToSave) {
        // The result of mkdirs is not checked; if the folder cannot be made, opening the stream
        // below fails and the method returns false.
        File file = new File(Environment.getExternalStorageDirectory().toString() + File.separator + getString(R.string.app_name));
        file.mkdirs();
        this.savedPath = file + File.separator + fileName + ".jpg";
        file = new File(this.savedPath);
        // Failures while deleting or recreating the file are only logged, since FileOutputStream
        // below creates or truncates the file anyway.
        if (file.exists()) {
            try {
                file.delete();
                file.createNewFile();
            } catch (NullPointerException ex) {
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        BufferedOutputStream fOut = null;
        try {
            fOut = new BufferedOutputStream(new FileOutputStream(file));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        // The boolean from compress is not checked, so a true return means the stream opened, not
        // that the image was written.
        imageToSave.compress(Bitmap.CompressFormat.PNG, compressLevel, fOut);
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Scanning runs asynchronously and the empty callback ignores its result, so the method
        // returns before the file is indexed.
        MediaScannerConnection.scanFile(this, new String[]{file.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
            }
        });
        return true;
    }

    /**
     * Flips the red, green and blue bits of every pixel with XOR 0xffffff on a mutable ARGB_8888
     * copy, keeping alpha; 0xFF204060 becomes 0xFFDFBF9F.
     */
    public Bitmap invertColors(Bitmap source) {
        Bitmap invertedBitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        int w = invertedBitmap.getWidth();
        int h = invertedBitmap.getHeight();
        int[] pixels = new int[(w * h)];
        invertedBitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = pixels[i] ^ 0xffffff;
        }
        invertedBitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return invertedBitmap;
    }

    /**
     * Stack blur. The running sums and the stack pointer of the column pass live in fields.
     */
    public Bitmap stackBlur(Bitmap original, int radius) {
        Bitmap sentBitmap = original.copy(original.getConfig(), true);
        // A radius below 1 returns null; applyEffect passes 7.
        if (radius < 1) {
            return null;
        }
        int w = sentBitmap.getWidth();
        int h = sentBitmap.getHeight();
        int[] pix = new int[(w * h)];
        Log.e("pix", w + " " + h + " " + pix.length);
        sentBitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int wm = w - 1;
        int hm = h - 1;
        int wh = w * h;
        // div is the window width 2r + 1 and divsum is (r + 1)², the total of the triangular
        // weights r + 1 − |p|. For r = 7, div = 15 and divsum = 64; dv[i] = i / 64 over 16384
        // entries, and the largest weighted sum, 255 × 64 = 16320, stays inside the table.
        int div = (radius + radius) + 1;
        int[] r = new int[wh];
        int[] g = new int[wh];
        int[] b = new int[wh];
        int[] vmin = new int[Math.max(w, h)];
        int divsum = (div + 1) >> 1;
        divsum *= divsum;
        int[] dv = new int[(divsum * 256)];
        for (int i = 0; i < 256 * divsum; i++) {
            dv[i] = i / divsum;
        }
        int yi = 0;
        // stack is a ring of the div pixels in the window; the out sums cover the centre and left
        // half, the in sums the right half.
        int[][] stack = new int[div][3];
        int r1 = radius + 1;
        int yw = 0;
        // row pass
        for (int y = 0; y < h; y++) {
            int bsum = 0;
            int gsum = 0;
            int rsum = 0;
            int boutsum = 0;
            int goutsum = 0;
            int routsum = 0;
            int binsum = 0;
            int ginsum = 0;
            int rinsum = 0;
            // Primes the window for x = 0; taps left of the row start clamp to its first pixel and
            // taps past the end to its last, through min(wm, max(p, 0)).
            for (int p = -radius; p <= radius; p++) {
                int color = pix[Math.min(wm, Math.max(p, 0)) + yi];
                int[] sir = stack[p + radius];
                sir[0] = (0xff0000 & color) >> 16;
                sir[1] = (0xff00 & color) >> 8;
                sir[2] = color & 255;
                int rbs = r1 - Math.abs(p);
                rsum += sir[0] * rbs;
                gsum += sir[1] * rbs;
                bsum += rbs * sir[2];
                if (p > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
            }
            int stackpointer = radius;
            // Each step writes the average, drops the left half from the sum, replaces the oldest
            // stack slot with the pixel entering on the right, adds the right half back, then
            // moves the new centre pixel from the in sums to the out sums.
            for (int x = 0; x < w; x++) {
                r[yi] = dv[rsum];
                g[yi] = dv[gsum];
                b[yi] = dv[bsum];
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;
                kernelRow = stack[(stackpointer - radius + div) % div];
                routsum -= kernelRow[0];
                goutsum -= kernelRow[1];
                boutsum -= kernelRow[2];
                if (y == 0) {
                    // vmin holds the clamped in-row index of the pixel entering the window; it is
                    // filled on the first row only and reused by every later row.
                    vmin[x] = Math.min(x + radius + 1, wm);
                }
                pixel = pix[vmin[x] + yw];
                kernelRow[0] = (0xff0000 & pixel) >> 16;
                kernelRow[1] = (0xff00 & pixel) >> 8;
                kernelRow[2] = pixel & 255;
                rinsum += kernelRow[0];
                ginsum += kernelRow[1];
                binsum += kernelRow[2];
                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;
                stackpointer = (stackpointer + 1) % div;
                kernelRow = stack[stackpointer % div];
                routsum += kernelRow[0];
                goutsum += kernelRow[1];
                boutsum += kernelRow[2];
                rinsum -= kernelRow[0];
                ginsum -= kernelRow[1];
                binsum -= kernelRow[2];
                yi++;
            }
            yw += w;
        }
        // column pass
        for (int x = 0; x < w; x++) {
            // Column pass: the same sliding window runs down each column, reading the row-pass
            // averages from r, g and b and writing back into pix.
            bSum = 0;
            gSum = 0;
            rSum = 0;
            bOutSum = 0;
            gOutSum = 0;
            rOutSum = 0;
            bInSum = 0;
            gInSum = 0;
            rInSum = 0;
            int yp = -radius * w;
            for (int p = -radius; p <= radius; p++) {
                // yp starts r rows above the top, and max(0, yp) clamps those taps to row 0; yp
                // stops advancing at the last row when the image is shorter than the kernel.
                int index = Math.max(0, yp) + x;
                kernelRow = stack[p + radius];
                kernelRow[0] = r[index];
                kernelRow[1] = g[index];
                kernelRow[2] = b[index];
                weight = r1 - Math.abs(p);
                rSum += r[index] * weight;
                gSum += g[index] * weight;
                bSum += b[index] * weight;
                if (p > 0) {
                    rInSum += kernelRow[0];
                    gInSum += kernelRow[1];
                    bInSum += kernelRow[2];
                } else {
                    rOutSum += kernelRow[0];
                    gOutSum += kernelRow[1];
                    bOutSum += kernelRow[2];
                }
                if (p < hm) {
                    yp += w;
                }
            }
            // The stack pointer starts at radius for each column.
            columnStackPointer = radius;
            int column = x;
            for (int y = 0; y < h; y++) {
                // Each pixel keeps its original alpha and takes the column average as its colour.
                pix[column] = (0xff000000 & pix[column]) | (dv[rSum] << 16) | (dv[gSum] << 8) | dv[bSum];
                rSum -= rOutSum;
                gSum -= gOutSum;
                bSum -= bOutSum;
                kernelRow = stack[(columnStackPointer - radius + div) % div];
                rOutSum -= kernelRow[0];
                gOutSum -= kernelRow[1];
                bOutSum -= kernelRow[2];
                if (x == 0) {
                    // vmin is reused for rows here, holding clamped row offsets already multiplied
                    // by w, filled on the first column only.
                    vmin[y] = Math.min(y + r1, hm) * w;
                }
                pixel = vmin[y] + x;
                kernelRow[0] = r[pixel];
                kernelRow[1] = g[pixel];
                kernelRow[2] = b[pixel];
                rInSum += kernelRow[0];
                gInSum += kernelRow[1];
                bInSum += kernelRow[2];
                rSum += rInSum;
                gSum += gInSum;
                bSum += bInSum;
                columnStackPointer = (columnStackPointer + 1) % div;
                kernelRow = stack[columnStackPointer];
                rOutSum += kernelRow[0];
                gOutSum += kernelRow[1];
                bOutSum += kernelRow[2];
                rInSum -= kernelRow[0];
                gInSum -= kernelRow[1];
                bInSum -= kernelRow[2];
                column += w;
            }
        }
        Log.e("pix", w + " " + h + " " + pix.length);
        sentBitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return sentBitmap;
    }

    /**
     * Draws the bitmap through a zero-saturation colour matrix into a new RGB_565 bitmap of the
     * same size, so the result has no alpha channel and keeps 5 or 6 bits per colour.
     */
    public Bitmap toGrayscale(Bitmap bmpOriginal) {
        int width = bmpOriginal.getWidth();
        int height = bmpOriginal.getHeight();
        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        canvas.drawBitmap(bmpOriginal, 0, 0, paint);
        return bmpGrayscale;
    }

    /**
     * Exceptions from c() are only logged.
     */
    public void showInterstitialAd() {
        if (this.interstitialAd != null && this.interstitialAd.b()) {
            try {
                this.interstitialAd.c();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        // The interstitial is created and its first load requested before the image is touched.
        createInterstitialAd(this);
        loadInterstitialAd();

        StorageUtils.init();
        this.previewView = (FastImageProcessingView) findViewById(R.id.preview);
        this.orientation = ExifInterface.ORIENTATION_NORMAL;

        // pipeline is attached to previewView before any input or filter is linked to it.
        this.pipeline = new project.android.imageprocessing.a_2();
        this.previewView.setPipeline(this.pipeline);
        filterApplied = false;
        animationFinished = false;
        // getExtras() returns null for an intent without extras, and reading "path" then throws,
        // so the starting intent must carry them.
        Bundle extras = getIntent().getExtras();
        this.imagePath = extras.getString("path");
        int rotation = extras.getInt("orientation");
        // previewView starts fully transparent.
        this.previewView.setAlpha(0.0f);

        saveButton = (ImageView) findViewById(R.id.image_edit_save);
        this.imageView = (CustomImageView) findViewById(R.id.view_image);
        try{
            // originalBitmap, displayBitmap and backupBitmap each come from their own call with
            // the same path and rotation; fullBitmap is a mutable ARGB_8888 copy because TrailView
            // draws into it through a Canvas.
            this.originalBitmap = project.android.imageprocessing.b.a.a(this, this.imagePath, rotation);
            this.displayBitmap = project.android.imageprocessing.b.a.a(this, this.imagePath, rotation);
            this.fullBitmap = this.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
            this.backupBitmap = project.android.imageprocessing.b.a.a(this, this.imagePath, rotation);
            this.imageView.setImageBitmap(this.displayBitmap);
            this.imageView.setAdjustViewBounds(true);
            this.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            this.imageInput = new project.android.imageprocessing.c.b(this.previewView, this.originalBitmap);
        } catch (Exception e) {
        }
        // imageInput is set only when every step above succeeded, so null means the image could
        // not be loaded and the activity closes.
        if (this.imageInput == null) {
            Toast.makeText(this, "Problem loading image", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        this.viewContainer = (FrameLayout) findViewById(R.id.viewContainer);
        // previewView's layout is sized to imageInput.e() by imageInput.f().
        int imgWidth = this.imageInput.e();
        int imgHeight = this.imageInput.f();
        this.outputPath = StorageUtils.newOutputPath();
        // exporter writes are tied to outputPath, the same path share() sends after a filter is
        // applied.
        this.exporter = new project.android.imageprocessing.d.c(this, false, this.outputPath, false);
        ViewGroup.LayoutParams params = this.previewView.getLayoutParams();
        params.height = imgHeight;
        params.width = imgWidth;
        this.previewView.setLayoutParams(params);
        this.imageTarget = new project.android.imageprocessing.d.a(this.imageView);
        // imageInput joins the pipeline here, before onValueChanged links any filter to it.
        this.pipeline.b(this.imageInput);
        this.pipeline.b();
        if (this.linkedFilter != null) {
            this.linkedFilter = this.currentFilter.getFilter();
            this.linkedFilter.a(this.exporter);
            this.linkedFilter.a(this.imageTarget);
            this.imageInput.a(this.linkedFilter);
        }
        // The input file is deleted once loading has succeeded; from here the bitmaps are the only
        // copy this activity holds.
        new File(this.imagePath).delete();
        initFilters(this);

        createEditFragment();
        // A fragment just built by createEditFragment is not yet added, so the add branch runs.
        if (this.editFragment.isAdded()) {
            getFragmentManager().beginTransaction().show(this.editFragment).commit();
        } else {
            getFragmentManager().beginTransaction().add(R.id.image_edit_fragment_container, this.editFragment).show(this.editFragment).commit();
        }

        // Below 6, displayBitmap is written as a PNG under a random UUID name and the share screen
        // opens with its file URI and status 0; from 6 up, and only after a filter was linked, a
        // trimmed capture of imageView goes into sharedBitmap with status 1. The interstitial is
        // offered after the share screen starts.
        findViewById(R.id.image_edit_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ImageActivity.this.selectedIndex < 6) {
                    ImageActivity.this.saveBitmap(UUID.randomUUID().toString(), 100, ImageActivity.this.displayBitmap);
                    File imgFile = new File(ImageActivity.this.savedPath);
                    // The return value of saveBitmap is ignored; whether the file at savedPath
                    // exists decides if sharing goes ahead.
                    if (imgFile.exists()) {
                        Uri photoShare = Uri.fromFile(imgFile);
                        Intent intent = new Intent(ImageActivity.this, PhotoShare_Activity.class);
                        intent.setData(photoShare);
                        intent.putExtra("status", 0);
                        ImageActivity.this.startActivity(intent);
                        ImageActivity.this.showInterstitialAd();
                    }
                } else {
                    if (ImageActivity.this.filterApplied) {
                        sharedBitmap = ImageActivity.this.captureView(ImageActivity.this.imageView);
                        shareIntent = new Intent(ImageActivity.this, PhotoShare_Activity.class);
                        shareIntent.putExtra("status", 1);
                        ImageActivity.this.startActivity(shareIntent);
                        ImageActivity.this.showInterstitialAd();
                    }
                }
            }
        });
        // Starts the first sketch with effect index 0 on fullBitmap; onValueChanged stays ignored
        // until its reveal ends.
        new SketchTask().execute(0);
    }

    @Override
    public View onCreateView(View view, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(view, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        switch (keyCode) {
            // With no pending effect, the back key falls through to the default handling.
            case KeyEvent.KEYCODE_BACK:
                if (this.pendingEffect != -1) {
                    confirmFragmentEdit();
                    handled = true;
                    break;
                }
            default:
                handled = super.onKeyDown(keyCode, event);
                break;
        }
        return handled;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
