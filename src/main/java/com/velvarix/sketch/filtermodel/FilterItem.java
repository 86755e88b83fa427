/*
 * Plain holder for one filter row: a type code plus favorite and selected flags, both false at
 * first. FilterAdapter treats type -1 as a divider and flips the selected flag on click.
 */
package com.velvarix.sketch.filtermodel;

public class FilterItem {
    private int type;
    private boolean favorite = false;
    private boolean selected = false;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSelected(boolean isSelected){
        this.selected = isSelected;
    }

    public void setFavorite(boolean isFavorite){
        this.favorite = isFavorite;
    }

    public boolean isSelected(){
        return this.selected;
    }

    public boolean isFavorite(){
        return this.favorite;
    }
}
