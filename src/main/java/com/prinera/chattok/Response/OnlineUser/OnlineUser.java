/*
 * Gson model of the get_online_user_count reply, requested by MainActivity each time it resumes.
 */
package com.prinera.chattok.Response.OnlineUser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OnlineUser {

    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }

}
