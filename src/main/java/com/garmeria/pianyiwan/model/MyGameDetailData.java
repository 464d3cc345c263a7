/*
 * Holds one of a user's game records as plain fields with getters and setters, plus a nested
 * GameInfoBean for role and server details. Nothing is computed or checked. Every setter stores
 * its argument as given and every getter returns it, so null or malformed text passes straight
 * through. Number-like values such as the ratio, the recharge total and the sale amount are kept
 * as String, so callers must parse them before doing arithmetic.
 */
package com.garmeria.pianyiwan.model;

public class MyGameDetailData {

    private String id;
    /**
     * Unlike the text identifiers here, gameid is a primitive long, so it reads 0 rather than null
     * when never set; MyGameListData stores the same field as a String.
     */
    private long gameid;
    private String gameuserid;
    private String gamename;
    private String gamepic;
    /**
     * saleratio, totalRecharge and saleamount are text with no format or range enforced, so any
     * text, numeric or not, is stored unchanged.
     */
    private String saleratio;
    private String totalRecharge;
    private String saleamount;
    /**
     * is_quit_game is a String, not a boolean, so its meaning depends on the text the caller
     * compares it with.
     */
    private String is_quit_game;
    private String addtime;
    /**
     * game_info is null until setGame_info is called, so callers must check it before reading any
     * role field.
     */
    private GameInfoBean game_info;
    /**
     * quota_level is a primitive int and reads 0 when never set.
     */
    private int quota_level;
    private String gamepublish;
    /**
     * isshow_sale_ratio is also a text flag, and nothing in this class ties it to saleratio.
     */
    private String isshow_sale_ratio;

    public String getIsshow_sale_ratio() {
        return isshow_sale_ratio;
    }

    public void setIsshow_sale_ratio(String isshow_sale_ratio) {
        this.isshow_sale_ratio = isshow_sale_ratio;
    }

    public String getGamepublish() {
        return gamepublish;
    }

    public void setGamepublish(String gamepublish) {
        this.gamepublish = gamepublish;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getGameid() {
        return gameid;
    }

    public void setGameid(long gameid) {
        this.gameid = gameid;
    }

    public String getGameuserid() {
        return gameuserid;
    }

    public void setGameuserid(String gameuserid) {
        this.gameuserid = gameuserid;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public String getGamepic() {
        return gamepic;
    }

    public void setGamepic(String gamepic) {
        this.gamepic = gamepic;
    }

    public String getSaleratio() {
        return saleratio;
    }

    public void setSaleratio(String saleratio) {
        this.saleratio = saleratio;
    }

    public String getTotalRecharge() {
        return totalRecharge;
    }

    public void setTotalRecharge(String totalRecharge) {
        this.totalRecharge = totalRecharge;
    }

    public String getSaleamount() {
        return saleamount;
    }

    public void setSaleamount(String saleamount) {
        this.saleamount = saleamount;
    }

    public String getIs_quit_game() {
        return is_quit_game;
    }

    public void setIs_quit_game(String is_quit_game) {
        this.is_quit_game = is_quit_game;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public GameInfoBean getGame_info() {
        return game_info;
    }

    public void setGame_info(GameInfoBean game_info) {
        this.game_info = game_info;
    }

    public int getQuota_level() {
        return quota_level;
    }

    public void setQuota_level(int quota_level) {
        this.quota_level = quota_level;
    }

    /**
     * Static nested, so it can be created without an outer instance. It is a separate type from
     * MyGameListData.GameInfoBean despite identical fields, so a value of one cannot be assigned
     * to the other.
     */
    public static class GameInfoBean {

        private String roleBalance;
        private String roleLevel;
        private String roleName;
        private String vipLevel;
        private String serverId;
        private String serverName;
        private String roleUnion;
        private String roleId;

        public String getRoleBalance() {
            return roleBalance;
        }

        public void setRoleBalance(String roleBalance) {
            this.roleBalance = roleBalance;
        }

        public String getRoleLevel() {
            return roleLevel;
        }

        public void setRoleLevel(String roleLevel) {
            this.roleLevel = roleLevel;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public String getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(String vipLevel) {
            this.vipLevel = vipLevel;
        }

        public String getServerId() {
            return serverId;
        }

        public void setServerId(String serverId) {
            this.serverId = serverId;
        }

        public String getServerName() {
            return serverName;
        }

        public void setServerName(String serverName) {
            this.serverName = serverName;
        }

        public String getRoleUnion() {
            return roleUnion;
        }

        public void setRoleUnion(String roleUnion) {
            this.roleUnion = roleUnion;
        }

        public String getRoleId() {
            return roleId;
        }

        public void setRoleId(String roleId) {
            this.roleId = roleId;
        }
    }
}
