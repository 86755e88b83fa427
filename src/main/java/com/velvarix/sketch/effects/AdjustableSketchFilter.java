/*
 * Combines a SoftSketchFilter with tint, edge and saturation stages into one group whose three
 * stages stay tunable by name. The constructor sets the arrangement once. tintFilter is passed to
 * edgeFilter, edgeFilter and the soft sketch go to blend at indexes 0 and 1, and blend and
 * saturationFilter go to blend2 the same way. The fields keep the tunable stages so that a(String,
 * float) can update them later.
 */
package com.velvarix.sketch.effects;

public class AdjustableSketchFilter extends project.android.imageprocessing.a.e {

    float tint = 0.4f;
    int radius = 6;
    project.android.imageprocessing.a.b.f tintFilter;
    project.android.imageprocessing.a.c.e edgeFilter;
    float saturation = 1.2f;
    project.android.imageprocessing.a.b.g saturationFilter;

    public AdjustableSketchFilter() {
        SoftSketchFilter smoothFilter = new SoftSketchFilter();
        edgeFilter = new project.android.imageprocessing.a.c.e(0.27f, 1.0f, radius);
        project.android.imageprocessing.a.a.f blend = new project.android.imageprocessing.a.a.f();

        tintFilter = new project.android.imageprocessing.a.b.f(new float[] {
                tint, tint, tint
        }, 1.0f);
        tintFilter.a(edgeFilter);
        edgeFilter.a((project.android.imageprocessing.d.b) blend);
        smoothFilter.a((project.android.imageprocessing.d.b) blend);

        blend.a(edgeFilter, 0);
        blend.a(smoothFilter, 1);

        saturationFilter = new project.android.imageprocessing.a.b.g(saturation);
        project.android.imageprocessing.a.a.a blend2 = new project.android.imageprocessing.a.a.a();
        blend.a(blend2);
        saturationFilter.a(blend2);

        blend2.a(this);

        blend2.a(blend, 0);
        blend2.a(saturationFilter, 1);

        b(smoothFilter);
        b(tintFilter);
        b(saturationFilter);

        a(edgeFilter);
        a(blend);
        c(blend2);
    }

    /**
     * Each name maps its value onto one stage. Saturation 12 gives 1.2, levels 3 gives
     * radius 6, and brightness 4 gives tint 0.4, which are the starting values. Unknown names are
     * ignored.
     */
    @Override
    public void a(String name, float param) {

        if (name.equals(FilterSource.SATURATION)) {
            saturation = param / 10.0f;
            saturationFilter.a(saturation);
        } else if (name.equals(FilterSource.LEVELS)) {
            // The cast truncates, so a levels value of 3.7 gives a radius of 6, not 7.
            radius = (int) (3 + param);
            edgeFilter.a((float) radius);
        } else if (name.equals(FilterSource.BRIGHTNESS)) {
            tint = param / 10.0f;
            // The same tint value is used for all three channels.
            tintFilter.a(tint, tint, tint);
        }
    }
}
