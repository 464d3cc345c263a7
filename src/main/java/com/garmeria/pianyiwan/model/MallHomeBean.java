/*
 * Bundles a list of nested CategoryBean columns and a list of GuessBean items. Inside this class
 * the nested CategoryBean hides the package's Parcelable CategoryBean, so here that name means
 * only id, name and icon, with no Parcel support. Both lists are stored as given and may be null.
 */
package com.garmeria.pianyiwan.model;

import java.util.List;

/**
 * The data of the mall home: the columns and the goods picked for the user.
 */
public class MallHomeBean {

    private List<CategoryBean> category;
    private List<GuessBean> guess;

    public List<CategoryBean> getCategory() {
        return category;
    }

    public void setCategory(List<CategoryBean> category) {
        this.category = category;
    }

    public List<GuessBean> getGuess() {
        return guess;
    }

    public void setGuess(List<GuessBean> guess) {
        this.guess = guess;
    }

    /**
     * Not Parcelable, unlike the top-level CategoryBean; code outside this class must write
     * MallHomeBean.CategoryBean to get this type.
     */
    public static class CategoryBean {

        private String id;
        private String name;
        private String icon;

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

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * Coin and score are both text and both may be set; nothing here chooses between them or
     * parses them.
     */
    public static class GuessBean {

        private String id;
        private String name;
        private String pic;
        private String coin;
        private String score;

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
    }
}
