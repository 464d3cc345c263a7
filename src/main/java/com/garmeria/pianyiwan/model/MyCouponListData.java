/*
 * Holds one coupon of the user as five strings. The accessors neither check nor convert anything,
 * so value and expire_time stay as text and any parsing is left to the reader. A field that was
 * never set stays null.
 */
package com.garmeria.pianyiwan.model;

/**
 * A coupon the user holds.
 */
public class MyCouponListData {

    private String type;
    private String value;
    private String condition;
    private String expire_time;
    private String name;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
