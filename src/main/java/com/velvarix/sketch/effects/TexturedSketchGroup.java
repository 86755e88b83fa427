/*
 * Feeds BrightnessContrastFilter into a d.d filter, which an a.b filter takes at index 0 alongside
 * GrayscaleEffect at index 1. The result goes to a TextureOverlayFilter that uses the given
 * texture and scale.
 */
package com.velvarix.sketch.effects;

import android.content.Context;

public class TexturedSketchGroup extends project.android.imageprocessing.a.e{
    BrightnessContrastFilter brightnessContrastFilter;
    public TexturedSketchGroup(Context context,int textureId,int scale){
        brightnessContrastFilter=new BrightnessContrastFilter();
        GrayscaleEffect mGrayscaleFilter = new GrayscaleEffect();
        project.android.imageprocessing.a.d.d mSobelFilter = new project.android.imageprocessing.a.d.d(1,2.0f);
        project.android.imageprocessing.a.f mCombinationFilter = new project.android.imageprocessing.a.a.b();
        TextureOverlayFilter textureOverlayFilter=new TextureOverlayFilter(context, textureId, scale);
        brightnessContrastFilter.a(mSobelFilter);
        mSobelFilter.a(mCombinationFilter);
        mGrayscaleFilter.a(mCombinationFilter);
        mCombinationFilter.a(textureOverlayFilter);
        mCombinationFilter.a(mSobelFilter, 0);
        mCombinationFilter.a(mGrayscaleFilter, 1);
        textureOverlayFilter.a(this);
        b(brightnessContrastFilter);
        b(mGrayscaleFilter);
        a(mSobelFilter);
        a(mCombinationFilter);
        c(textureOverlayFilter);
    }
    @Override
    public void a(String key, float value) {
        // Every key goes to the shader filter, so SATURATION, BRIGHTNESS and CONTRAST follow its
        // scaling, and LEVELS or GAMMA are ignored.
        brightnessContrastFilter.a(key, value);
    }
}
