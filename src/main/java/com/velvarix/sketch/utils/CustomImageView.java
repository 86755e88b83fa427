/*
 * Adds nothing to ImageView. Its two-argument constructor is the one the layout inflater calls for
 * views declared in XML.
 */
package com.velvarix.sketch.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image view of activity_image that shows the photo and each effect's result.
 */
public class CustomImageView extends ImageView {

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
