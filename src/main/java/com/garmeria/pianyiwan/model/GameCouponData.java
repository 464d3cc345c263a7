package com.garmeria.pianyiwan.model;

/**
 * A coupon of the game detail coupon list; same fields as GameCouponListBean.
 */
public class GameCouponData extends GameCouponListBean {
}
