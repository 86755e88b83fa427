/*
 * Reads the source pixels and pulls each channel halfway toward white. The helper's pencil sketch
 * then darkens those pale colours along its lines.
 */
package com.miratix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.miratix.pencil.core.PencilHelper;

/**
 * Effect 3, colour pencil: the pencil sketch tinted by the photo's colours, lightened halfway to
 * white like pencil on paper.
 */
public class MijuEffect extends DefaultPencilProcessor {

    public MijuEffect(Context context, PencilHelper helper) {
        super(context, helper);
    }

    @Override
    public Bitmap apply(Bitmap source) {
        int[] colors = PencilHelper.pixels(source);
        for (int i = 0; i < colors.length; i++) {
            // Each channel lands in 128 to 255: 0 gives 128, 100 gives 178, and 255 gives 128 +
            // 127 = 255. Color.rgb makes the result opaque.
            colors[i] = Color.rgb(128 + Color.red(colors[i]) / 2, 128 + Color.green(colors[i]) / 2,
                    128 + Color.blue(colors[i]) / 2);
        }
        return helper.pencilSketchOver(source, colors);
    }
}
