/*
 * Passes a BrightnessContrastFilter to an a.d.d stage built with 1 and 1.0f, that to a d_2 stage
 * given the text of the ctxprisma raw resource, and that to this group. Named settings go to the
 * BrightnessContrastFilter.
 */
package com.velvarix.sketch.effects;

import android.content.Context;

import java.io.IOException;

import phototool.app.photosketch.R;

import project.android.imageprocessing.a.d_2;

public class PrismaFilter extends project.android.imageprocessing.a.e {

    BrightnessContrastFilter brightnessContrastFilter;

    public PrismaFilter(Context context) {
        brightnessContrastFilter = new BrightnessContrastFilter();

        project.android.imageprocessing.a.d.d edgeFilter = new project.android.imageprocessing.a.d.d(1, 1.0f);
        d_2 gpuFilter = new d_2();
        try {
            gpuFilter.a(RawResourceReader.readRawText(context, R.raw.ctxprisma));
        } catch (IOException e) {
            e.printStackTrace();
        }

        brightnessContrastFilter.a(edgeFilter);
        edgeFilter.a(gpuFilter);
        gpuFilter.a(this);

        b(brightnessContrastFilter);
        a(edgeFilter);
        c(gpuFilter);
    }

    @Override
    public void a(String name, float param) {
        brightnessContrastFilter.a(name, param);
    }
}
