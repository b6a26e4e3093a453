/*
 * Parsed from a data array. count stays the string sent, and the group adapter numbers rows from
 * one instead.
 */
package com.prinofen.businessworld.Model;

import java.util.List;

/**
 * The user's group: each member's name and count.
 */
public class GroupListResponse {
    private List<GroupDetails> data;

    public List<GroupDetails> getData() {
        return data;
    }

    public static class GroupDetails {
        private String user_name;
        private String count;

        public String getUser_name() {
            return user_name;
        }

        public String getCount() {
            return count;
        }
    }
}
