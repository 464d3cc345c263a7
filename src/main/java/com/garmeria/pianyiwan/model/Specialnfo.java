/*
 * Holds a topic's title and its games as a list of GamelistBean. The getter returns the same list
 * object that was set, and the list is null until set.
 */
package com.garmeria.pianyiwan.model;

import java.util.List;

/**
 * The data of a topic: its title and games.
 */
public class Specialnfo {

    private String title;
    private List<GamelistBean> game_list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<GamelistBean> getGame_list() {
        return game_list;
    }

    public void setGame_list(List<GamelistBean> game_list) {
        this.game_list = game_list;
    }
}
