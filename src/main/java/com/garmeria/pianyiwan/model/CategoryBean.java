/*
 * Holds an id, a name and a pid as text and moves them through an Android Parcel. writeToParcel
 * writes id, name and pid in that order, and the Parcel constructor reads them back in the same
 * order, so the two must always change together. CREATOR is the hook the platform calls to rebuild
 * single instances and arrays.
 */
package com.garmeria.pianyiwan.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A game category chip. Parcelable, so a list of them can travel in an Intent.
 */
public class CategoryBean implements Parcelable {

    private String id;
    private String name;
    private String pid;

    /**
     * Leaves all three fields null.
     */
    public CategoryBean() {
    }

    public CategoryBean(String id, String name, String pid) {
        this.id = id;
        this.name = name;
        this.pid = pid;
    }

    /**
     * Must read in exactly the order writeToParcel writes; a field added at a different spot in
     * one of them would shift values into the wrong fields.
     */
    protected CategoryBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        pid = in.readString();
    }

    public static final Creator<CategoryBean> CREATOR = new Creator<CategoryBean>() {
        @Override
        public CategoryBean createFromParcel(Parcel in) {
            return new CategoryBean(in);
        }

        @Override
        public CategoryBean[] newArray(int size) {
            return new CategoryBean[size];
        }
    };

    /**
     * 0 means the parcel carries no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(pid);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
