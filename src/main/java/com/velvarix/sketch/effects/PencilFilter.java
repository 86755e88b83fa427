/*
 * Supplies a PencilDrawingFilter built with the given Context; createFilter stores it and returns
 * it.
 */
package com.velvarix.sketch.effects;

import android.content.Context;

import project.android.imageprocessing.a.a_2;

public class PencilFilter extends FilterSource {

    public PencilFilter(Context context) {
        filter = createFilter(context);
    }

    @Override
    public a_2 createFilter(Context context) {
        filter = new PencilDrawingFilter(context);
        return filter;
    }

}
