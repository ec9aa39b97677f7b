// Stand-in for the video platform's management SDK (it commands remote devices): login and cameras.
package com.hikvision.vmsnetsdk;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VMSNetSDK {
    private static VMSNetSDK sInstance;
    private final Set<String> mSessions = new HashSet<String>();

    public static synchronized VMSNetSDK getInstance() {
        if (sInstance == null) {
            sInstance = new VMSNetSDK();
        }
        return sInstance;
    }

    public void openLog(boolean open) {
    }

    /** True for a non-empty user and password; fills servInfo (when given) with a new session. */
    public synchronized boolean login(String address, String user, String password, String mac, ServInfo servInfo) {
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(password)) {
            return false;
        }
        String session = user + "-" + (mSessions.size() + 1);
        mSessions.add(session);
        if (servInfo != null) {
            servInfo.sessionID = session;
            servInfo.servAddr = address;
        }
        return true;
    }

    /** Adds the cameras of a logged-in session to cameraList; false for an unknown session. */
    public synchronized boolean getCameraList(String servAddr, String sessionID, List<CameraInfo> cameraList) {
        if (!mSessions.contains(sessionID) || cameraList == null) {
            return false;
        }
        for (int i = 1; i <= 3; i++) {
            CameraInfo info = new CameraInfo();
            fill(servAddr, String.valueOf(i), info);
            cameraList.add(info);
        }
        return true;
    }

    /** Fills cameraInfo for cameraID in a logged-in session; false for an unknown session or empty id. */
    public synchronized boolean getCameraInfo(String servAddr, String sessionID, String cameraID, CameraInfo cameraInfo) {
        if (!mSessions.contains(sessionID) || TextUtils.isEmpty(cameraID) || cameraInfo == null) {
            return false;
        }
        fill(servAddr, cameraID, cameraInfo);
        return true;
    }

    private static void fill(String servAddr, String id, CameraInfo info) {
        info.id = id;
        info.name = "Camera " + id;
        info.url = "rtsp://" + servAddr + "/" + id;
    }
}
