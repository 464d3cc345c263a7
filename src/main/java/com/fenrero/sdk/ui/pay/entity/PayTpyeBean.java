package com.fenrero.sdk.ui.pay.entity;

import com.fenrero.sdk.base.BaseEntity;

/**
 * One way to pay (data.pay_types of tradelogs/create/check-coupon).
 */
public class PayTpyeBean extends BaseEntity {

    public String name;
    public String logo;
    /** 0 SDK balance, 12 Alipay, 13 WeChat H5, 14 UnionPay H5, 99 platform app balance */
    public String type;
    /** "1": the balance covers the order */
    public String vaild;
    /** the balance */
    public String value;
}
