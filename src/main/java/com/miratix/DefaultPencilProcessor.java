/*
 * Base of the built-in sketch effects. It holds the context and the shared PencilHelper for
 * subclasses, and by default hands the source straight to the helper's plain pencil sketch.
 */
package com.miratix;

import android.content.Context;
import android.graphics.Bitmap;

import com.miratix.pencil.core.PencilHelper;
import com.miratix.pencil.core.PencilProcessor;

/**
 * The plain pencil sketch. The other built-in effects extend it and give their own look.
 */
public class DefaultPencilProcessor implements PencilProcessor {
    protected final Context context;
    /**
     * Shared with every subclass. MijuEffect and TokioEffect reach pencilSketchOver through it.
     */
    protected final PencilHelper helper;

    public DefaultPencilProcessor(Context context, PencilHelper helper) {
        this.context = context;
        this.helper = helper;
    }

    @Override
    public Bitmap apply(Bitmap source) {
        return helper.pencilSketch(source);
    }
}
