/*
 * Passes a BrightnessContrastFilter to an a.c.c stage built with 5, which is passed to this group.
 * Every named setting goes to the BrightnessContrastFilter, so only that stage can be tuned after
 * construction.
 */
package com.velvarix.sketch.effects;

public class BlurFilterGroup extends project.android.imageprocessing.a.e {

    BrightnessContrastFilter brightnessContrastFilter;

    public BlurFilterGroup() {
        brightnessContrastFilter = new BrightnessContrastFilter();
        project.android.imageprocessing.a.c.c blurFilter = new project.android.imageprocessing.a.c.c(5);
        brightnessContrastFilter.a(blurFilter);
        blurFilter.a(this);
        b(brightnessContrastFilter);
        c(blurFilter);
    }

    @Override
    public void a(String name, float param) {
        brightnessContrastFilter.a(name, param);
    }
}
