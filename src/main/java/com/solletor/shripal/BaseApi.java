/*
 * Hands out one shared Retrofit client with a Gson converter for BASE_URL, building it on first
 * use and again whenever BASE_URL has changed.
 */
package com.solletor.shripal;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for the news server.
 */
public class BaseApi {
    /** The news server's base URL: this machine's unless a test or the start sets another. */
    public static String BASE_URL = "http://localhost:8080/";
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        // Comparing against BASE_URL lets tests point it at a new server port and get a fresh
        // client; Retrofit requires the URL to end in "/".
        if (retrofit == null || !retrofit.baseUrl().toString().equals(BASE_URL)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
