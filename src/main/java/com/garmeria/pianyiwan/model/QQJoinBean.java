/*
 * Carries the whole answer of the play-together group list. It has the same errcode, msg and
 * errmsg fields as Result, but it fixes data to DataBean instead of taking a type parameter, so
 * the full answer maps onto this one bean. DataBean holds two lists of QQBean, top and more. Each
 * QQBean is a lighter form of a group than QQDetailData: it has id, name, description, picture,
 * counts, isfull and android_key, but no game.
 */
package com.garmeria.pianyiwan.model;

import java.util.List;

/**
 * The answer of the play-together group list: the top groups and the rest.
 */
public class QQJoinBean {

    /**
     * As in Result, 0 means success, and data should only be read in that case.
     */
    private int errcode;
    private String msg;
    private String errmsg;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds the two group lists. Either may be null when the answer leaves it out, so callers must
     * check both before iterating.
     */
    public static class DataBean {

        private List<QQBean> top;
        private List<QQBean> more;

        public List<QQBean> getTop() {
            return top;
        }

        public void setTop(List<QQBean> top) {
            this.top = top;
        }

        public List<QQBean> getMore() {
            return more;
        }

        public void setMore(List<QQBean> more) {
            this.more = more;
        }

        /**
         * One group entry, used in both lists. As in QQDetailData, the flags and counts are
         * strings, so isfull is compared as text and added and total need parsing.
         */
        public static class QQBean {

            private String id;
            private String qq_group_name;
            private String description;
            private String pic;
            private String added;
            private String total;
            private String isfull;
            /**
             * Carried as it comes and not interpreted here.
             */
            private String android_key;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getQq_group_name() {
                return qq_group_name;
            }

            public void setQq_group_name(String qq_group_name) {
                this.qq_group_name = qq_group_name;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getAdded() {
                return added;
            }

            public void setAdded(String added) {
                this.added = added;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getIsfull() {
                return isfull;
            }

            public void setIsfull(String isfull) {
                this.isfull = isfull;
            }

            public String getAndroid_key() {
                return android_key;
            }

            public void setAndroid_key(String android_key) {
                this.android_key = android_key;
            }
        }
    }
}
