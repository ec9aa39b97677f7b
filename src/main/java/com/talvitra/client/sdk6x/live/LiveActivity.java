/*
 * Plays one camera live. onCreate reads the camera id and title from the intent. onStart looks up
 * the camera's stream URL through the stored login and starts playback. onStop stops it, so each
 * return to the foreground starts a fresh stream.
 */
package com.talvitra.client.sdk6x.live;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.hik.mcrsdk.rtsp.RtspClient;
import com.hikvision.vmsnetsdk.CameraInfo;
import com.hikvision.vmsnetsdk.ServInfo;
import com.hikvision.vmsnetsdk.VMSNetSDK;
import com.talvitra.chengweixiaofang.R;
import com.talvitra.client.sdk6x.data.TempData;
import com.talvitra.client.ui.TitleBar;

/**
 * 摄像头实时预览：界面可见时播放，不可见时停止
 */
public class LiveActivity extends AppCompatActivity {

    private TextView stateView;
    private String cameraId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk6x_live);
        // Set by ResourceListActivity from CameraInfo.getId.
        cameraId = getIntent().getStringExtra("camera_id");
        TitleBar titleBar = (TitleBar) findViewById(R.id.mToolbar);
        // Carries the camera name shown as the title.
        titleBar.setTitle(getIntent().getStringExtra("fenzu_name"));
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        stateView = (TextView) findViewById(R.id.live_state);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ServInfo servInfo = TempData.getInstance().getLoginData();
        CameraInfo cameraInfo = new CameraInfo();
        // Short-circuit chain: without a login the SDK is never called, getCameraInfo fills
        // cameraInfo, and startLive runs only if that lookup returned true.
        boolean ret = servInfo != null
                && VMSNetSDK.getInstance().getCameraInfo(servInfo.getServAddr(), servInfo.getSessionID(), cameraId, cameraInfo)
                && RtspClient.getInstance().startLive(cameraInfo.getUrl());
        // The camera name is shown only on success; any failed step gives the same failure text.
        stateView.setText(ret ? "正在播放: " + cameraInfo.getName() : "播放失败");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paired with onStart, so going to the background always stops the stream.
        RtspClient.getInstance().stopLive();
    }
}
