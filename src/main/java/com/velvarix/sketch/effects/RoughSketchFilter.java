/*
 * Supplies a SketchEffectGroup with false as its second argument; it takes no Context and passes
 * null to createFilter and on to the group.
 */
package com.velvarix.sketch.effects;

import android.content.Context;

import project.android.imageprocessing.a.a_2;

public class RoughSketchFilter extends FilterSource {

    public RoughSketchFilter() {
        this.filter = this.createFilter(null);
    }

    @Override
    public a_2 createFilter(Context context) {
        filter = new SketchEffectGroup(context, false);
        return filter;
    }

}
