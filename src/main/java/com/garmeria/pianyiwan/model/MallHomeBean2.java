/*
 * Holds a score String plus slides as AdsBean items and goods as GoodsBean items; score needs
 * parsing before arithmetic, and missing lists stay null.
 */
package com.garmeria.pianyiwan.model;

import java.util.List;

public class MallHomeBean2 {

    private String score;
    private List<AdsBean> slides;
    private List<GoodsBean> goods;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public List<AdsBean> getSlides() {
        return slides;
    }

    public void setSlides(List<AdsBean> slides) {
        this.slides = slides;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

}
