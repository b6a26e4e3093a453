/*
 * Gson sets place_name from the key of the same name.
 */
package com.prinofen.businessworld.Model;

/**
 * One place, by name.
 */
public class HomeListDetails {
    private String place_name;

    public String getPlace_name() {
        return place_name;
    }
}
