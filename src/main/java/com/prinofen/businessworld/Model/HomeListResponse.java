/*
 * Holds the parsed data array; it stays null when the JSON has no data key.
 */
package com.prinofen.businessworld.Model;

import java.util.List;

/**
 * A list of places.
 */
public class HomeListResponse {
    private List<HomeListDetails> data;

    public List<HomeListDetails> getData() {
        return data;
    }
}
