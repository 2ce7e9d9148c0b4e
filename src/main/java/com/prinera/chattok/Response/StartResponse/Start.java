/*
 * Gson model of the start reply; a null random user in its "response" means nobody is free.
 */
package com.prinera.chattok.Response.StartResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Start {

    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }

}
