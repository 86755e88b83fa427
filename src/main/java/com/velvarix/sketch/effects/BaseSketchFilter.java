/*
 * Gives the stage held as sobelFilter and an a.b.g stage built with 1.4f to one blend at indexes 0
 * and 1. softBlend chooses the blend class: a.a.b when true and a.a.d when false. SoftSketchFilter
 * passes true.
 */
package com.velvarix.sketch.effects;

public class BaseSketchFilter extends project.android.imageprocessing.a.e {

    public BaseSketchFilter(boolean softBlend) {
        project.android.imageprocessing.a.c.d sobelFilter = new project.android.imageprocessing.a.c.d();
        project.android.imageprocessing.a.b.g gaussianFilter = new project.android.imageprocessing.a.b.g(1.4f);
        project.android.imageprocessing.a.f blend;
        if (softBlend) {
            blend = new project.android.imageprocessing.a.a.b();
        } else {
            blend = new project.android.imageprocessing.a.a.d();
        }

        sobelFilter.a(blend);
        gaussianFilter.a(blend);
        blend.a(this);

        blend.a(sobelFilter, 0);
        blend.a(gaussianFilter, 1);

        b(sobelFilter);
        b(gaussianFilter);
        c(blend);

    }

}
