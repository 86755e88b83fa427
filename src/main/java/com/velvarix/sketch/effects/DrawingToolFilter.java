/*
 * Supplies a ConfigurableSketchGroup on the drawingtool2 texture with 1, MODE_ALT and false, then
 * sets SATURATION 0, CONTRAST 7 and BRIGHTNESS 8. The first two match DarkLinesFilter's values but
 * are applied in the other order.
 */
package com.velvarix.sketch.effects;

import android.content.Context;

import phototool.app.photosketch.R;

import project.android.imageprocessing.a.a_2;

public class DrawingToolFilter extends FilterSource {

    public DrawingToolFilter(Context context) {
        filter = createFilter(context);
    }

    @Override
    public a_2 createFilter(Context context) {
        filter = new ConfigurableSketchGroup(context, R.drawable.drawingtool2, 1, MODE_ALT, false);
        filter.a(SATURATION, 0);
        filter.a(CONTRAST, 7);
        filter.a(BRIGHTNESS, 8);
        return filter;
    }

}
