/*
 * Holds the sign-in page. total and title are text, status is the today flag, and history lists
 * the days of the week, each with a sign state and the score it gives. status is tested only for
 * non-zero, but is_sign has three values. A day's state must therefore be checked against 1, -1
 * and 0, not treated as a boolean.
 */
package com.garmeria.pianyiwan.model;

import java.util.List;

/**
 * The data of the sign-in page: the run of days and the week.
 */
public class SignHistory {

    private String total;
    private String title;
    /**
     * Non-zero once signed in today.
     */
    private int status;
    private List<HistoryBean> history;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<HistoryBean> getHistory() {
        return history;
    }

    public void setHistory(List<HistoryBean> history) {
        this.history = history;
    }

    public static class HistoryBean {

        /**
         * 1 signed, -1 missed, 0 still to come.
         */
        private int is_sign;
        /**
         * The day's points, kept as text.
         */
        private String score;

        public int getIs_sign() {
            return is_sign;
        }

        public void setIs_sign(int is_sign) {
            this.is_sign = is_sign;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}
