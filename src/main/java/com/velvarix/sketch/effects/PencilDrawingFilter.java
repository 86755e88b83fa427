/*
 * Passes an a.d.g stage built with 1 and 5.0f to an a.c.e stage, that to an a.c.b stage built with
 * 2, and that to a ConfigurableSketchGroup on the drawingtool1 texture with 2, MODE_TRIPLE and
 * true. That group goes to saturationFilter, which is passed to this group. saturationFilter is
 * the only stage kept in a field, so it is the one stage a(String, float) can change.
 */
package com.velvarix.sketch.effects;

import android.content.Context;

import phototool.app.photosketch.R;

public class PencilDrawingFilter extends project.android.imageprocessing.a.e {

    /**
     * Starts at 1.0, the value a SATURATION setting of 10 would give.
     */
    float saturation = 1.0f;
    project.android.imageprocessing.a.b.g saturationFilter;

    public PencilDrawingFilter(Context context) {
        project.android.imageprocessing.a.d.g amplifyFilter = new project.android.imageprocessing.a.d.g(1, 5.0f);
        ConfigurableSketchGroup textureFilter = new ConfigurableSketchGroup(context,
                R.drawable.drawingtool1, 2, FilterSource.MODE_TRIPLE, true);
        project.android.imageprocessing.a.c.e edgeFilter = new project.android.imageprocessing.a.c.e(0.3f, 1.0f, 45.0f);
        project.android.imageprocessing.a.c.b gaussianBlur = new project.android.imageprocessing.a.c.b(2);
        saturationFilter = new project.android.imageprocessing.a.b.g(saturation);
        amplifyFilter.a(edgeFilter);
        edgeFilter.a((project.android.imageprocessing.d.b) gaussianBlur);
        gaussianBlur.a(textureFilter);
        textureFilter.a((project.android.imageprocessing.d.b) saturationFilter);
        saturationFilter.a(this);

        b(amplifyFilter);
        a(gaussianBlur);
        a(edgeFilter);
        a(textureFilter);
        c(saturationFilter);


    }

    @Override
    public void a(String name, float param) {
        // The value is divided by 10, so a saturation of 8 gives 0.8.
        if (name.equals(FilterSource.SATURATION)) {
            saturation = param / 10.0f;
            saturationFilter.a(saturation);
        } else if (name.equals(FilterSource.LEVELS)) {

        }
    }
}
