/*
 * Gson model of the contact_email reply; Setting shows the address found under its "response" key.
 */
package com.prinera.chattok.Response.Contact_us;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContactUs {

    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }

}
