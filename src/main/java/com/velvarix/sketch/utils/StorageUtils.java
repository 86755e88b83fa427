/*
 * Rebuilds the app folder's File under external storage on every call. init creates it with any
 * missing parents and ignores the result. newOutputPath only names a .jpg inside it, so init has
 * to run before anything is written there.
 */
package com.velvarix.sketch.utils;

import android.os.Environment;

import java.io.File;
import java.util.UUID;

/**
 * The app's folder on external storage, named after the app as ImageActivity.saveBitmap names it.
 */
public class StorageUtils {
    private static final String APP_FOLDER = "PhotoSketch";

    public static void init() {
        folder().mkdirs();
    }

    /**
     * A random name, so no file holds the path yet.
     */
    public static String newOutputPath() {
        return new File(folder(), UUID.randomUUID().toString() + ".jpg").getPath();
    }

    private static File folder() {
        return new File(Environment.getExternalStorageDirectory(), APP_FOLDER);
    }
}
