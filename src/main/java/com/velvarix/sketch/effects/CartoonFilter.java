/*
 * Supplies an EdgeFilterGroup for the given Context; createFilter stores the new group in filter
 * and returns it.
 */
package com.velvarix.sketch.effects;

import android.content.Context;

import project.android.imageprocessing.a.a_2;

public class CartoonFilter extends FilterSource {
    public CartoonFilter(Context context){
        filter = createFilter(context);
    }
    @Override
    public a_2 createFilter(Context context) {
        filter = new EdgeFilterGroup(context);
        return filter;
    }
}
