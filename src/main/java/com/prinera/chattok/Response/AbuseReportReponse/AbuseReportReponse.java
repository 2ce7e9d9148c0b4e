/*
 * Gson model of the report_abuse reply; LiveRoomActivity toasts the message inside its "response"
 * object.
 */
package com.prinera.chattok.Response.AbuseReportReponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AbuseReportReponse {

    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }

}
