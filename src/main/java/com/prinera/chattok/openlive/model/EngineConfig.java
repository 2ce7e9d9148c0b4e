/*
 * Mutable holder for channel, uid, video profile and client role.
 */
package com.prinera.chattok.openlive.model;

public class EngineConfig {

    public String mChannel;
    public int mUid;

    public int mVideoProfile;
    public int mClientRole;

    /**
     * Only the channel is cleared; uid, profile and role keep their values.
     */
    public void reset() {
        mChannel = null;
    }

    EngineConfig() {
    }
}
