// Stand-in for the Agora video SDK's RtcEngine, which no registry here serves: only the version
// that common/Constant reads.
package io.agora.rtc;

public abstract class RtcEngine {

    public static String getSdkVersion() {
        return "stand-in";
    }
}
