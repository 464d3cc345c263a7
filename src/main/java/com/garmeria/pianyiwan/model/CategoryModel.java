package com.garmeria.pianyiwan.model;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A category tab of the game list; its name is the tab title, id and sort go to the list query.
 */
public class CategoryModel implements CustomTabEntity {

    private String id;
    private String name;
    private String sort;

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

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    @Override
    public String getTabTitle() {
        return name;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
