/*
 * Gives an a.b.b stage built with threshold 0.2 and a BaseSketchFilter(true) to one a.a.e blend at
 * indexes 0 and 1, and passes the blend to this group. Only BRIGHTNESS is handled: it sets the
 * threshold to param / 10, so 2 gives the starting 0.2, and other names are ignored.
 */
package com.velvarix.sketch.effects;

public class SoftSketchFilter extends project.android.imageprocessing.a.e {

    float threshold = 0.2f;
    project.android.imageprocessing.a.b.b thresholdFilter;

    public SoftSketchFilter() {
        BaseSketchFilter sketchFilter = new BaseSketchFilter(true);
        thresholdFilter = new project.android.imageprocessing.a.b.b(threshold);

        project.android.imageprocessing.a.a.e blend = new project.android.imageprocessing.a.a.e();
        sketchFilter.a((project.android.imageprocessing.d.b) blend);
        thresholdFilter.a(blend);
        blend.a(this);

        blend.a(thresholdFilter, 0);
        blend.a(sketchFilter, 1);

        b(thresholdFilter);
        b(sketchFilter);
        c(blend);
    }

    @Override
    public void a(String name, float param) {
        if (name.equals(FilterSource.BRIGHTNESS)) {
            threshold = param/10.0f;
            thresholdFilter.a(threshold);
        }
    }
}
