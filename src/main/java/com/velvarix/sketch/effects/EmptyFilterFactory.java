/*
 * Supplies an AdjustableSketchFilter built at construction; the context is stored nowhere and is
 * not passed to the filter.
 */
package com.velvarix.sketch.effects;

import android.content.Context;

import project.android.imageprocessing.a.a_2;

public class EmptyFilterFactory extends FilterSource{

    public EmptyFilterFactory(Context context){
        filter=createFilter(context);
    }
    @Override
    public a_2 createFilter(Context context){
        filter=new AdjustableSketchFilter();
        return filter;
    }
}
