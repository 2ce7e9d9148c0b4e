/*
 * Gson maps the reply to a next request. It holds a nested random_user object plus screen_code and
 * status strings, and the getters and setters only read and write these fields.
 */
package com.prinera.chattok.Response.NextResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Response {

    /**
     * Deserialized as a nested object; it stays null if the reply has no random_user key, so
     * callers must check before use.
     */
    @SerializedName("random_user")
    @Expose
    private RandomUser randomUser;
    @SerializedName("screen_code")
    @Expose
    private String screenCode;
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * 
     * @return
     *     The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * 
     * @param status
     *     The status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     *
     * @return
     *     The screenCode
     */
    public String getScreenCode() {
        return screenCode;
    }

    /**
     *
     * @param screenCode
     *     The screen_code
     */
    public void setScreenCode(String screenCode) {
        this.screenCode = screenCode;
    }

    /**
     * 
     * @return
     *     The randomUser
     */
    public RandomUser getRandomUser() {
        return randomUser;
    }

    /**
     * 
     * @param randomUser
     *     The random_user
     */
    public void setRandomUser(RandomUser randomUser) {
        this.randomUser = randomUser;
    }

}
