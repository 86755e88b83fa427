/*
 * Gives a BrightnessContrastFilter and an a.c.f stage built with 0.2f to one a.a.b blend at
 * indexes 0 and 1, then passes the blend to a HalftoneTextureFilter for texId and scale. That last
 * stage replaces each pixel with one of four quadrants of the texture, chosen by gray level and
 * tiled scale times along each axis. Named settings go only to the BrightnessContrastFilter.
 */
package com.velvarix.sketch.effects;

import android.content.Context;

public class ChalkboardFilter extends project.android.imageprocessing.a.e {

    BrightnessContrastFilter brightnessContrastFilter;

    public ChalkboardFilter(Context context, int texId, int scale) {
        brightnessContrastFilter = new BrightnessContrastFilter();

        project.android.imageprocessing.a.c.f lineFilter = new project.android.imageprocessing.a.c.f(0.2f);
        project.android.imageprocessing.a.f blend = new project.android.imageprocessing.a.a.b();

        brightnessContrastFilter.a(blend);
        lineFilter.a(blend);
        blend.a(brightnessContrastFilter, 0);
        blend.a(lineFilter, 1);

        HalftoneTextureFilter textureFilter = new HalftoneTextureFilter(context, texId, scale);
        blend.a(textureFilter);
        textureFilter.a(this);

        b(brightnessContrastFilter);
        b(lineFilter);
        a(blend);
        c(textureFilter);
    }

    @Override
    public void a(String name, float param) {
        brightnessContrastFilter.a(name, param);
    }
}
