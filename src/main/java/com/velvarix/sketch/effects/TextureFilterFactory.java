/*
 * Supplies a TexturedSketchGroup built at construction and stored in filter; each later
 * createFilter call builds a new group and replaces the stored one.
 */
package com.velvarix.sketch.effects;

import android.content.Context;

import phototool.app.photosketch.R;

import project.android.imageprocessing.a.a_2;

public class TextureFilterFactory extends FilterSource{

    public TextureFilterFactory(Context context){
        filter=createFilter(context);
    }
    @Override
    public a_2 createFilter(Context context) {
        // Uses the carbon texture with scale 3, passed unchanged to TextureOverlayFilter.
        filter=new TexturedSketchGroup(context,R.drawable.carbontexture,3);
        return filter;
    }
}
