/*
 * Gson model of the privacy_policy reply; the policy text sits in its "response" object for
 * Setting.
 */
package com.prinera.chattok.Response.PrivacyPolicy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrivacyPolicy {

    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }

}
