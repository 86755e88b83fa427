/*
 * Passes a BrightnessContrastFilter to an a.d.d stage built with 1 and 2.0f, that to an a.b.e
 * stage built with 0.4f, and that to this group. Every named setting goes to the
 * BrightnessContrastFilter, so the later stages keep their constructor values. The Context is not
 * used.
 */
package com.velvarix.sketch.effects;

import android.content.Context;

public class EdgeFilterGroup extends project.android.imageprocessing.a.e {

    BrightnessContrastFilter brightnessContrastFilter;

    public EdgeFilterGroup(Context context) {
        brightnessContrastFilter = new BrightnessContrastFilter();

        project.android.imageprocessing.a.d.d edgeFilter = new project.android.imageprocessing.a.d.d(1, 2.0f);
        project.android.imageprocessing.a.b.e smoothFilter = new project.android.imageprocessing.a.b.e(0.4f);
        brightnessContrastFilter.a(edgeFilter);
        edgeFilter.a(smoothFilter);
        smoothFilter.a(this);
        b(brightnessContrastFilter);
        a(edgeFilter);
        c(smoothFilter);

    }

    @Override
    public void a(String name, float param) {
        brightnessContrastFilter.a(name, param);
    }
}
