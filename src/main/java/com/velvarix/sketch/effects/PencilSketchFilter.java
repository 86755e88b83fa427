/*
 * Supplies a SoftSketchFilter; the Context passed in is not used, since SoftSketchFilter takes
 * none.
 */
package com.velvarix.sketch.effects;

import android.content.Context;

import project.android.imageprocessing.a.a_2;

public class PencilSketchFilter extends FilterSource {

    public PencilSketchFilter(Context context) {
        filter = createFilter(context);
    }

    @Override
    public a_2 createFilter(Context context) {
        filter = new SoftSketchFilter();
        return filter;
    }

}
