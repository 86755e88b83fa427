/*
 * Builds a pipeline in which a d.g filter feeds GrayscaleTextureFilter, which uses the
 * drawingtool1 drawable. A two-input a.c blend takes that filter at index 0 and a b.a filter at
 * index 1. Only CONTRAST is handled afterward.
 */
package com.velvarix.sketch.effects;

import android.content.Context;

import phototool.app.photosketch.R;

public class SketchFilterGroup extends project.android.imageprocessing.a.e{
    project.android.imageprocessing.a.d.g contrastFilter;
    float contrast;
    public SketchFilterGroup(Context context){
        contrast=8.0f;
        contrastFilter=new project.android.imageprocessing.a.d.g(1,contrast);
        project.android.imageprocessing.a.b.a mColorInvertFilter = new project.android.imageprocessing.a.b.a();
        GrayscaleTextureFilter mGrayscaleFilter = new GrayscaleTextureFilter(context, R.drawable.drawingtool1);
        project.android.imageprocessing.a.a.c mBlendFilter = new project.android.imageprocessing.a.a.c();
        contrastFilter.a(mGrayscaleFilter);
        mColorInvertFilter.a(mBlendFilter);
        mGrayscaleFilter.a(mBlendFilter);
        mBlendFilter.a(mGrayscaleFilter, 0);
        mBlendFilter.a(mColorInvertFilter, 1);
        mBlendFilter.a(this);
        b(contrastFilter);
        b(mColorInvertFilter);
        a(mGrayscaleFilter);
        c(mBlendFilter);
    }
    @Override
    public void a(String key, float value) {
        if(key.equals(FilterSource.CONTRAST)){
            // Unlike the other groups, this passes the value unscaled, so 8 reproduces the
            // starting contrast; other keys are ignored.
            contrast=value;
            contrastFilter.a(contrast);
        }
    }
}
