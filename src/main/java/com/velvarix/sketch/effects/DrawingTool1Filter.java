/*
 * Supplies a ConfigurableSketchGroup on the drawingtool1 texture with 1, MODE_TRIPLE and false,
 * with no settings applied; PencilDrawingFilter uses the same texture with 2 and true.
 */
package com.velvarix.sketch.effects;

import android.content.Context;

import phototool.app.photosketch.R;

import project.android.imageprocessing.a.a_2;

public class DrawingTool1Filter extends FilterSource {


    public DrawingTool1Filter(Context context) {
        filter = createFilter(context);
    }


    @Override
    public a_2 createFilter(Context context) {

        filter = new ConfigurableSketchGroup(context, R.drawable.drawingtool1, 1, MODE_TRIPLE, false);
        return filter;

    }
}
