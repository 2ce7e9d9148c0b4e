package com.prinera.chattok.Response.AdduserResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the whole reply: the server puts its fields under "response".
 */
public class AddUser {

    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }

}
