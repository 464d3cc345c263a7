/*
 * Holds one item's id, name, picture, score price and sold and total counts, all as text with
 * plain accessors. Nothing parses the numbers, so comparing them as strings goes wrong: "9"
 * compared with "10" puts "10" first.
 */
package com.garmeria.pianyiwan.model;

/**
 * Goods of the points mall.
 */
public class GoodsBean {

    private String id;
    private String name;
    private String pic;
    private String score;
    private String salenum;
    private String totalnum;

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

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSalenum() {
        return salenum;
    }

    public void setSalenum(String salenum) {
        this.salenum = salenum;
    }

    public String getTotalnum() {
        return totalnum;
    }

    public void setTotalnum(String totalnum) {
        this.totalnum = totalnum;
    }
}
