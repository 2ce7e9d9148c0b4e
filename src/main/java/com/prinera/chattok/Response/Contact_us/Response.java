/*
 * Inner object of the contact_email reply; its contact_email string goes straight into Setting's
 * text view.
 */
package com.prinera.chattok.Response.Contact_us;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Response {

    @SerializedName("contact_email")
    @Expose
    private String contactEmail;

    public String getContactEmail() {
        return contactEmail;
    }

}
