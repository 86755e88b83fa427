/*
 * Scales each source colour, lifted by 64, by the Sobel edge strength at the same pixel, so only
 * edges light up. It uses only PencilHelper's static steps and does not implement PencilProcessor.
 */
package com.miratix.effects;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.miratix.pencil.core.PencilHelper;

/**
 * Effect 0: the photo's edges glowing in its own colours on black.
 */
public class NeonEffect {

    public Bitmap apply(Bitmap source) {
        int[] edges = PencilHelper.edges(source);
        int[] colors = PencilHelper.pixels(source);
        for (int i = 0; i < colors.length; i++) {
            // Colours are lifted by 64 so that dark colours still glow; an edge of 128 or more
            // shows the full lifted colour, flat areas stay black.
            int glow = Math.min(128, edges[i]);
            // Red 200 on edge 64 gives 264 * 64 / 128 = 132. On edge 200 the glow caps at 128, so
            // it gives 264, clamped to 255. Border pixels have edge 0 and come out black.
            colors[i] = Color.rgb(Math.min(255, (Color.red(colors[i]) + 64) * glow / 128),
                    Math.min(255, (Color.green(colors[i]) + 64) * glow / 128),
                    Math.min(255, (Color.blue(colors[i]) + 64) * glow / 128));
        }
        return PencilHelper.toBitmap(colors, source.getWidth(), source.getHeight());
    }
}
