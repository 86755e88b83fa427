/*
 * Builds a horizontal RecyclerView of FilterItems, one per type, each time its view is created.
 * Each pick goes to the context cast to OnValueChangedListener, so the context given to the
 * constructor must be that listener, or the first pick throws ClassCastException.
 */
package com.velvarix.sketch.cartoon.ui.edit.fragments.effects;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvarix.sketch.FilterAdapter;
import com.velvarix.sketch.cartoon.ui.edit.fragments.BaseEditFragment;
import com.velvarix.sketch.effects.OnValueChangedListener;
import com.velvarix.sketch.filtermodel.FilterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter list: one cell per filter type 0 to 22. Item 0 starts selected, because effect 0 is
 * what ImageActivity sketches first. A pick goes to the activity's onValueChanged.
 */
public class EffectsFragment extends BaseEditFragment {
    /**
     * Matches the 23 entries of CartoonInfo's tables, types 0 to 22.
     */
    private static final int FILTER_TYPES = 23;

    private final Context context;

    public EffectsFragment(Context context, ImageView imageView, Bitmap bitmap) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fresh list is built on every view creation, so a recreated view starts again with item
        // 0 selected.
        List<FilterItem> items = new ArrayList<>();
        for (int type = 0; type < FILTER_TYPES; type++) {
            FilterItem item = new FilterItem();
            item.setType(type);
            items.add(item);
        }
        items.get(0).setSelected(true);
        FilterAdapter adapter = new FilterAdapter(context);
        adapter.setFilters(items);
        // The filter value, not the list position, reaches onValueChanged. Because items are added
        // in type order, the two are equal.
        adapter.setOnFilterSelectedListener(new FilterAdapter.OnFilterSelectedListener() {
            @Override
            public void onFilterSelected(int filter, int position) {
                ((OnValueChangedListener) context).onValueChanged(filter);
            }
        });
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        return list;
    }
}
