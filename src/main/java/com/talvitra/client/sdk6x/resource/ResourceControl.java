/*
 * Fetches the camera list in one synchronous call using the login stored in TempData, and reports
 * the result through MsgCallback.
 */
package com.talvitra.client.sdk6x.resource;

import com.hikvision.vmsnetsdk.CameraInfo;
import com.hikvision.vmsnetsdk.ServInfo;
import com.hikvision.vmsnetsdk.VMSNetSDK;
import com.talvitra.client.sdk6x.callback.MsgCallback;
import com.talvitra.client.sdk6x.data.TempData;

import java.util.ArrayList;
import java.util.List;

/**
 * 用登录信息获取摄像头列表，结果通过MsgCallback返回
 */
public class ResourceControl {
    /**
     * Status codes passed as msgId to onMsg.
     */
    public static final int GET_CAMERA_LIST_SUC = 1;
    public static final int GET_CAMERA_LIST_FAIL = 2;

    private MsgCallback callback;

    public void setCallback(MsgCallback callback) {
        this.callback = callback;
    }

    public void reqCameraList() {
        ServInfo servInfo = TempData.getInstance().getLoginData();
        List<CameraInfo> cameraList = new ArrayList<CameraInfo>();
        // A missing login fails at once without calling the SDK; otherwise getCameraList fills
        // cameraList and returns success.
        boolean ret = servInfo != null && VMSNetSDK.getInstance().getCameraList(
                servInfo.getServAddr(), servInfo.getSessionID(), cameraList);
        // With no callback set, the result is dropped. On failure the list is still passed and may
        // be empty.
        if (callback != null) {
            callback.onMsg(ret ? GET_CAMERA_LIST_SUC : GET_CAMERA_LIST_FAIL, cameraList);
        }
    }
}
