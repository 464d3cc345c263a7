package com.garmeria.pianyiwan.model;

/**
 * A coupon of a game that the user can take.
 */
public class GameCouponListBean {

    private String id;
    private String name;
    /**
     * Amount in yuan.
     */
    private String value;
    /**
     * Minimum recharge to use it.
     */
    private String condition;
    private String expire_time;
    /**
     * "1" once the user has taken it.
     */
    private String is_take;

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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getIs_take() {
        return is_take;
    }

    public void setIs_take(String is_take) {
        this.is_take = is_take;
    }
}
