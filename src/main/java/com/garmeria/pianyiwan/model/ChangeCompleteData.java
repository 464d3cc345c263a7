package com.garmeria.pianyiwan.model;

/**
 * The data of an exchange order: the kind of goods exchanged.
 */
public class ChangeCompleteData {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
