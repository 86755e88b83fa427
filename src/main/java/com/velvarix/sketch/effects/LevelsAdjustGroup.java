/*
 * Passes BrightnessContrastFilter, an h filter built from a scale, a b.h filter built from point
 * arrays and a saturation filter each to the next through a calls, then routes adjustment keys to
 * them. a(String, float) maps CONTRAST onto the shader's saturation rather than its contrast.
 */
package com.velvarix.sketch.effects;

import android.content.Context;
import android.graphics.Point;

public class LevelsAdjustGroup extends project.android.imageprocessing.a.e{
    project.android.imageprocessing.a.d.h levelsFilter;
    BrightnessContrastFilter brightnessContrastFilter;
    float levelsScale;
    float saturation;
    project.android.imageprocessing.a.b.g saturationFilter;
    public LevelsAdjustGroup(Context context){
        levelsScale=0.003f;
        levelsFilter=new project.android.imageprocessing.a.d.h(levelsScale);
        saturation=0.8f;

        Point[] defChannel = new Point[] {new Point(122, 0), new Point(123, 255), new Point(255, 255)};

        project.android.imageprocessing.a.b.h mLuminanceCurve = new project.android.imageprocessing.a.b.h(defChannel, defChannel, defChannel, defChannel);
        brightnessContrastFilter=new BrightnessContrastFilter();
        saturationFilter=new project.android.imageprocessing.a.b.g(saturation);
        brightnessContrastFilter.a(levelsFilter);
        levelsFilter.a(mLuminanceCurve);
        mLuminanceCurve.a(saturationFilter);
        saturationFilter.a(this);

        b(brightnessContrastFilter);
        a(levelsFilter);
        a(mLuminanceCurve);
        c(saturationFilter);
    }
    @Override
    public void a(String key, float value) {
        if(key.equals(FilterSource.LEVELS)){
            // Value 3 gives 0.003, the starting scale.
            levelsScale=value/1000.0f;
            levelsFilter.a(levelsScale);
        }else if(key.equals(FilterSource.CONTRAST)){
            // The value reaches the shader as saturation, so CONTRAST 8 sets u_Saturation to 0.8
            // while the shader's contrast stays 1.0.
            brightnessContrastFilter.a(FilterSource.SATURATION,value);
        }else if(key.equals(FilterSource.BRIGHTNESS)){
            brightnessContrastFilter.a(FilterSource.BRIGHTNESS,value);
        }else if(key.equals(FilterSource.SATURATION)){
            // Value 8 gives 0.8, the starting saturation. Keys not listed here, such as GAMMA, are
            // ignored.
            saturation=value/10.0f;
            saturationFilter.a(saturation);
        }
    }
}
