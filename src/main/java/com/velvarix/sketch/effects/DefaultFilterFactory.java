/*
 * Supplies a ToneAdjustGroup; the constructor passes a null context, which ToneAdjustGroup's
 * constructor does not read.
 */
package com.velvarix.sketch.effects;

import android.content.Context;

import project.android.imageprocessing.a.a_2;

public class DefaultFilterFactory extends FilterSource{

    public DefaultFilterFactory(){
        filter=createFilter(null);
    }
    @Override
    public a_2 createFilter(Context context){
        filter=new ToneAdjustGroup(context);
        return filter;
    }
}
