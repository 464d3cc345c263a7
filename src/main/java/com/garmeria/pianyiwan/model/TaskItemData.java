/*
 * Holds one task with its texts and its progress. finish counts what has been done and take counts
 * the rewards already taken, both as integer text. Progress checks need them parsed first: for
 * example, finish "3" must become 3 before it can be set against a limit of 5.
 */
package com.garmeria.pianyiwan.model;

/**
 * One task: its text, the reward tip and the progress.
 */
public class TaskItemData {

    private String name;
    private String descri;
    private String tip;
    private String score;
    /**
     * Count done so far, as integer text.
     */
    private String finish;
    /**
     * Rewards taken, as integer text.
     */
    private String take;
    /**
     * The only numeric field here, so finish and take must be parsed before they can be compared
     * with it.
     */
    private int limit;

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

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getFinish() {
        return finish;
    }

    public void setFinish(String finish) {
        this.finish = finish;
    }

    public String getTake() {
        return take;
    }

    public void setTake(String take) {
        this.take = take;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
