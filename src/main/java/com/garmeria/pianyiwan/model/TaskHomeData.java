/*
 * Holds the task centre data: the user's score, a list of RulesBean entries (each an icon, title
 * and description) and a MissionsBean that groups three MissionBean entries named sign, daily and
 * once. Every MissionBean has the same shape: a title, a description and a status where 0 means
 * not done. The three groups can therefore be shown by the same code and are told apart only by
 * the field that holds them.
 */
package com.garmeria.pianyiwan.model;

import java.util.List;

/**
 * The data of the task centre.
 */
public class TaskHomeData {

    /**
     * An int here, unlike the string scores in beans such as UserBean, so it can be used in
     * arithmetic without parsing.
     */
    private int score;
    private List<RulesBean> rules;
    private MissionsBean missions;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public List<RulesBean> getRules() {
        return rules;
    }

    public void setRules(List<RulesBean> rules) {
        this.rules = rules;
    }

    public MissionsBean getMissions() {
        return missions;
    }

    public void setMissions(MissionsBean missions) {
        this.missions = missions;
    }

    public static class RulesBean {

        private String icon;
        private String title;
        private String desc;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * Holds exactly three named missions, not a list. A mission group missing from the answer
     * stays null, so each getter's result needs a null check.
     */
    public static class MissionsBean {

        private MissionBean sign;
        private MissionBean daily;
        private MissionBean once;

        public MissionBean getSign() {
            return sign;
        }

        public void setSign(MissionBean sign) {
            this.sign = sign;
        }

        public MissionBean getDaily() {
            return daily;
        }

        public void setDaily(MissionBean daily) {
            this.daily = daily;
        }

        public MissionBean getOnce() {
            return once;
        }

        public void setOnce(MissionBean once) {
            this.once = once;
        }
    }

    public static class MissionBean {

        private String title;
        private String descri;
        /**
         * 0 while not done.
         */
        private int status;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescri() {
            return descri;
        }

        public void setDescri(String descri) {
            this.descri = descri;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
