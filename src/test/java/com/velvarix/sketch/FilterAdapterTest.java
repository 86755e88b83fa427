/*
 * Checks FilterAdapter on three entries: a selected favorite of type 0, an entry of type -1, and
 * an unselected favorite of type 4. cell runs the adapter's own create and bind steps for one
 * position. Each call therefore gives a fresh view that shows the entries' state at that moment.
 * Clicks on that view reach the listener, which records filter@position in picks.
 */
package com.velvarix.sketch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.velvarix.sketch.filtermodel.FilterItem;
import com.velvarix.sketch.photo.activity.ImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import phototool.app.photosketch.R;

@RunWith(RobolectricTestRunner.class)
public class FilterAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<FilterItem> items = new ArrayList<>();
    private final List<String> picks = new ArrayList<>();
    private final FilterAdapter adapter = new FilterAdapter(context);

    private void item(int type, boolean selected, boolean favorite) {
        FilterItem item = new FilterItem();
        item.setType(type);
        item.setSelected(selected);
        item.setFavorite(favorite);
        items.add(item);
    }

    private View cell(int position) {
        // The view type comes from the position, so the type -1 entry gets its own layout, one
        // without filter_root.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void onlyAnUnselectedFilterMovesTheSelectionAndDividersTakeNoPart() {
        // The flag is static, so it keeps this value for any later test in the same process.
        ImageActivity.animationFinished = true;
        item(0, true, true);
        item(-1, false, false);
        item(4, false, true);
        // The adapter gets the list object itself, and the asserts below read the selection
        // changes it makes on these same entries.
        adapter.setFilters(items);
        adapter.setOnFilterSelectedListener(new FilterAdapter.OnFilterSelectedListener() {
            @Override
            public void onFilterSelected(int filter, int position) {
                picks.add(filter + "@" + position);
            }
        });

        assertNull(cell(1).findViewById(R.id.filter_root));
        assertEquals(View.GONE, cell(0).findViewById(R.id.filter_thumb_favorite_layout).getVisibility());
        assertEquals(View.VISIBLE, cell(2).findViewById(R.id.filter_thumb_favorite_layout).getVisibility());

        // A click on the entry that is already selected reports nothing.
        cell(0).performClick();
        assertTrue(picks.isEmpty());
        View picked = cell(2);
        picked.performClick();
        assertEquals("[4@2]", picks.toString());
        assertFalse(items.get(0).isSelected());
        assertTrue(items.get(2).isSelected());
        assertEquals(2, adapter.getSelectedPosition());
        // A second click on the cell that is now selected adds no pick.
        picked.performClick();
        assertEquals(1, picks.size());
        assertEquals(View.VISIBLE, cell(2).findViewById(R.id.filter_thumb_selected).getVisibility());
    }
}
