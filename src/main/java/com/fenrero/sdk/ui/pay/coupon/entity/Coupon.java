package com.fenrero.sdk.ui.pay.coupon.entity;

import com.fenrero.sdk.base.BaseEntity;

/**
 * A coupon of the user (data.list of user/profile/get-coupon-list).
 */
public class Coupon extends BaseEntity {

    public String id;
    public String name;
    /** "0": cash off, "1": discount */
    public String type;
    /** amount off, or the discount */
    public String value;
    /** least order amount; empty: any amount */
    public String condition;
    /** "0": not usable for this game */
    public String status;
    /** "0": the order does not meet the condition */
    public String condition_status;
    public String expire_time;
    /** chosen in the list */
    public boolean isCheck;
}
