/*
 * Gson maps the send_message reply's response_msg, screen_code and status keys onto these string
 * fields. A key missing from the JSON leaves its field null, and the setters only overwrite stored
 * values.
 */
package com.prinera.chattok.Response.SendMessageResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Response {

    @SerializedName("response_msg")
    @Expose
    private String responseMsg;
    @SerializedName("screen_code")
    @Expose
    private String screenCode;
    @SerializedName("status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
    public String getScreenCode() {
        return screenCode;
    }

    public void setScreenCode(String screenCode) {
        this.screenCode = screenCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

}
