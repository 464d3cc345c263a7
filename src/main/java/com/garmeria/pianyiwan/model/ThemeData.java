/*
 * Holds the home theme: a list of tabs, each with an id and a name, and two optional strings for
 * the centre icon and the header image. Because both images are optional, home_icon and home_bg
 * may be null or empty, and callers must fall back when they are.
 */
package com.garmeria.pianyiwan.model;

import java.util.List;

/**
 * The data of the home theme: the themed tabs and the optional centre icon and header image.
 */
public class ThemeData {

    /**
     * Null until set. The getter hands back the stored list itself.
     */
    private List<TabsBean> tabs;
    private String home_icon;
    private String home_bg;

    public List<TabsBean> getTabs() {
        return tabs;
    }

    public void setTabs(List<TabsBean> tabs) {
        this.tabs = tabs;
    }

    public String getHome_icon() {
        return home_icon;
    }

    public void setHome_icon(String home_icon) {
        this.home_icon = home_icon;
    }

    public String getHome_bg() {
        return home_bg;
    }

    public void setHome_bg(String home_bg) {
        this.home_bg = home_bg;
    }

    public static class TabsBean {

        private String id;
        private String name;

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
    }
}
