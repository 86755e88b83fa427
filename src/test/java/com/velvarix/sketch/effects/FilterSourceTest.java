/*
 * Checks the stage values that each factory's filter holds after construction and after named
 * FilterSource settings. The settings are expected to be scaled. A saturation of 12 gives 1.2 and
 * 8 gives 0.8, a brightness of 4 gives a tint of 0.4 and 2 gives a threshold of 0.2, and a levels
 * setting of 3 gives a scale of 0.003.
 */
package com.velvarix.sketch.effects;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FilterSourceTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void namedSettingsMapOntoTheirStages() {
        AdjustableSketchFilter adjustable = (AdjustableSketchFilter) new EmptyFilterFactory(context).getFilter();
        adjustable.a(FilterSource.SATURATION, 12);
        adjustable.a(FilterSource.LEVELS, 2.7f);
        adjustable.a(FilterSource.BRIGHTNESS, 4);
        adjustable.a(FilterSource.GAMMA, 9);
        assertEquals(1.2f, adjustable.saturation, 1e-6f);
        assertEquals(5, adjustable.radius);
        assertEquals(0.4f, adjustable.tint, 1e-6f);

        SketchEffectGroup rough = (SketchEffectGroup) new RoughSketchFilter().getFilter();
        assertEquals(0.35f, rough.brightness, 1e-6f);
        // A levels setting of 0 is expected to give radius 3, not 0.
        rough.a(FilterSource.LEVELS, 0);
        assertEquals(3, rough.radius);

        LevelsAdjustGroup levels = (LevelsAdjustGroup) new LevelsFilterFactory(context).getFilter();
        assertEquals(0.6f, levels.saturation, 1e-6f);
        levels.a(FilterSource.LEVELS, 3);
        assertEquals(0.003f, levels.levelsScale, 1e-6f);

        ConfigurableSketchGroup darkLines = (ConfigurableSketchGroup) new DarkLinesFilter(context).getFilter();
        assertEquals(0f, darkLines.saturation, 1e-6f);

        SoftSketchFilter soft = (SoftSketchFilter) new PencilSketchFilter(context).getFilter();
        soft.a(FilterSource.BRIGHTNESS, 2);
        assertEquals(0.2f, soft.threshold, 1e-6f);

        PencilDrawingFilter pencil = (PencilDrawingFilter) new PencilFilter(context).getFilter();
        pencil.a(FilterSource.SATURATION, 8);
        // Stage values are read by reflection because the filter classes keep them in
        // package-private fields of another package.
        assertEquals(0.8f, (float) ReflectionHelpers.getField(pencil.saturationFilter, "value"), 1e-6f);
    }

    @Test
    public void groupsBuildTheirStagesWithTheirStartingValues() {
        // Built directly, the groups show the values their stages start with, before any setting
        // is applied.
        SketchFilterGroup sketch = new SketchFilterGroup(context);
        assertEquals(8f, (float) ReflectionHelpers.getField(sketch.contrastFilter, "contrast"), 1e-6f);
        LevelsAdjustGroup levels = new LevelsAdjustGroup(context);
        assertEquals(0.003f, (float) ReflectionHelpers.getField(levels.levelsFilter, "scale"), 1e-6f);
    }
}
