/*
 * Gson model of the chat_rules reply; Setting shows the rules text from its "response" object.
 */
package com.prinera.chattok.Response.ChatRules;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatRules {

    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }

}
