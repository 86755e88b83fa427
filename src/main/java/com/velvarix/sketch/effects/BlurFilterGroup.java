package com.velvarix.sketch.effects;

public class BlurFilterGroup extends project.android.imageprocessing.a.e {

    BrightnessContrastFilter filterGroup;

    public BlurFilterGroup() {
        filterGroup = new BrightnessContrastFilter();
        // The 5 is fixed at construction and no parameter call changes it.
        project.android.imageprocessing.a.c.c filter = new project.android.imageprocessing.a.c.c(5);
        filterGroup.a(filter);
        filter.a(this);
        b(filterGroup);
        c(filter);
    }

    /**
     * Every named parameter goes to the brightness-contrast stage only.
     */
    @Override
    public void a(String name, float param) {
        filterGroup.a(name, param);
    }
}
