// Stand-in for the video platform's login result: filled by VMSNetSDK.login.
package com.hikvision.vmsnetsdk;

public class ServInfo {
    String sessionID;
    String servAddr;

    public String getSessionID() {
        return sessionID;
    }

    public String getServAddr() {
        return servAddr;
    }
}
