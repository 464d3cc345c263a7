package com.garmeria.pianyiwan.model;

/**
 * A game offered under "you may like" on the game detail page.
 */
public class GuessGameData {

    private long id;
    private String name;
    private String pic;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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
}
