/*
 * Parsed from a data array of objects with title and message; the notification adapter shows each
 * entry with a one-based index, as AdapterTest checks.
 */
package com.prinofen.businessworld.Model;

import java.util.List;

/**
 * The user's notifications: the title and message of each.
 */
public class NotificationListResponse {
    private List<NotificationDetails> data;

    public List<NotificationDetails> getData() {
        return data;
    }

    public static class NotificationDetails {
        private String title;
        private String message;

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }
    }
}
