/*
 * Application subclass that sets up process-wide services when the app process starts. onCreate
 * configures logging and the image loader, stores the instance in a static field so getIns can
 * return it, and then initializes the video SDKs and the analytics SDK. s_UserInfo is a public
 * static holder that any class can read or set.
 */
package com.talvitra.client;

import android.app.Application;

import com.hik.mcrsdk.MCRSDK;
import com.hik.mcrsdk.rtsp.RtspClient;
import com.hikvision.vmsnetsdk.VMSNetSDK;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.umeng.commonsdk.UMConfigure;
import com.talvitra.chengweixiaofang.R;
import com.talvitra.client.adapter.bean.UserInfo;
import com.talvitra.client.utils.UniversalImageLoaderConfiguration;

public class ClientApplication extends Application {

	private static final String TAG = "chengwei_client";
	private static ClientApplication ins;
	public static UserInfo s_UserInfo;

	private static final String phone="13000000000";
	@Override
	public void onCreate() {
		super.onCreate();
		Logger.init(TAG).logLevel(LogLevel.FULL);
        UniversalImageLoaderConfiguration.configure(getApplicationContext(), R.mipmap.head1);
        // ins is assigned only here, so getIns returns null until this onCreate has run.
        ins = this;

		// 海康威视视频sdk
		MCRSDK.init();
		RtspClient.initLib();
		MCRSDK.setPrint(1, null);
		VMSNetSDK.getInstance().openLog(true);
		UMConfigure.init(this,2,null);
		UMConfigure.setLogEnabled(true);

	}

	/**
	 * This returns the instance stored in onCreate rather than creating one.
	 */
	public static ClientApplication getIns() {
		return ins;
	}
}
