/*
 * Holds one entry of a user's game list as plain fields with getters and setters. A nested
 * GameInfoBean carries role and server details, and a GamelistBean reference carries fuller game
 * data. Setters store their arguments unchanged and getters return them, so no validation or
 * conversion happens here. Compared with MyGameDetailData, it keeps gameid as a String, and it
 * carries a quit-game cashback ratio and a cashback amount in place of the sale ratio and sale
 * amount.
 */
package com.garmeria.pianyiwan.model;

public class MyGameListData {

    private String id;
    /**
     * gameid is a String here, so it is null rather than 0 when unset and must be parsed before it
     * is used as a number.
     */
    private String gameid;
    private String gameuserid;
    private String gamename;
    private String gamepic;
    /**
     * quit_game_cashback_ratio and cashback are text, and nothing here relates the ratio to the
     * amount or to totalRecharge.
     */
    private String quit_game_cashback_ratio;
    private String totalRecharge;
    private String cashback;
    /**
     * is_quit_game is text, so the caller decides which values count as quit.
     */
    private String is_quit_game;
    private String addtime;
    /**
     * game_info stays null until set, so readers of its role fields need a null check first.
     */
    private GameInfoBean game_info;
    /**
     * quota_level is an int that reads 0 when never assigned.
     */
    private int quota_level;
    /**
     * GamelistBean has no import, so it resolves within com.garmeria.pianyiwan.model. It is null until
     * set.
     */
    private GamelistBean game_detail;

    /**
     * Returns the stored reference itself, so changes made through it are seen by every holder of
     * this object.
     */
    public GamelistBean getGame_detail() {
        return game_detail;
    }

    public void setGame_detail(GamelistBean game_detail) {
        this.game_detail = game_detail;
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

    public String getQuit_game_cashback_ratio() {
        return quit_game_cashback_ratio;
    }

    public void setQuit_game_cashback_ratio(String quit_game_cashback_ratio) {
        this.quit_game_cashback_ratio = quit_game_cashback_ratio;
    }

    public String getTotalRecharge() {
        return totalRecharge;
    }

    public void setTotalRecharge(String totalRecharge) {
        this.totalRecharge = totalRecharge;
    }

    public String getCashback() {
        return cashback;
    }

    public void setCashback(String cashback) {
        this.cashback = cashback;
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
     * A static nested type with the same eight String fields as MyGameDetailData.GameInfoBean, but
     * a distinct class. A value cannot be passed where the other is expected without copying each
     * field.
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
