/*
 * Declares the Retrofit endpoints the screens use: one GET for categories and three POSTs that
 * send a JSON body and return gettersetter data, or a list of it.
 */
package com.solletor.shripal;

import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface Jsoneplaceholder {
    @GET("categories")
    Call<gettersetter> categories();

    @POST("all-news")
    Call<gettersetter> news(@Body JsonObject jsonObject);

    @POST("hot-news")
    Call<ArrayList<gettersetter>> trandingnews(@Body JsonObject jsonObject);

    @POST("news")
    Call<gettersetter> detailsnews(@Body JsonObject details);

}
