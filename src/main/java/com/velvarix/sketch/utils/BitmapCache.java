/*
 * A single instance, created when the class loads, maps resource ids to bitmaps in a SparseArray.
 * getBitmap gives null for an id never put, and putBitmap replaces any earlier bitmap for that id.
 */
package com.velvarix.sketch.utils;

import android.graphics.Bitmap;
import android.util.SparseArray;

/**
 * One decoded texture per resource id, shared by the texture filters.
 */
public class BitmapCache {
    private static final BitmapCache instance = new BitmapCache();
    private final SparseArray<Bitmap> bitmaps = new SparseArray<>();

    public static BitmapCache getInstance() {
        return instance;
    }

    public Bitmap getBitmap(int resId) {
        return bitmaps.get(resId);
    }

    public void putBitmap(int resId, Bitmap bitmap) {
        bitmaps.put(resId, bitmap);
    }
}
