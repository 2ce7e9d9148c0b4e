/*
 * Partner chosen by the start call. MainActivity saves its user_id, imei_no and country as
 * join_user_id, join_imei_no and join_country before it opens the chat room.
 */
package com.prinera.chattok.Response.StartResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RandomUser {

    @SerializedName("user_id")
    @Expose
    private String userId;

    @SerializedName("imei_no")
    @Expose
    private String imeiNo;

    @SerializedName("country")
    @Expose
    private String country;

    public String getUserId() {
        return userId;
    }

    public String getImeiNo() {
        return imeiNo;
    }

    public String getCountry() {
        return country;
    }

}
