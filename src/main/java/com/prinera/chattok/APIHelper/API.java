/*
 * Declares the Retrofit endpoints the app calls, each a POST to a path relative to the base URL
 * the Retrofit instance is built with. Retrofit generates the implementation, and each method
 * returns a Call that runs when the caller executes or enqueues it. Seven methods send
 * form-encoded fields, report_abuse sends a multipart body, and four send no body at all.
 */
package com.prinera.chattok.APIHelper;

import com.prinera.chattok.Response.AbuseReportReponse.AbuseReportReponse;
import com.prinera.chattok.Response.AdduserResponse.AddUser;
import com.prinera.chattok.Response.ChatRules.ChatRules;
import com.prinera.chattok.Response.Contact_us.ContactUs;
import com.prinera.chattok.Response.NextResponse.Next;
import com.prinera.chattok.Response.OnlineUser.OnlineUser;
import com.prinera.chattok.Response.PrivacyPolicy.PrivacyPolicy;
import com.prinera.chattok.Response.SendBlockStatus.SendBlockStatus;
import com.prinera.chattok.Response.SendMessageResponse.SendMessageResponse;
import com.prinera.chattok.Response.StartResponse.Start;
import com.prinera.chattok.Response.StopResponse.Stop;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface API {



    /**
     * Registers the device: sends its identifier, country, push token and device type as form
     * fields.
     */
    @FormUrlEncoded
    @POST("add_user")
    Call<AddUser> add_user(
            @Field("imei_no") String imei_NO,
            @Field("country")  String country,
            @Field("device_token")  String device_token,
            @Field("device_type")  String device_type
    );


    @FormUrlEncoded
    @POST("start")
    Call<Start> start(
            @Field("imei_no") String imei_NO,
            @Field("country")  String country,
            @Field("user_id")  String user_id

    );

    /**
     * The server tells which chat session to end from the user and join_user_id fields.
     */
    @FormUrlEncoded
    @POST("stop")
    Call<Stop> stop(
            @Field("imei_no") String imei_NO,
            @Field("country")  String country,
            @Field("user_id")  String user_id,
            @Field("join_user_id")  String join_user_id);

    /**
     * Same fields as stop plus start_next_status, so one request can end the current pairing and
     * ask for the next one.
     */
    @FormUrlEncoded
    @POST("next")
    Call<Next> next(
            @Field("imei_no") String imei_NO,
            @Field("country")  String country,
            @Field("user_id")  String user_id,
            @Field("join_user_id")  String join_user_id,
            @Field("start_next_status") String start_next_status);

    @POST("privacy_policy")
    Call<PrivacyPolicy> privacy_policy();

    @POST("chat_rules")
    Call<ChatRules> chat_rules();

    @POST("contact_email")
    Call<ContactUs> contact_email();

    @Multipart
    @POST("report_abuse")
    Call<AbuseReportReponse> report_abuse(
            @Part("from_imei") String from_imei,
            @Part("to_imei") String to_imei,
            @Part MultipartBody.Part image_url);



    @FormUrlEncoded
    @POST("block_unblock_status")
    Call<SendBlockStatus> block_unblock_status(
            @Field("user_id") String user_id,
            @Field("block_status") String block_status);



    @FormUrlEncoded
    @POST("send_message")
    Call<SendMessageResponse> send_message(
            @Field("from_user_id") String from_user_id,
            @Field("message") String message,
            @Field("to_user_id")String to_user_id);

    @POST("get_online_user_count")
    Call<OnlineUser> get_online_user_count();


    /**
     * Maps to the same Stop response type as stop, but its parameter order differs (user_id
     * first); Retrofit matches by field name, so callers must follow this order.
     */
    @FormUrlEncoded
    @POST("force_stop")
    Call<Stop> forceStop(
            @Field("user_id") String user_id,
            @Field("imei_no") String imei_NO,
            @Field("join_user_id") String join_user_id);

}
