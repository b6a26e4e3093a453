/*
 * Parsed by Gson from a data array, and fields missing from an entry stay null. The query adapter
 * shows the reply block only for a non-empty reply, hiding it both for an empty string and for a
 * missing key.
 */
package com.prinofen.businessworld.Model;

import java.util.List;

/**
 * The user's queries: each message with the date it was added, and the reply, if any, with the
 * date it was given.
 */
public class QueryListResponse {
    private List<QueryDetails> data;

    public List<QueryDetails> getData() {
        return data;
    }

    public static class QueryDetails {
        private String message;
        private String date_added;
        private String reply;
        private String date_modified;

        public String getMessage() {
            return message;
        }

        public String getDate_added() {
            return date_added;
        }

        public String getReply() {
            return reply;
        }

        public String getDate_modified() {
            return date_modified;
        }
    }
}
