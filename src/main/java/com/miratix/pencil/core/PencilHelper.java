/*
 * pencilSketch is the only step that needs the activity instance. The other methods are static and
 * work on ARGB int arrays in row order, index y * w + x. pixels and toBitmap convert between
 * bitmap and array, and edges and multiply are built on brightness.
 */
package com.miratix.pencil.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.velvarix.sketch.photo.activity.ImageActivity;

/**
 * The pixel steps the built-in effects share. Gray, invert, blur and colour dodge are
 * ImageActivity's own.
 */
public class PencilHelper {
    private final ImageActivity activity;

    public PencilHelper(Context context, ImageActivity activity) {
        this.activity = activity;
    }

    /**
     * The pencil sketch: the gray image colour-dodged with its blurred negative, so flat areas turn
     * white and edges stay dark.
     */
    public Bitmap pencilSketch(Bitmap source) {
        Bitmap gray = activity.toGrayscale(source);
        Bitmap inverted = activity.invertColors(gray);
        Bitmap blurred = activity.stackBlur(inverted, 7);
        Bitmap sketch = activity.colorDodge(blurred, gray);
        // The three intermediate bitmaps are recycled once the sketch exists. The source is left
        // to the caller.
        gray.recycle();
        inverted.recycle();
        blurred.recycle();
        return sketch;
    }

    /** The pencil sketch's dark lines over the given colours, one per pixel of source. */
    public Bitmap pencilSketchOver(Bitmap source, int[] colors) {
        // colors needs at least one entry per sketch pixel in row order, because multiply indexes
        // it with the sketch's pixel index.
        Bitmap sketch = pencilSketch(source);
        Bitmap result = multiply(sketch, colors);
        sketch.recycle();
        return result;
    }

    /**
     * Sobel edge strength of each pixel's gray, 0 to 255 in row order; the border pixels get 0.
     */
    public static int[] edges(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] gray = pixels(source);
        for (int i = 0; i < gray.length; i++) {
            gray[i] = brightness(gray[i]);
        }
        int[] edges = new int[w * h];
        // The loops skip the outer rows and columns, whose 3 by 3 neighbourhood would leave the
        // array, so those keep the new array's 0. An image under 3 pixels wide or high gets all
        // zeros.
        for (int y = 1; y < h - 1; y++) {
            for (int x = 1; x < w - 1; x++) {
                int i = y * w + x;
                int gx = gray[i - w + 1] + 2 * gray[i + 1] + gray[i + w + 1]
                        - gray[i - w - 1] - 2 * gray[i - 1] - gray[i + w - 1];
                int gy = gray[i + w - 1] + 2 * gray[i + w] + gray[i + w + 1]
                        - gray[i - w - 1] - 2 * gray[i - w] - gray[i - w + 1];
                // A hard step from 0 to 255 across a column gives gx = 255 + 510 + 255 = 1020 and
                // gy = 0. The root, 1020, is then clamped to 255.
                edges[i] = Math.min(255, (int) Math.sqrt(gx * gx + gy * gy));
            }
        }
        return edges;
    }

    /**
     * Each colour scaled by the gray of the sketch's pixel at the same place, so the sketch's dark
     * lines darken the colours.
     */
    public static Bitmap multiply(Bitmap sketch, int[] colors) {
        int[] lines = pixels(sketch);
        for (int i = 0; i < lines.length; i++) {
            int gray = brightness(lines[i]);
            // Sketch gray 255 keeps the colour and gray 0 makes it black. For example, red 200
            // under gray 128 becomes 200 * 128 / 255 = 100. The colours' alpha is dropped.
            lines[i] = Color.rgb(Color.red(colors[i]) * gray / 255, Color.green(colors[i]) * gray / 255,
                    Color.blue(colors[i]) * gray / 255);
        }
        return toBitmap(lines, sketch.getWidth(), sketch.getHeight());
    }

    public static int[] pixels(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        // Offset 0 and stride w pack the rows back to back.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return pixels;
    }

    public static Bitmap toBitmap(int[] pixels, int w, int h) {
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /** The gray of a colour, 0 to 255. */
    public static int brightness(int color) {
        // The weights add up to 1000, so white gives 255 and black gives 0. Integer division
        // truncates the rest.
        return (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
    }
}
