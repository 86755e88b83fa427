/*
 * Supplies a SketchEffectGroup built with the given Context and true, where RoughSketchFilter
 * passes false.
 */
package com.velvarix.sketch.effects;

import android.content.Context;

import project.android.imageprocessing.a.a_2;

public class SketchFilter extends FilterSource {

    public SketchFilter(Context context) {
        filter = createFilter(context);
    }

    @Override
    public a_2 createFilter(Context context) {
        filter = new SketchEffectGroup(context, true);
        return filter;
    }


}
