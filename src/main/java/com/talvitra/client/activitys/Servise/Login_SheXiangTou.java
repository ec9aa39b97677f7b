/*
 * A started service that logs into the VMSNetSDK once when it is created, using a background
 * thread, the configured user name and password, and the device's Wi-Fi MAC address. On success it
 * cancels the progress dialog, stores the server info that the SDK filled in with TempData, and
 * opens ResourceListActivity. Nothing binds to it; it only runs through start commands.
 */
package com.talvitra.client.activitys.Servise;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.hikvision.vmsnetsdk.ServInfo;
import com.hikvision.vmsnetsdk.VMSNetSDK;
import com.talvitra.client.sdk6x.data.Config;
import com.talvitra.client.sdk6x.data.TempData;
import com.talvitra.client.sdk6x.resource.ResourceListActivity;
import com.talvitra.client.sdk6x.utils.UIUtil;

public class Login_SheXiangTou extends Service {
    /**
     * Passed to the SDK login as an out parameter, and the same object is then handed to TempData.
     */
    private ServInfo servInfo;
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, never bind to it.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs once per creation, off the main thread; later start commands do not log in again.
        new Thread(new Runnable() {
            @Override
            public void run() {
                login();
            }
        }).start();
    }
    private void login() {
        servInfo = new ServInfo();
        // The MAC is read first because the SDK login call takes it as an argument.
        final String macAddress = getMacAddr();
        boolean ret = VMSNetSDK.getInstance().login("203.0.113.10",
                Config.userName ,
                Config.password,
                macAddress,
                servInfo);
        // On a failed login nothing happens: the dialog is not cancelled and no activity is
        // opened.
        if(ret) {
            cancelProgress();
            // The login data is stored before the activity starts so that the activity can read
            // it.
            TempData.getInstance().setLoginData(servInfo);
            Intent intent = new Intent(Login_SheXiangTou.this, ResourceListActivity.class);
            // A Service is not an activity context, so Android requires NEW_TASK to start an
            // activity from it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }
    protected String getMacAddr() {
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String mac = wm.getConnectionInfo().getMacAddress();
        // A missing MAC becomes an empty string, so the login always gets a non-null value.
        if (mac == null) {
            mac = "";
        }
        return mac;
    }
    private void cancelProgress()
    {
        UIUtil.cancelProgressDialog();
    }
}
