/*
 * Lets callers run any built-in effect through one method.
 */
package com.miratix.pencil.core;

import android.graphics.Bitmap;

/**
 * A built-in sketch effect: returns a new bitmap of the source's size and leaves the source as it
 * is.
 */
public interface PencilProcessor {
    Bitmap apply(Bitmap source);
}
