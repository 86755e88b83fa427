/*
 * Base for factories that build a filter and keep it in filter for getFilter, which returns null
 * until a subclass stores one. The keys and modes are shared constants that other classes compare
 * by value.
 */
package com.velvarix.sketch.effects;

import android.content.Context;

import project.android.imageprocessing.a.a_2;

public abstract class FilterSource{
    public static String SATURATION="SATURATION";
    public static String BRIGHTNESS="BRIGHTNESS";
    public static String CONTRAST="CONTRAST";
    public static String LEVELS="LEVELS";
    public static String GAMMA="GAMMA";
    protected a_2 filter;
    public a_2 getFilter() {
        return filter;
    }

    public static int MODE_DEFAULT=1;
    public static int MODE_ALT=2;
    public static int MODE_TRIPLE=3;
    public a_2 createFilter(Context context){
        return null;
    }

}
