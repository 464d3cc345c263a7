/*
 * Holds three TaskItemData entries named pay, comment and sign, each set and read on its own; a
 * missing entry stays null, so readers should check each one before use.
 */
package com.garmeria.pianyiwan.model;

/**
 * 成就
 */
public class AchievementTaskData {


    /**
     * pay : {"name":"消费","descri":"累积消费1","score":"10","finish":0}
     * comment : {"name":"评分","descri":"累积发表1条有效评论","score":"10","finish":0}
     * sign : {"name":"签到","descri":"累计签到1天","score":"10","finish":0}
     */

    private TaskItemData pay;
    private TaskItemData comment;
    private TaskItemData sign;

    public TaskItemData getPay() {
        return pay;
    }

    public void setPay(TaskItemData pay) {
        this.pay = pay;
    }

    public TaskItemData getComment() {
        return comment;
    }

    public void setComment(TaskItemData comment) {
        this.comment = comment;
    }

    public TaskItemData getSign() {
        return sign;
    }

    public void setSign(TaskItemData sign) {
        this.sign = sign;
    }
}
