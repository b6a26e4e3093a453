/*
 * Gson maps keys to fields by name. A key missing from the answer leaves its field null, or false
 * for flag, so getData can return null.
 */
package com.prinofen.businessworld.Model;

import java.util.List;

/**
 * The user's recharge history: the flag, a message, and each recharge's mobile number, amount and
 * status ("0" processing, "1" success, any other failed).
 */
public class HistoryListResponse {
    private boolean flag;
    private String msg;
    private List<HistoryDetails> data;

    public boolean getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public List<HistoryDetails> getData() {
        return data;
    }

    /**
     * Every value is kept as the string sent, so a mobile number keeps its leading zeros; the
     * status string selects the row's label.
     */
    public static class HistoryDetails {
        private String mobile_no;
        private String amount;
        private String status;

        public String getMobile_no() {
            return mobile_no;
        }

        public String getAmount() {
            return amount;
        }

        public String getStatus() {
            return status;
        }
    }
}
