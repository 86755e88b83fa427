/*
 * Supplies a ConfigurableSketchGroup built from the blackstroes drawable with 3, MODE_TRIPLE and
 * false; createFilter stores it and returns it, and the constructor stores it again.
 */
package com.velvarix.sketch.effects;

import android.content.Context;

import phototool.app.photosketch.R;

import project.android.imageprocessing.a.a_2;

public class BlackStrokesFilter extends FilterSource {

    public BlackStrokesFilter(Context context) {
        filter = createFilter(context);
    }

    @Override
    public a_2 createFilter(Context context) {
        filter = new ConfigurableSketchGroup(context, R.drawable.blackstroes, 3, MODE_TRIPLE, false);
        return filter;
    }

}
