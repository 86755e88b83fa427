/*
 * Supplies a ConfigurableSketchGroup on the darklines texture with 1, MODE_ALT and false, then
 * sets CONTRAST to 7 and SATURATION to 0 on it, in that order.
 */
package com.velvarix.sketch.effects;

import android.content.Context;

import phototool.app.photosketch.R;

import project.android.imageprocessing.a.a_2;

public class DarkLinesFilter extends FilterSource {

    public DarkLinesFilter(Context context) {
        filter = createFilter(context);
    }

    @Override
    public a_2 createFilter(Context context) {
        filter = new ConfigurableSketchGroup(context, R.drawable.darklines, 1, MODE_ALT, false);
        filter.a(CONTRAST, 7);
        filter.a(SATURATION, 0);
        return filter;
    }
}
