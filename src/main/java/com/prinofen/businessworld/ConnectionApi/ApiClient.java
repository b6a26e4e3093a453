/*
 * Gives every caller a Retrofit that turns JSON bodies into the model classes with Gson and
 * delivers callbacks on the main looper.
 */
package com.prinofen.businessworld.ConnectionApi;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the app's API server.
 */
public class ApiClient {

    // The server's address is a setting, the system property api.base_url: this machine by default
    public static final String BASE_URL = System.getProperty("api.base_url", "http://localhost:18080/");

    /**
     * A new Retrofit is built on every call and nothing is cached; the base URL has to end with a
     * slash for relative paths such as login to resolve under it.
     */
    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                // Answers reach the main thread, where the screens may touch their views
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
