/*
 * Describes one card: id, title, stitle, picture URL, a to value, an href, and a DataBean payload.
 * The payload holds whichever content the source filled in: a single game, a notice, goods as an
 * untyped Object, a game list, an h5 game or a top list, plus text values for jobs, share and
 * toqq. Every accessor is plain, so fields absent from the source stay null, and callers pick
 * which payload field to read.
 */
package com.garmeria.pianyiwan.model;

import java.util.List;

public class HomeCardData {

    private String id;
    private String title;
    private String stitle;
    private String picurl;
    /**
     * to is kept as raw text; this class defines no values for it and does not interpret it.
     */
    private String to;
    /**
     * The card and its DataBean each carry their own href; neither is copied into the other here.
     */
    private String href;
    private DataBean data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStitle() {
        return stitle;
    }

    public void setStitle(String stitle) {
        this.stitle = stitle;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String href;
        private HomeCardGameData game;
        private HomeNoticeData notice;
        /**
         * Typed as Object, so its runtime type depends on the parser, and readers must check and
         * cast it before use.
         */
        private Object goods;
        private String jobs;
        private String share;
        private String toqq;
        /**
         * game_list and game_top hold the same HomeCardGameData type as game and game_h5; a
         * missing list is null, not empty.
         */
        private List<HomeCardGameData> game_list;
        private HomeCardGameData game_h5;
        private List<HomeCardGameData> game_top;

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public HomeCardGameData getGame() {
            return game;
        }

        public void setGame(HomeCardGameData game) {
            this.game = game;
        }

        public HomeNoticeData getNotice() {
            return notice;
        }

        public void setNotice(HomeNoticeData notice) {
            this.notice = notice;
        }

        public Object getGoods() {
            return goods;
        }

        public void setGoods(Object goods) {
            this.goods = goods;
        }

        public String getJobs() {
            return jobs;
        }

        public void setJobs(String jobs) {
            this.jobs = jobs;
        }

        public String getShare() {
            return share;
        }

        public void setShare(String share) {
            this.share = share;
        }

        public String getToqq() {
            return toqq;
        }

        public void setToqq(String toqq) {
            this.toqq = toqq;
        }

        public List<HomeCardGameData> getGame_list() {
            return game_list;
        }

        public void setGame_list(List<HomeCardGameData> game_list) {
            this.game_list = game_list;
        }

        public HomeCardGameData getGame_h5() {
            return game_h5;
        }

        public void setGame_h5(HomeCardGameData game_h5) {
            this.game_h5 = game_h5;
        }

        public List<HomeCardGameData> getGame_top() {
            return game_top;
        }

        public void setGame_top(List<HomeCardGameData> game_top) {
            this.game_top = game_top;
        }


    }
}
