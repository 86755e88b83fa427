/*
 * Bins each pixel's brightness into LEVELS buckets once. For every pixel it then scans a square
 * window, sums the colours per bucket and writes the mean colour of the fullest bucket. The four
 * bucket arrays are allocated once and cleared before each pixel. The result is a new opaque
 * bitmap of the source's size, and the source is left untouched.
 */
package com.miratix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.miratix.pencil.core.PencilHelper;

/**
 * Effect 2, oil paint: each pixel takes the mean colour of the pixels around it that share the most
 * common brightness level there.
 */
public class OilEffect extends DefaultPencilProcessor {
    /**
     * The window reaches RADIUS on each side, so it holds up to 7 by 7 = 49 pixels. Borders clip
     * it, so a corner pixel sees only 4 by 4 = 16.
     */
    private static final int RADIUS = 3;
    private static final int LEVELS = 20;

    public OilEffect(Context context, PencilHelper helper) {
        super(context, helper);
    }

    @Override
    public Bitmap apply(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = PencilHelper.pixels(source);
        int[] levels = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            // Brightness 0 to 255 maps to bucket 0 to 19: 255 gives 19, and 128 gives 128 * 19 /
            // 255 = 9.
            levels[i] = PencilHelper.brightness(pixels[i]) * (LEVELS - 1) / 255;
        }
        int[] result = new int[pixels.length];
        int[] count = new int[LEVELS];
        int[] red = new int[LEVELS];
        int[] green = new int[LEVELS];
        int[] blue = new int[LEVELS];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                java.util.Arrays.fill(count, 0);
                java.util.Arrays.fill(red, 0);
                java.util.Arrays.fill(green, 0);
                java.util.Arrays.fill(blue, 0);
                int common = 0;
                for (int ny = Math.max(0, y - RADIUS); ny <= Math.min(h - 1, y + RADIUS); ny++) {
                    for (int nx = Math.max(0, x - RADIUS); nx <= Math.min(w - 1, x + RADIUS); nx++) {
                        int i = ny * w + nx;
                        int level = levels[i];
                        count[level]++;
                        red[level] += Color.red(pixels[i]);
                        green[level] += Color.green(pixels[i]);
                        blue[level] += Color.blue(pixels[i]);
                        // The strict greater-than means that on a tie, the first level to reach
                        // the top count keeps it. The centre pixel is always inside its own
                        // window, so count[common] is at least 1 when the division below runs.
                        if (count[level] > count[common]) {
                            common = level;
                        }
                    }
                }
                result[y * w + x] = Color.rgb(red[common] / count[common], green[common] / count[common],
                        blue[common] / count[common]);
            }
        }
        return PencilHelper.toBitmap(result, w, h);
    }
}
