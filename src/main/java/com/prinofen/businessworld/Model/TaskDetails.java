/*
 * The counts stay the strings sent. Per BaseActivityTest, the task screen shows completed over
 * target, such as 5/12, for a task in progress. For a task not started it shows only the target,
 * such as 10.
 */
package com.prinofen.businessworld.Model;

/**
 * One task: its name, the target and completed counts of impressions and clicks (integer strings),
 * and its status ("0" start, "1" win, "2" loose, any other continue).
 */
public class TaskDetails {
    private String task_name;
    private String impression;
    private String click;
    private String completed_impression;
    private String completed_click;
    private String status;

    public String getTask_name() {
        return task_name;
    }

    public String getImpression() {
        return impression;
    }

    public String getClick() {
        return click;
    }

    public String getCompleted_impression() {
        return completed_impression;
    }

    public String getCompleted_click() {
        return completed_click;
    }

    public String getStatus() {
        return status;
    }
}
