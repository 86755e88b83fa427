/*
 * Supplies a SketchFilterGroup built with the given Context; createFilter stores it in filter and
 * returns it.
 */
package com.velvarix.sketch.effects;

import android.content.Context;

import project.android.imageprocessing.a.a_2;

public class OutlineFilter extends FilterSource {
    public OutlineFilter(Context context) {
        filter = createFilter(context);
    }

    @Override
    public a_2 createFilter(Context context) {
        filter = new SketchFilterGroup(context);
        return filter;
    }

}
