/*
 * Supplies a TextureSketchFilter on the dollertexture drawable with scale 1; its named settings go
 * to that group's BrightnessContrastFilter.
 */
package com.velvarix.sketch.effects;

import android.content.Context;

import phototool.app.photosketch.R;

import project.android.imageprocessing.a.a_2;

public class DollarTextureFilter extends FilterSource {
    public DollarTextureFilter(Context context) {
        filter = createFilter(context);
    }

    @Override
    public a_2 createFilter(Context context) {

        filter = new TextureSketchFilter(context, R.drawable.dollertexture, 1);
        return filter;

    }
}
