/*
 * Callback contract for RTC engine events: joining a channel, remote users joining or leaving,
 * first decoded video frame, and video mute changes.
 */
package com.prinera.chattok.openlive.model;

public interface AGEventHandler {
    void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);

    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    void onUserOffline(int uid, int reason);

    void onUserJoined(int uid, int elapsed);

    void onUserMuteVideo(int uid, boolean muted);
}
