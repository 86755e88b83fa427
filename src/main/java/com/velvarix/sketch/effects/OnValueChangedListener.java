/*
 * Declares a single callback that hands one integer value to its implementer.
 */
package com.velvarix.sketch.effects;

public interface OnValueChangedListener {
    public void onValueChanged(int value);
}
