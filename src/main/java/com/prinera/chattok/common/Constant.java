/*
 * Reads the RTC SDK version once, when the class loads, and keeps it in a constant.
 */
package com.prinera.chattok.common;

import io.agora.rtc.RtcEngine;

public class Constant {

    public static final String MEDIA_SDK_VERSION;

    static {
        String ver = "undefined";
        try {
            ver = RtcEngine.getSdkVersion();
        } catch (Throwable e) {
            // do nothing
        }

        MEDIA_SDK_VERSION = ver;
    }
}
