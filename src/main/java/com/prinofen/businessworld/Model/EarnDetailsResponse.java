/*
 * Gson fills each field from the JSON key of the same name. Renaming a field silently leaves it
 * null after parsing.
 */
package com.prinofen.businessworld.Model;

import java.util.List;

/**
 * The user's earnings: the task date and amount of each.
 */
public class EarnDetailsResponse {
    private List<EarnDetails> data;

    public List<EarnDetails> getData() {
        return data;
    }

    public static class EarnDetails {
        private String task_date;
        private String amount;

        public String getTask_date() {
            return task_date;
        }

        public String getAmount() {
            return amount;
        }
    }
}
