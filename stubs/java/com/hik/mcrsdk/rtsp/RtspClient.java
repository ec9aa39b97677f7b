// Stand-in for the video platform's RTSP player (a device and renderer): accepts a camera's stream and shows nothing.
package com.hik.mcrsdk.rtsp;

public class RtspClient {
    private static RtspClient sInstance;

    public static void initLib() {
        getInstance();
    }

    public static synchronized RtspClient getInstance() {
        if (sInstance == null) {
            sInstance = new RtspClient();
        }
        return sInstance;
    }

    /** Starts the live stream of a camera's URL; false for an empty or non-RTSP URL. */
    public boolean startLive(String url) {
        return url != null && url.startsWith("rtsp://");
    }

    public void stopLive() {
    }
}
