/*
 * Builds a pipeline in one of two forms chosen by isSoft. Each form combines an edge filter's
 * output with a second filter in a two-input blend, then blends that result with a saturation
 * filter's output. Filters receive the next stage through a calls, and two-input blends take their
 * inputs at indexes 0 and 1. The b, a and c calls hand the filters to the group. a(String, float)
 * later retunes saturation, the edge filter's radius and the brightness filter.
 */
package com.velvarix.sketch.effects;

import android.content.Context;

public class SketchEffectGroup extends project.android.imageprocessing.a.e {
    /**
     * Set only in the non-soft branch; the soft branch keeps its final blend in a local.
     */
    private project.android.imageprocessing.a.a.a blendFilter;
    project.android.imageprocessing.a.b.g saturationFilter;
    float saturation=1.3f;
    float brightness;
    project.android.imageprocessing.a.b.f brightnessFilter;
    project.android.imageprocessing.a.c.e edgeFilter;
    /**
     * Both edge filters are constructed with this radius of 5.
     */
    int radius=5;
    public SketchEffectGroup(Context context,boolean isSoft){
        // The soft form passes brightness 0.6 to b.f and 0.17 and 0.7 to the edge filter. The
        // other form uses 0.35 and 0.27 and 0.9, with a b.a filter in place of SoftSketchFilter.
        if(isSoft){
            brightness=0.6f;
            brightnessFilter = new project.android.imageprocessing.a.b.f(new float[]{brightness,brightness,brightness},1.0f);
            SoftSketchFilter softSketchFilter=new SoftSketchFilter();
            edgeFilter=new project.android.imageprocessing.a.c.e(0.17f, 0.7f, radius);
            project.android.imageprocessing.a.a.c alphaBlendFilter=new project.android.imageprocessing.a.a.c();
            brightnessFilter.a(edgeFilter);
            edgeFilter.a((project.android.imageprocessing.d.b) alphaBlendFilter);
            softSketchFilter.a((project.android.imageprocessing.d.b) alphaBlendFilter);
            // Index 0 receives the edge filter and index 1 SoftSketchFilter; the final blend then
            // takes this blend at 0 and the saturation filter at 1.
            alphaBlendFilter.a(edgeFilter,0);
            alphaBlendFilter.a(softSketchFilter,1);
            saturationFilter=new project.android.imageprocessing.a.b.g(saturation);
            project.android.imageprocessing.a.a.a addBlendFilter=new project.android.imageprocessing.a.a.a();
            alphaBlendFilter.a(addBlendFilter);
            saturationFilter.a(addBlendFilter);
            addBlendFilter.a(this);
            addBlendFilter.a(alphaBlendFilter,0);
            addBlendFilter.a(saturationFilter,1);

            b(softSketchFilter);
            b(brightnessFilter);
            b(saturationFilter);
            a(edgeFilter);
            a(alphaBlendFilter);
            c(addBlendFilter);
        }else{
            brightness=0.35f;
            brightnessFilter = new project.android.imageprocessing.a.b.f(new float[]{brightness,brightness,brightness},1.0f);
            project.android.imageprocessing.a.b.a mColorInvertFilter = new project.android.imageprocessing.a.b.a();
            edgeFilter=new project.android.imageprocessing.a.c.e(0.27f, 0.9f, radius);
            project.android.imageprocessing.a.a.f mDarkenBlendFilter = new project.android.imageprocessing.a.a.f();
            brightnessFilter.a(edgeFilter);
            edgeFilter.a((project.android.imageprocessing.d.b) mDarkenBlendFilter);
            mColorInvertFilter.a(mDarkenBlendFilter);
            mDarkenBlendFilter.a(edgeFilter,0);
            mDarkenBlendFilter.a(mColorInvertFilter,1);
            saturationFilter=new project.android.imageprocessing.a.b.g(saturation);
            blendFilter=new project.android.imageprocessing.a.a.a();
            mDarkenBlendFilter.a(blendFilter);
            saturationFilter.a(blendFilter);
            blendFilter.a(this);
            blendFilter.a(mDarkenBlendFilter,0);
            blendFilter.a(saturationFilter,1);

            b(mColorInvertFilter);
            b(brightnessFilter);
            b(saturationFilter);
            a(edgeFilter);
            a(mDarkenBlendFilter);
            c(blendFilter);
        }
    }
    @Override
    public void a(String key, float value) {
        if(key.equals(FilterSource.SATURATION)){
            // Value 13 gives 1.3, the starting saturation.
            saturation=value /10.0f;
            saturationFilter.a(saturation);
        }else if(key.equals(FilterSource.LEVELS)){
            // The value is offset by 3 and truncated toward zero: 2 gives 5, 2.9 also gives 5, and
            // -4 gives -1.
            radius=(int)(3.0f+value);
            edgeFilter.a((float) radius);
        }else if(key.equals(FilterSource.BRIGHTNESS)){
            // The same value goes to all three channels: 6 gives 0.6, the soft default, and 3.5
            // gives 0.35, the other default.
            brightness=value/10.0f;
            brightnessFilter.a(brightness, brightness, brightness);
        }
    }
}
