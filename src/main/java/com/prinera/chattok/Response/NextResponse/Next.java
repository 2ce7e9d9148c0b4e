/*
 * Gson model of the next reply; its "response" object may or may not carry a new partner.
 */
package com.prinera.chattok.Response.NextResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Next {

    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }

}
