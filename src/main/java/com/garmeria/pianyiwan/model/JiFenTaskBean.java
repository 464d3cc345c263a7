/*
 * Maps six digit-keyed entries of a JSON object onto fields of the nested Bean type, using Gson's
 * SerializedName since Java field names cannot begin with a digit. Each Bean carries a name, a
 * description, an int score and an int finish value. Absent keys leave a field null, and absent
 * numbers read as 0.
 */
package com.garmeria.pianyiwan.model;

import com.google.gson.annotations.SerializedName;

/**
 * 积分任务数据
 */
public class JiFenTaskBean {

    /**
     * 14 : {"name":"下载任务","descri":"每日下载任意游戏后，可领取2积分","score":2}
     * 2 : {"name":"评分任务","descri":"评论游戏+1积分","score":3}
     * 3 : {"name":"绩效任务","descri":"绩效任务成功+10积分","score":10}
     * 12 : {"name":"分享游戏","descri":"游戏评论分享+2积分","score":2}
     * 13 : {"name":"每日签到","descri":"每日签到获得2积分","score":2}
     * 21 : {"name":"每日论坛","descri":"每日论坛签到可获得5积分","score":5}
     */

    @SerializedName("14")
    private Bean _$14;
    /**
     * The underscore-dollar field names only hold each key's value; Gson matches on the annotation
     * string, so renaming a field keeps parsing intact but changing the annotation does not.
     */
    @SerializedName("2")
    private Bean _$2;
    @SerializedName("3")
    private Bean _$3;
    @SerializedName("12")
    private Bean _$12;
    @SerializedName("13")
    private Bean _$13;
    @SerializedName("21")
    private Bean _$21;

    public Bean get_$14() {
        return _$14;
    }

    public void set_$14(Bean _$14) {
        this._$14 = _$14;
    }

    public Bean get_$2() {
        return _$2;
    }

    public void set_$2(Bean _$2) {
        this._$2 = _$2;
    }

    public Bean get_$3() {
        return _$3;
    }

    public void set_$3(Bean _$3) {
        this._$3 = _$3;
    }

    public Bean get_$12() {
        return _$12;
    }

    public void set_$12(Bean _$12) {
        this._$12 = _$12;
    }

    public Bean get_$13() {
        return _$13;
    }

    public void set_$13(Bean _$13) {
        this._$13 = _$13;
    }

    public Bean get_$21() {
        return _$21;
    }

    public void set_$21(Bean _$21) {
        this._$21 = _$21;
    }

    /**
     * Static, so Gson can create it without an outer instance.
     */
    public static class Bean {

        /**
         * name : 下载任务
         * descri : 每日下载任意游戏后，可领取2积分
         * score : 2
         * finish
         */

        private String name;
        private String descri;
        private int score;
        /**
         * finish is not in the sample above and defaults to 0 when missing.
         */
        private int finish;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescri() {
            return descri;
        }

        public void setDescri(String descri) {
            this.descri = descri;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getFinish() {
            return finish;
        }

        public void setFinish(int finish) {
            this.finish = finish;
        }
    }
}
