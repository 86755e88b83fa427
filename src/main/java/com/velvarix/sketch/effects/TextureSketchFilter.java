/*
 * Gives an a.d.d stage built with 1 and 2.0f and a GrayscaleEffect to one a.a.b blend at indexes 0
 * and 1. The blend then goes to a LookupTextureFilter for texId and scale, which is passed to this
 * group. The BrightnessContrastFilter is passed only to the a.d.d stage, and every named setting
 * goes to it.
 */
package com.velvarix.sketch.effects;

import android.content.Context;

public class TextureSketchFilter extends project.android.imageprocessing.a.e {

    BrightnessContrastFilter brightnessContrastFilter;

    public TextureSketchFilter(Context context, int texId, int scale) {
        brightnessContrastFilter = new BrightnessContrastFilter();

        GrayscaleEffect gray = new GrayscaleEffect();
        project.android.imageprocessing.a.d.d edgeFilter = new project.android.imageprocessing.a.d.d(1, 2.0f);
        project.android.imageprocessing.a.f blend = new project.android.imageprocessing.a.a.b();
        LookupTextureFilter textureFilter = new LookupTextureFilter(context, texId, scale);

        brightnessContrastFilter.a(edgeFilter);
        edgeFilter.a(blend);
        gray.a(blend);
        blend.a(textureFilter);

        blend.a(edgeFilter, 0);
        blend.a(gray, 1);

        textureFilter.a(this);

        b(brightnessContrastFilter);
        b(gray);

        a(edgeFilter);
        a(blend);
        c(textureFilter);
    }

    @Override
    public void a(String name, float param) {
        brightnessContrastFilter.a(name, param);
    }
}
