/*
 * Shows a list of FilterItem objects in a RecyclerView. Each item's type picks its thumbnail, name
 * and color from CartoonInfo, and type -1 is a divider row that gets nothing bound. The type also
 * serves as the view type, so inflateViewHolder builds the matching layout and bindItem fills it.
 * The selection is stored twice, as each item's selected flag and as selectedPosition. A click
 * moves both, rebinds the old and new rows and then calls the listener.
 */
package com.velvarix.sketch;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velvarix.sketch.cartoon.model.filter.CartoonInfo;
import com.velvarix.sketch.filtermodel.FilterItem;
import com.velvarix.sketch.photo.activity.ImageActivity;

import java.util.List;

import phototool.app.photosketch.R;

public class FilterAdapter extends RecyclerView.Adapter {
    /**
     * Called after a click has moved the selection, with the new item's type and position; by then
     * getSelectedPosition already returns that position.
     */
    public static interface OnFilterSelectedListener {
        public void onFilterSelected(int filter, int position);
    }

    class FilterViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbImage;
        TextView nameText;
        FrameLayout selectedLayout, favoriteLayout;
        FrameLayout rootLayout;
        View selectedBackground;

        public FilterViewHolder(View itemView) {
            super(itemView);
        }
    }

    private Context context;
    private List<FilterItem> filters;

    /**
     * A click clears the selected flag at this index, so it must point at the item whose flag is
     * true; it starts at 0, so the first item counts as selected until told otherwise.
     */
    private int selectedPosition = 0;

    private OnFilterSelectedListener listener;
    private LayoutInflater inflater;

    public FilterAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // filters is null until setFilters runs, so a call before then throws a
        // NullPointerException.
        return filters.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the type lets divider rows (-1) and filter rows be created and recycled
        // separately.
        return filters.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((FilterViewHolder) holder, position);
    }

    public void bindItem(FilterViewHolder holder, final int position){
        // Divider holders have no child views assigned, so nothing is bound for them.
        if (filters.get(position).getType() != -1) {
            holder.thumbImage.setImageResource(CartoonInfo.getThumbRes(filters.get(position).getType()));
            holder.nameText.setText(CartoonInfo.getName(filters.get(position).getType()));
            holder.nameText.setBackgroundColor(context.getResources().getColor(CartoonInfo.getColorRes(filters.get(position).getType())));
            if (filters.get(position).isSelected()) {
                holder.selectedLayout.setVisibility(View.VISIBLE);
                // The selected overlay uses the item's own color at 70% opacity.
                holder.selectedBackground.setBackgroundColor(context.getResources().getColor(CartoonInfo.getColorRes(filters.get(position).getType())));
                holder.selectedBackground.setAlpha(0.7f);
            } else {
                holder.selectedLayout.setVisibility(View.GONE);
            }
            // The favorite badge never shows on the first row, even when its flag is set.
            if (filters.get(position).isFavorite() && position != 0) {
                holder.favoriteLayout.setVisibility(View.VISIBLE);
            } else {
                holder.favoriteLayout.setVisibility(View.GONE);
            }
            //绑定事件
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While ImageActivity.animationFinished is false, a click only shows a toast
                    // and leaves the selection unchanged.
                    if (!ImageActivity.animationFinished) {
                        Toast.makeText(context, "Please Wait", Toast.LENGTH_SHORT).show();
                    } else {
                        // The click is ignored when no listener is set, on a divider, or on the
                        // row that is already selected.
                        if (listener != null && filters.get(position).getType() != -1 && position != selectedPosition && !filters.get(position).isSelected()) {
                            // Clear the old flag before setting the new one, then rebind both rows
                            // so their overlays redraw. For example, with row 0 selected, tapping
                            // row 3 clears row 0, sets row 3, refreshes rows 0 and 3, stores 3 and
                            // reports (type of row 3, 3).
                            filters.get(selectedPosition).setSelected(false);
                            filters.get(position).setSelected(true);
                            notifyItemChanged(selectedPosition);
                            notifyItemChanged(position);
                            selectedPosition = position;
                            listener.onFilterSelected(filters.get(position).getType(), position);
                        }
                    }

                }
            });
        }
    }

    public void setOnFilterSelectedListener(OnFilterSelectedListener l){
        listener = l;
    }

    /**
     * The caller's list is kept rather than copied, so the adapter changes selected flags on the
     * caller's items; selectedPosition is not reset and must still match the new list.
     */
    public void setFilters(List<FilterItem> filters){
        this.filters = filters;
        notifyDataSetChanged();
    }

    /**
     * A view type of -1 inflates the divider layout and leaves every view field null.
     */
    public FilterViewHolder inflateViewHolder(ViewGroup parent, int viewType){
        FilterViewHolder holder;
        //如果是分隔条显示其他，否则正常显示
        if (viewType == -1) {
            View thumbLayout = inflater.inflate(R.layout.filter_division_layout, parent, false);
            holder = new FilterViewHolder(thumbLayout);
        } else {
            View thumbLayout = inflater.inflate(R.layout.filter_item_layout, parent, false);
            holder = new FilterViewHolder(thumbLayout);
            holder.thumbImage = (ImageView) thumbLayout.findViewById(R.id.filter_thumb_image);
            holder.nameText = (TextView) thumbLayout.findViewById(R.id.filter_thumb_name);
            holder.rootLayout = (FrameLayout) thumbLayout.findViewById(R.id.filter_root);
            holder.selectedLayout = (FrameLayout) thumbLayout.findViewById(R.id.filter_thumb_selected);
            holder.favoriteLayout = (FrameLayout) thumbLayout.findViewById(R.id.filter_thumb_favorite_layout);
            holder.selectedBackground = thumbLayout.findViewById(R.id.filter_thumb_selected_bg);
        }
        return holder;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Changes only the index and no item's selected flag, so callers must keep the two in step.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
