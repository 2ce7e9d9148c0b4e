/*
 * Gson model of the send_message reply; LiveRoomActivity only waits for a reply to arrive and
 * never reads its contents.
 */
package com.prinera.chattok.Response.SendMessageResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendMessageResponse {

    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }

}
