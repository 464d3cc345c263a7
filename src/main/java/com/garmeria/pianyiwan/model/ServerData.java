package com.garmeria.pianyiwan.model;

/**
 * A game server and its opening time.
 */
public class ServerData {

    private String name;
    private String open_time;
    /**
     * "0" for a server that is not open yet.
     */
    private String is_now;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOpen_time() {
        return open_time;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public String getIs_now() {
        return is_now;
    }

    public void setIs_now(String is_now) {
        this.is_now = is_now;
    }
}
