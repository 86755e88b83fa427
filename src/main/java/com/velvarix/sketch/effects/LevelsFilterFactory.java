/*
 * Supplies a LevelsAdjustGroup with starting adjustments already applied.
 */
package com.velvarix.sketch.effects;

import android.content.Context;

import project.android.imageprocessing.a.a_2;

public class LevelsFilterFactory extends FilterSource{
    public LevelsFilterFactory(Context context){
        filter=createFilter(context);
    }
    @Override
    public a_2 createFilter(Context context){
        filter=new LevelsAdjustGroup(context);
        // SATURATION 6 sets the saturation filter to 0.6, and BRIGHTNESS 5 gives a shader
        // brightness of 5 × 0.06 − 0.3 = 0.0.
        filter.a(SATURATION,6.0f);
        filter.a(BRIGHTNESS,5.0f);
        return filter;
    }
}
