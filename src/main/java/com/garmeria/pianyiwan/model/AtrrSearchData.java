/*
 * Groups three parts of one result: a list of HomeCardGameData games, a list of PropertiesBean
 * entries and one SearchBean. Both nested classes hold only an id string. Each setter stores the
 * reference it is given and does not copy it, so a list changed later by the caller changes here
 * too, and any part that is never set stays null.
 */
package com.garmeria.pianyiwan.model;

import java.util.List;

/**
 * The data of a category search: the games, the sub-properties and the searched category.
 */
public class AtrrSearchData {

    private List<HomeCardGameData> gamelist;
    private List<PropertiesBean> properties;
    private SearchBean search;

    public List<HomeCardGameData> getGamelist() {
        return gamelist;
    }

    public void setGamelist(List<HomeCardGameData> gamelist) {
        this.gamelist = gamelist;
    }

    public List<PropertiesBean> getProperties() {
        return properties;
    }

    public void setProperties(List<PropertiesBean> properties) {
        this.properties = properties;
    }

    public SearchBean getSearch() {
        return search;
    }

    public void setSearch(SearchBean search) {
        this.search = search;
    }

    /**
     * Holds only an id text; no name or other value is kept with it.
     */
    public static class PropertiesBean {

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Also only an id, but held singly rather than in a list like PropertiesBean.
     */
    public static class SearchBean {

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
