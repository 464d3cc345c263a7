/*
 * Holds one item's display values, three prices, stock counts, QQ contact, phone flag, image list,
 * type code, favourite flag and order info. Prices and counts are text, while type and is_favorite
 * are ints that read 0 when they are never set; 0 is neither of type's two listed codes.
 * order_info is a bare Object, so its shape is not known here and, without a cast, only whether it
 * is null can be tested.
 */
package com.garmeria.pianyiwan.model;

import java.util.List;

/**
 * The data of a goods detail.
 */
public class GoodDetaliBean {

    private String id;
    private String name;
    private String image;
    private String detail;
    private String tips;
    /**
     * A third price beside coin and score, also kept as text.
     */
    private String price;
    /**
     * Coin and score prices are decimal text.
     */
    private String coin;
    private String score;
    /**
     * Both stock counts are text, so any arithmetic or comparison on them needs parsing first.
     */
    private String totalnum;
    private String salenum;
    private String service_qq;
    /**
     * "0" when the user has no bound phone.
     */
    private String has_mobile;
    /**
     * Stored by reference; it is separate from the single image field above.
     */
    private List<String> images;
    /**
     * 1 for virtual goods, 2 for goods sent to an address.
     */
    private int type;
    /**
     * An int flag that defaults to 0 when never set, so a missing value and an explicit 0 cannot
     * be told apart.
     */
    private int is_favorite;
    /**
     * Non-null once the user has exchanged these goods.
     */
    private Object order_info;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTotalnum() {
        return totalnum;
    }

    public void setTotalnum(String totalnum) {
        this.totalnum = totalnum;
    }

    public String getSalenum() {
        return salenum;
    }

    public void setSalenum(String salenum) {
        this.salenum = salenum;
    }

    public String getService_qq() {
        return service_qq;
    }

    public void setService_qq(String service_qq) {
        this.service_qq = service_qq;
    }

    public String getHas_mobile() {
        return has_mobile;
    }

    public void setHas_mobile(String has_mobile) {
        this.has_mobile = has_mobile;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

    public Object getOrder_info() {
        return order_info;
    }

    public void setOrder_info(Object order_info) {
        this.order_info = order_info;
    }
}
