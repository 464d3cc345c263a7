/*
 * Holds one row of a list of paid orders: the user, the game and its service area, the fee, the
 * pay type, the direct agent's share ratio and share fee, and the time the row was added. Every
 * field is a String with a plain getter and setter, named in snake_case. The class does no
 * conversion or validation of these values.
 */
package com.garmeria.pianyiwan.model;

/**
 * Only the default constructor exists, so each field stays null until it is set; the share ratio
 * and share fee are not checked against total_fee here.
 */
public class GeneralizeListData {
    private String username;
    private String id;
    private String gameid;
    private String game_name;
    private String total_fee;
    private String servicearea_name;
    private String paytype;
    private String direct_agent_share_ratio;
    private String direct_agent_share_fee;
    private String addtime;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public String getServicearea_name() {
        return servicearea_name;
    }

    public void setServicearea_name(String servicearea_name) {
        this.servicearea_name = servicearea_name;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public String getDirect_agent_share_ratio() {
        return direct_agent_share_ratio;
    }

    public void setDirect_agent_share_ratio(String direct_agent_share_ratio) {
        this.direct_agent_share_ratio = direct_agent_share_ratio;
    }

    public String getDirect_agent_share_fee() {
        return direct_agent_share_fee;
    }

    public void setDirect_agent_share_fee(String direct_agent_share_fee) {
        this.direct_agent_share_fee = direct_agent_share_fee;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
