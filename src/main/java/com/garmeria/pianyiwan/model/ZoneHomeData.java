package com.garmeria.pianyiwan.model;

/**
 * A user's home page (ZONE_HOMEPAGE data), shown by UserHomeActivity. The medal_* fields are 1 when
 * that medal is earned; the *_ranking fields are texts shown as they are (e.g. "第3名").
 */
public class ZoneHomeData {
    private String nickname;
    private String pic;
    private String level;
    private int medal_recharge;
    private int medal_sign;
    private int medal_remark;
    private String remark_ranking;
    private String tb_ranking;
    private String recharge_ranking;
    private String footprint_count;
    private String remark_count;
    private String like_count;

    public String getNickname() {
        return nickname;
    }

    public String getPic() {
        return pic;
    }

    public String getLevel() {
        return level;
    }

    public int getMedal_recharge() {
        return medal_recharge;
    }

    public int getMedal_sign() {
        return medal_sign;
    }

    public int getMedal_remark() {
        return medal_remark;
    }

    public String getRemark_ranking() {
        return remark_ranking;
    }

    public String getTb_ranking() {
        return tb_ranking;
    }

    public String getRecharge_ranking() {
        return recharge_ranking;
    }

    public String getFootprint_count() {
        return footprint_count;
    }

    public String getRemark_count() {
        return remark_count;
    }

    public String getLike_count() {
        return like_count;
    }
}
