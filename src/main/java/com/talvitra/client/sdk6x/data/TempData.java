/*
 * Lazily created singleton holding the video platform login info and the chosen camera.
 * ResourceControl and LiveActivity read loginData, and both treat null as failure.
 */
package com.talvitra.client.sdk6x.data;

import com.hikvision.vmsnetsdk.CameraInfo;
import com.hikvision.vmsnetsdk.ServInfo;

/**
 * 视频平台的登录信息和选中的摄像头
 */
public class TempData {
    private static TempData ins;
    private ServInfo loginData;
    private CameraInfo cameraInfo;

    /**
     * synchronized makes creation thread-safe at the cost of locking on every call.
     */
    public static synchronized TempData getInstance() {
        if (ins == null) {
            ins = new TempData();
        }
        return ins;
    }

    public void setLoginData(ServInfo loginData) {
        this.loginData = loginData;
    }

    public ServInfo getLoginData() {
        return loginData;
    }

    /**
     * Written by ResourceListActivity when a row is tapped.
     */
    public void setCameraInfo(CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
    }
}
