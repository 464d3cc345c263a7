/*
 * Carries one int, fixed by the constructor, with no setter to change it.
 */
package com.garmeria.pianyiwan.model;

public class RecyclerViewYEnent {
    private int i;

    public int getI() {
        return i;
    }

    public RecyclerViewYEnent(int i) {
        this.i = i;
    }
}
