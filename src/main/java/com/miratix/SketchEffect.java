/*
 * Turns PencilHelper's Sobel edge strengths into gray levels, with strong edges dark and flat
 * areas white. It builds a new bitmap of the source's size from them.
 */
package com.miratix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.miratix.pencil.core.PencilHelper;

/**
 * Effect 1: dark outline strokes on white, from the edges of the gray image.
 */
public class SketchEffect extends DefaultPencilProcessor {

    public SketchEffect(Context context, PencilHelper helper) {
        super(context, helper);
    }

    @Override
    public Bitmap apply(Bitmap source) {
        int[] pixels = PencilHelper.edges(source);
        for (int i = 0; i < pixels.length; i++) {
            // Edge strength is doubled so that soft edges still leave a visible stroke.
            int value = 255 - Math.min(255, pixels[i] * 2);
            // Edge 0 gives white 255 and edge 50 gives 155. Any edge of 128 or more gives black 0.
            // Border pixels have edge 0, so they stay white.
            pixels[i] = Color.rgb(value, value, value);
        }
        return PencilHelper.toBitmap(pixels, source.getWidth(), source.getHeight());
    }
}
