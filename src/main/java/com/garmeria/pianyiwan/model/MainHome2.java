/*
 * Bundles a list of slide ads, two single ads, a list of CategoryBean, a list of MenusBean and a
 * second ad list. AdsBean is a same-package type used both singly and in lists. Each part is
 * stored as set and any part may be null, so callers must check before iterating.
 */
package com.garmeria.pianyiwan.model;

import java.util.List;

/**
 * The data of the recommended home page.
 */
public class MainHome2 {

    private List<AdsBean> slides;
    /**
     * A single AdsBean rather than a list, like popup below; it is null when absent.
     */
    private AdsBean sidebar;
    private AdsBean popup;
    /**
     * Callers cast this list to ArrayList; Gson fills it with one.
     */
    private List<CategoryBean> category;
    private List<MenusBean> menus;
    private List<AdsBean> ads;

    public List<AdsBean> getSlides() {
        return slides;
    }

    public void setSlides(List<AdsBean> slides) {
        this.slides = slides;
    }

    public AdsBean getSidebar() {
        return sidebar;
    }

    public void setSidebar(AdsBean sidebar) {
        this.sidebar = sidebar;
    }

    public AdsBean getPopup() {
        return popup;
    }

    public void setPopup(AdsBean popup) {
        this.popup = popup;
    }

    public List<CategoryBean> getCategory() {
        return category;
    }

    /**
     * Stores whatever List is passed in, so setting a list that is not an ArrayList would break
     * the cast that callers make on getCategory.
     */
    public void setCategory(List<CategoryBean> category) {
        this.category = category;
    }

    public List<MenusBean> getMenus() {
        return menus;
    }

    public void setMenus(List<MenusBean> menus) {
        this.menus = menus;
    }

    public List<AdsBean> getAds() {
        return ads;
    }

    public void setAds(List<AdsBean> ads) {
        this.ads = ads;
    }

    /**
     * One menu entry: icon, name and tags, all text, with tags kept as one string and never split
     * here.
     */
    public static class MenusBean {

        private String icon;
        private String name;
        private String tags;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }
    }
}
