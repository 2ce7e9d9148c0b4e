/*
 * Gson model of the block_unblock_status reply, whose "response" object carries the server's
 * acceptance status.
 */
package com.prinera.chattok.Response.SendBlockStatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendBlockStatus {

    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }

}
