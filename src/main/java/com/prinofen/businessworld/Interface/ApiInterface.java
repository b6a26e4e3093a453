/*
 * Each method maps to a relative path under ApiClient.BASE_URL and sends its arguments as form
 * fields under the names given; Gson parses the answers into the model classes.
 */
package com.prinofen.businessworld.Interface;

import com.prinofen.businessworld.Model.HistoryListResponse;
import com.prinofen.businessworld.Model.SignupResponse;
import com.prinofen.businessworld.Model.TaskDetailResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The calls of the app's API server, each a form post.
 */
public interface ApiInterface {

    // data: the user's details as JSON, encrypted by MCrypt_Out and written in hex
    @FormUrlEncoded
    @POST("signup")
    Call<SignupResponse> signUp(@Field("data") String data);

    /**
     * Sends the password as typed, and reads the answer into SignupResponse, the same class
     * sign-up uses.
     */
    @FormUrlEncoded
    @POST("login")
    Call<SignupResponse> login(@Field("mobile_no") String mobileNo, @Field("password") String password);

    @FormUrlEncoded
    @POST("task_details")
    Call<TaskDetailResponse> getTaskDetails(@Field("user_id") String userId);

    @FormUrlEncoded
    @POST("recharge_history")
    Call<HistoryListResponse> getRechargeHistory(@Field("user_id") String userId);
}
