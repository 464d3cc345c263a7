/*
 * Maps four digit-keyed entries of a JSON object onto TaskItemData fields, using Gson's
 * SerializedName because a Java identifier cannot start with a digit.
 */
package com.garmeria.pianyiwan.model;

import com.google.gson.annotations.SerializedName;

/**
 * 日常任务
 */
public class EverydayTaskData {

    /**
     * 13 : {"name":"每日签到","descri":"每日签到获得2积分"}
     * 14 : {"name":"下载任务","descri":"每日下载任意游戏后，可领取2积分"}
     * 15 : {"name":"分享激活","descri":"好友分享获得激活奖励"}
     * 21 : {"name":"每日论坛","descri":"每日论坛签到可获得5积分"}
     */

    @SerializedName("14")
    private TaskItemData _$14;
    /**
     * Declaration order differs from key order; Gson matches by the annotated name, so the order
     * here has no effect.
     */
    @SerializedName("15")
    private TaskItemData _$15;
    @SerializedName("21")
    private TaskItemData _$21;
    /**
     * An unknown key in the JSON is ignored, and a missing one leaves its field null.
     */
    @SerializedName("13")
    private TaskItemData _$13;

    public TaskItemData get_$14() {
        return _$14;
    }

    public void set_$14(TaskItemData _$14) {
        this._$14 = _$14;
    }

    public TaskItemData get_$15() {
        return _$15;
    }

    public void set_$15(TaskItemData _$15) {
        this._$15 = _$15;
    }

    public TaskItemData get_$21() {
        return _$21;
    }

    public void set_$21(TaskItemData _$21) {
        this._$21 = _$21;
    }

    public TaskItemData get_$13() {
        return _$13;
    }

    public void set_$13(TaskItemData _$13) {
        this._$13 = _$13;
    }
}
