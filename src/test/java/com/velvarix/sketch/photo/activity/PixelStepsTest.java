/*
 * Checks ImageActivity's pixel helpers on tiny hand-made bitmaps. The activity is only
 * instantiated, with no intent and no lifecycle steps, so nothing runs but the helpers.
 */
package com.velvarix.sketch.photo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PixelStepsTest {
    private final ImageActivity activity = Robolectric.buildActivity(ImageActivity.class).get();

    private static Bitmap row(int... colors) {
        // createBitmap from an array gives an immutable bitmap, so the mutable copy is the one
        // that can be written to.
        return Bitmap.createBitmap(colors, colors.length, 1, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
    }

    @Test
    public void colorDodgeDividesTheBaseByTheBlendsNegativeAndCapsAt255() {
        Bitmap blend = row(Color.rgb(135, 135, 135), Color.rgb(155, 155, 155), Color.rgb(255, 255, 255));
        Bitmap base = row(Color.rgb(40, 40, 40), Color.rgb(100, 100, 100), Color.rgb(77, 77, 77));
        Bitmap dodged = activity.colorDodge(blend, base);
        // 40 over the negative 255 − 135 = 120 gives 40·255/120 = 85. 100 over a negative of 100
        // reaches the cap, and a negative of 0 is expected to give 255 rather than fail.
        assertEquals(Color.rgb(85, 85, 85), dodged.getPixel(0, 0));
        assertEquals(Color.rgb(255, 255, 255), dodged.getPixel(1, 0));
        assertEquals(Color.rgb(255, 255, 255), dodged.getPixel(2, 0));
    }

    @Test
    public void invertFlipsTheColoursIntoANewBitmap() {
        Bitmap source = row(0xFF204080);
        // Each channel becomes 255 minus itself (0x20 → 0xDF, 0x40 → 0xBF, 0x80 → 0x7F), and alpha
        // is kept.
        assertEquals(0xFFDFBF7F, activity.invertColors(source).getPixel(0, 0));
        assertEquals(0xFF204080, source.getPixel(0, 0));
    }

    @Test
    public void stackBlurSpreadsATentAndRepeatsTheEdges() {
        Bitmap dot = Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888);
        dot.eraseColor(Color.BLACK);
        dot.setPixel(4, 4, Color.WHITE);
        // Radius 1 weighs neighbours 1, 2, 1 along each axis, 16 in all. The centre gets 255·4/16
        // → 63, a side neighbour 255·2/16 → 31, and a diagonal 255/16 → 15.
        Bitmap blurred = activity.stackBlur(dot, 1);
        assertEquals(Color.rgb(63, 63, 63), blurred.getPixel(4, 4));
        assertEquals(Color.rgb(31, 31, 31), blurred.getPixel(5, 4));
        assertEquals(Color.rgb(31, 31, 31), blurred.getPixel(4, 3));
        assertEquals(Color.rgb(15, 15, 15), blurred.getPixel(3, 5));
        assertEquals(Color.WHITE, dot.getPixel(4, 4));

        Bitmap flat = Bitmap.createBitmap(5, 4, Bitmap.Config.ARGB_8888);
        flat.eraseColor(Color.rgb(200, 100, 50));
        // With edges repeated, a flat colour stays the same even in the corner, while radius 0
        // gives null.
        assertEquals(Color.rgb(200, 100, 50), activity.stackBlur(flat, 3).getPixel(0, 0));
        assertNull(activity.stackBlur(flat, 0));
    }

    @Test
    public void trimKeepsTheSmallestRectangleOfVisiblePixels() {
        Bitmap bitmap = Bitmap.createBitmap(10, 5, Bitmap.Config.ARGB_8888);
        assertNull(activity.trimTransparent(bitmap));
        for (int x = 3; x <= 5; x++) {
            bitmap.setPixel(x, 2, Color.RED);
        }
        Bitmap trimmed = activity.trimTransparent(bitmap);
        assertEquals(3, trimmed.getWidth());
        assertEquals(1, trimmed.getHeight());
    }
}
