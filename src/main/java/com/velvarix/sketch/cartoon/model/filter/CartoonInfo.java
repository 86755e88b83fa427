/*
 * Three parallel tables indexed by filter type: display name, thumbnail drawable and colour
 * resource. Each getter is a plain array read, so a type outside 0 to 22 throws
 * ArrayIndexOutOfBoundsException. The three tables must keep the same length and order, and
 * EffectsFragment's FILTER_TYPES of 23 counts the same types.
 */
package com.velvarix.sketch.cartoon.model.filter;

import phototool.app.photosketch.R;

/**
 * Name, thumbnail and colour of each filter type, the indices of ImageActivity.filters: 0 to 5 are
 * the built-in effects of applyEffect, 6 to 22 the GPU filters in initFilters' order.
 */
public class CartoonInfo {
    /**
     * A new type goes at the same index in names, thumbs and colors.
     */
    private static final String[] names = {"Neon", "Sketch", "Oil", "Miju", "Pencil", "Tokio",
            "Drawing Tool 1", "Sketch Filter", "Texture", "Drawing Tool", "Dollar Texture",
            "Chalkboard", "Dark Lines", "Prisma", "Rough Sketch", "Levels", "Outline", "Cartoon",
            "Blur", "Default", "Empty", "Pencil Sketch", "Pencil Filter"};
    private static final int[] thumbs = {R.drawable.filter_thumb_0, R.drawable.filter_thumb_1,
            R.drawable.filter_thumb_2, R.drawable.filter_thumb_3, R.drawable.filter_thumb_4,
            R.drawable.filter_thumb_5, R.drawable.filter_thumb_6, R.drawable.filter_thumb_7,
            R.drawable.filter_thumb_8, R.drawable.filter_thumb_9, R.drawable.filter_thumb_10,
            R.drawable.filter_thumb_11, R.drawable.filter_thumb_12, R.drawable.filter_thumb_13,
            R.drawable.filter_thumb_14, R.drawable.filter_thumb_15, R.drawable.filter_thumb_16,
            R.drawable.filter_thumb_17, R.drawable.filter_thumb_18, R.drawable.filter_thumb_19,
            R.drawable.filter_thumb_20, R.drawable.filter_thumb_21, R.drawable.filter_thumb_22};
    private static final int[] colors = {R.color.filter_0, R.color.filter_1, R.color.filter_2,
            R.color.filter_3, R.color.filter_4, R.color.filter_5, R.color.filter_6, R.color.filter_7,
            R.color.filter_8, R.color.filter_9, R.color.filter_10, R.color.filter_11,
            R.color.filter_12, R.color.filter_13, R.color.filter_14, R.color.filter_15,
            R.color.filter_16, R.color.filter_17, R.color.filter_18, R.color.filter_19,
            R.color.filter_20, R.color.filter_21, R.color.filter_22};

    /**
     * Returns a drawable resource id, not a loaded image.
     */
    public static int getThumbRes(int type) {
        return thumbs[type];
    }

    public static String getName(int type) {
        return names[type];
    }

    /**
     * Returns a colour resource id, which still has to be resolved through Resources into a colour
     * value.
     */
    public static int getColorRes(int type) {
        return colors[type];
    }
}
