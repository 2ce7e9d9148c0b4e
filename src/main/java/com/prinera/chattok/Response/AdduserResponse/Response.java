/*
 * Inner "response" object of the add_user reply; the registration service saves its user_id in
 * "pref".
 */
package com.prinera.chattok.Response.AdduserResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Response {

    @SerializedName("user_id")
    @Expose
    private String userId;

    public String getUserId() {
        return userId;
    }

}
