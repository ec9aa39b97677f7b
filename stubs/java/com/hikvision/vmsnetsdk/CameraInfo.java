// Stand-in for the video platform's camera record: filled by VMSNetSDK.
package com.hikvision.vmsnetsdk;

public class CameraInfo {
    String id;
    String name;
    String url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The camera's live stream address, for RtspClient.startLive. */
    public String getUrl() {
        return url;
    }
}
