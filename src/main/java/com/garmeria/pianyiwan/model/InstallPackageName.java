/*
 * Extends LitePal's DataSupport, so each instance maps to a row of a local table with five text
 * columns. The GamelistBean constructor copies name, picture, category, size and package name from
 * that object, while the no-arg constructor leaves all five null.
 */
package com.garmeria.pianyiwan.model;

import org.litepal.crud.DataSupport;

/**
 * Local LitePal table of downloaded games that are now installed. A row is made from the
 * GamelistBean download record once its package is found on the device.
 */
public class InstallPackageName extends DataSupport {

    private String name;
    private String pic;
    private String category;
    private String size;
    private String android_package_name;

    public InstallPackageName() {
    }

    /**
     * Copies only the current values, and since Strings cannot change, later setter calls on the
     * GamelistBean do not reach this row. A null game throws NullPointerException at the first
     * getter.
     */
    public InstallPackageName(GamelistBean game) {
        this.name = game.getName();
        this.pic = game.getPic();
        this.category = game.getCategory();
        // Size stays text here just as getSize returns it, so no unit conversion happens.
        this.size = game.getSize();
        this.android_package_name = game.getAndroid_package_name();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getAndroid_package_name() {
        return android_package_name;
    }

    public void setAndroid_package_name(String android_package_name) {
        this.android_package_name = android_package_name;
    }
}
