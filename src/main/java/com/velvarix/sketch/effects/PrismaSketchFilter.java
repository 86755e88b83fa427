/*
 * Supplies a PrismaFilter built with the given Context; createFilter stores it and returns it.
 */
package com.velvarix.sketch.effects;

import android.content.Context;

import project.android.imageprocessing.a.a_2;

public class PrismaSketchFilter extends FilterSource {

    public PrismaSketchFilter(Context context) {
        filter = createFilter(context);
    }

    @Override
    public a_2 createFilter(Context context) {
        filter = new PrismaFilter(context);
        return filter;
    }
}
