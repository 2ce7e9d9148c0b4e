/*
 * Holds the online count as a string, which is passed unchanged into the online_count format
 * string.
 */
package com.prinera.chattok.Response.OnlineUser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Response {

    @SerializedName("count")
    @Expose
    private String count;

    public String getCount() {
        return count;
    }

}
