/*
 * Gson model shared by the stop and forceStop replies; LiveRoomActivity ends the room on any
 * response.
 */
package com.prinera.chattok.Response.StopResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Stop {

    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }

}
