/*
 * Supplies a BlurFilterGroup with SATURATION set to 8, which BlurFilterGroup passes on to its
 * BrightnessContrastFilter.
 */
package com.velvarix.sketch.effects;

import android.content.Context;

import project.android.imageprocessing.a.a_2;

public class BlurFilter extends FilterSource {

    public BlurFilter(Context context) {
        filter = createFilter(context);
    }

    @Override
    public a_2 createFilter(Context context) {
        filter = new BlurFilterGroup();
        filter.a(SATURATION,8);
        return filter;
    }
}
