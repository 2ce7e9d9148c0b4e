/*
 * Inner object of the privacy_policy reply; Setting puts its privacy_policy string into the shared
 * text view.
 */
package com.prinera.chattok.Response.PrivacyPolicy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Response {

    @SerializedName("privacy_policy")
    @Expose
    private String privacyPolicy;

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

}
