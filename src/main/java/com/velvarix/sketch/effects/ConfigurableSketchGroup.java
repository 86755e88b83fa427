/*
 * Builds a sketch pipeline around one of three texture filters, either in a short form or in a
 * form that also feeds a saturation filter into a two-input combination. The constructor picks the
 * texture filter and passes each filter the next one through a calls. It then hands the filters to
 * the group's b, a and c calls. Afterwards a(String, float) sends SATURATION to the saturation
 * filter and every other key to the BrightnessContrastFilter.
 */
package com.velvarix.sketch.effects;

import android.content.Context;

import project.android.imageprocessing.a.a_2;

public class ConfigurableSketchGroup extends project.android.imageprocessing.a.e{
    BrightnessContrastFilter brightnessContrastFilter;
    private project.android.imageprocessing.a.d.d sharpenFilter;
    project.android.imageprocessing.a.b.g saturationFilter;

    float contrast=1.0f;
    float saturation=1.0f;

    public ConfigurableSketchGroup(Context context, int textureId, int scale, int textureType, boolean isSimpleSketch){
        a_2 textureFilter;
        // MODE_DEFAULT gives TextureOverlayFilter and MODE_ALT gives HalftoneTextureFilter; any
        // other value, MODE_TRIPLE included, gives LookupTextureFilter.
        if(textureType==FilterSource.MODE_DEFAULT){
            textureFilter=new TextureOverlayFilter(context, textureId, scale);
        }else if(textureType==FilterSource.MODE_ALT){
            textureFilter=new HalftoneTextureFilter(context, textureId, scale);
        }else{
            textureFilter=new LookupTextureFilter(context,textureId,scale);
        }
        // In this branch sharpenFilter and saturationFilter stay null. The a calls run from
        // BrightnessContrastFilter to the d.d filter, then to the texture filter, then to this
        // group.
        if(isSimpleSketch){
            brightnessContrastFilter=new BrightnessContrastFilter();
            project.android.imageprocessing.a.d.d mSobelFilter = new project.android.imageprocessing.a.d.d(1,2.0f);
            brightnessContrastFilter.a(mSobelFilter);
            mSobelFilter.a(textureFilter);
            textureFilter.a(this);
            b(brightnessContrastFilter);
            a(mSobelFilter);
            c(textureFilter);
        }else{
            brightnessContrastFilter=new BrightnessContrastFilter();
            sharpenFilter=new project.android.imageprocessing.a.d.d(1,2.0f);
            project.android.imageprocessing.a.f mCombinationFilter = new project.android.imageprocessing.a.a.a();
            saturationFilter=new project.android.imageprocessing.a.b.g(saturation);
            textureFilter.a(mCombinationFilter);
            saturationFilter.a(mCombinationFilter);
            // Index 0 receives the texture filter and index 1 the saturation filter.
            mCombinationFilter.a(textureFilter,0);
            mCombinationFilter.a(saturationFilter, 1);
            brightnessContrastFilter.a(sharpenFilter);
            sharpenFilter.a(textureFilter);
            mCombinationFilter.a(this);
            b(brightnessContrastFilter);
            b(saturationFilter);
            a(sharpenFilter);
            a(textureFilter);
            c(mCombinationFilter);
        }

    }
    @Override
    public void a(String key, float value) {
        // Value 6 becomes 0.6. This key never reaches the shader filter, whose saturation stays
        // 1.0, so its desaturation branch is skipped.
        if(key.equals(FilterSource.SATURATION)){
            saturation=value/10.0f;
            saturationFilter.a(saturation);
        }else{
            brightnessContrastFilter.a(key, value);
        }
    }
}
