/*
 * Base of ImageActivity's edit panels. It holds a callback that stays null until setCallback, and
 * a confirm step that does nothing unless a subclass overrides it.
 */
package com.velvarix.sketch.cartoon.ui.edit.fragments;

import android.app.Fragment;

/**
 * An edit panel of ImageActivity. What a pick applies is shown at once, so confirming keeps it as
 * it is.
 */
public class BaseEditFragment extends Fragment {

    public interface Callback {
    }

    protected Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void confirmEdit() {
    }
}
