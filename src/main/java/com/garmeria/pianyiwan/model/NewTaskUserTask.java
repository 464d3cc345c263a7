/*
 * Maps a JSON object keyed by the numbers 2, 3, 4, 5, 6 and 8 onto six TaskItemData fields through
 * Gson's @SerializedName, since those keys are not valid Java field names. Gson reads and writes
 * the fields directly, so the mismatch between getter names (get_$2 and so on) and setter names
 * (setTaskItem2 and so on) does not affect parsing.
 */
package com.garmeria.pianyiwan.model;

import com.google.gson.annotations.SerializedName;

public class NewTaskUserTask {

    /**
     * Gson skips keys that have no field, such as 1 or 7, and a missing key leaves its field null.
     */
    @SerializedName("2")
    private TaskItemData taskItem2;
    @SerializedName("3")
    private TaskItemData taskItem3;
    @SerializedName("4")
    private TaskItemData taskItem4;
    @SerializedName("5")
    private TaskItemData taskItem5;
    @SerializedName("6")
    private TaskItemData taskItem6;
    @SerializedName("8")
    private TaskItemData taskItem8;

    public TaskItemData get_$2() {
        return taskItem2;
    }

    public void setTaskItem2(TaskItemData taskItem2) {
        this.taskItem2 = taskItem2;
    }

    public TaskItemData get_$3() {
        return taskItem3;
    }

    public void setTaskItem3(TaskItemData taskItem3) {
        this.taskItem3 = taskItem3;
    }

    public TaskItemData get_$4() {
        return taskItem4;
    }

    public void setTaskItem4(TaskItemData taskItem4) {
        this.taskItem4 = taskItem4;
    }

    public TaskItemData get_$5() {
        return taskItem5;
    }

    public void setTaskItem5(TaskItemData taskItem5) {
        this.taskItem5 = taskItem5;
    }

    public TaskItemData get_$6() {
        return taskItem6;
    }

    public void setTaskItem6(TaskItemData taskItem6) {
        this.taskItem6 = taskItem6;
    }


    public TaskItemData get_$8() {
        return taskItem8;
    }

    public void setTaskItem8(TaskItemData taskItem8) {
        this.taskItem8 = taskItem8;
    }
}
