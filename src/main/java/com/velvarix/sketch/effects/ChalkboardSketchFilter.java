/*
 * Supplies a ChalkboardFilter on the blakchawkboard texture, tiled twice along each axis. It then
 * sets BRIGHTNESS to 7, which ChalkboardFilter forwards to its BrightnessContrastFilter.
 */
package com.velvarix.sketch.effects;

import android.content.Context;

import phototool.app.photosketch.R;

import project.android.imageprocessing.a.a_2;

public class ChalkboardSketchFilter extends FilterSource {
    public ChalkboardSketchFilter(Context context) {
        filter = createFilter(context);
    }

    @Override
    public a_2 createFilter(Context context) {

        filter = new ChalkboardFilter(context, R.drawable.blakchawkboard, 2);
        filter.a(BRIGHTNESS, 7);
        return filter;
    }
}
