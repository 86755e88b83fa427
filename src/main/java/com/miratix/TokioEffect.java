/*
 * Cuts every channel of the source to four levels with posterize. It then passes those flat
 * colours to pencilSketchOver, which multiplies the sketch's dark lines over them.
 */
package com.miratix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.miratix.pencil.core.PencilHelper;

/**
 * Effect 5, comic: the photo's colours cut to four levels per channel, with the pencil sketch's
 * dark lines over them.
 */
public class TokioEffect extends DefaultPencilProcessor {

    public TokioEffect(Context context, PencilHelper helper) {
        super(context, helper);
    }

    @Override
    public Bitmap apply(Bitmap source) {
        int[] colors = PencilHelper.pixels(source);
        for (int i = 0; i < colors.length; i++) {
            // Alpha is dropped and each colour comes out opaque. For example, red 100 gives 100 /
            // 64 = 1, times 85 = 85.
            colors[i] = Color.rgb(posterize(Color.red(colors[i])), posterize(Color.green(colors[i])),
                    posterize(Color.blue(colors[i])));
        }
        return helper.pencilSketchOver(source, colors);
    }

    /** 0 to 63 gives 0, 64 to 127 gives 85, 128 to 191 gives 170 and 192 to 255 gives 255. */
    private static int posterize(int channel) {
        return channel / 64 * 85;
    }
}
