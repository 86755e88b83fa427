/*
 * Feeds BrightnessContrastFilter into a c.e filter built with 0.35, 0.50 and 4.0, then into a c.a
 * filter built with 2.0, whose a call receives this group. The context is not used.
 */
package com.velvarix.sketch.effects;

import android.content.Context;

public class ToneAdjustGroup extends project.android.imageprocessing.a.e{
    BrightnessContrastFilter brightnessContrastFilter;
    public ToneAdjustGroup(Context context){
        brightnessContrastFilter=new BrightnessContrastFilter();
        project.android.imageprocessing.a.c.e mEdgeFilter = new project.android.imageprocessing.a.c.e(0.35f, 0.50f, 4.0f);
        project.android.imageprocessing.a.c.a mBlurFilter = new project.android.imageprocessing.a.c.a(2.0f);
        brightnessContrastFilter.a(mEdgeFilter);
        mEdgeFilter.a((project.android.imageprocessing.d.b) mBlurFilter);
        mBlurFilter.a(this);
        b(brightnessContrastFilter);
        a(mEdgeFilter);
        c(mBlurFilter);
    }
    @Override
    public void a(String key, float value) {
        // All keys are forwarded and use the shader's scaling, so BRIGHTNESS 5 gives 0.0.
        brightnessContrastFilter.a(key, value);
    }
}
