/*
 * BaseActivity saves this object whole as JSON under task_detail_response, so its field names are
 * also the stored format.
 */
package com.prinofen.businessworld.Model;

import java.util.List;

/**
 * Today's tasks of the user, with the server's message for when there are none.
 */
public class TaskDetailResponse {
    private String msg;
    private List<TaskDetails> data;

    public String getMsg() {
        return msg;
    }

    public List<TaskDetails> getData() {
        return data;
    }
}
