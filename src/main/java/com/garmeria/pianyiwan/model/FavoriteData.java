/*
 * Holds one is_favorite value as an int, so an absent value reads as 0.
 */
package com.garmeria.pianyiwan.model;

public class FavoriteData {
    private int is_favorite;

    public int getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }
}
