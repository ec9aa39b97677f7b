/*
 * Lists camera names and opens LiveActivity for the tapped one. onCreate requests the list through
 * ResourceControl, which answers synchronously through onMsg. onMsg stores the cameras and builds
 * a name adapter in the same order. A tap at position i therefore maps to cameraList index i.
 */
package com.talvitra.client.sdk6x.resource;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hikvision.vmsnetsdk.CameraInfo;
import com.talvitra.chengweixiaofang.R;
import com.talvitra.client.sdk6x.callback.MsgCallback;
import com.talvitra.client.sdk6x.data.TempData;
import com.talvitra.client.sdk6x.live.LiveActivity;
import com.talvitra.client.ui.TitleBar;
import com.talvitra.client.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 摄像头列表，点击打开实时预览
 */
public class ResourceListActivity extends AppCompatActivity implements MsgCallback {

    private ListView listView;
    /**
     * Starts empty so taps before a successful load cannot hit a null list; it is replaced
     * wholesale in onMsg.
     */
    private List<CameraInfo> cameraList = new ArrayList<CameraInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk6x_resource_list);
        TitleBar titleBar = (TitleBar) findViewById(R.id.mToolbar);
        titleBar.setTitle("摄像头列表");
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = (ListView) findViewById(R.id.camera_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Valid only because the adapter rows were built in cameraList order.
                CameraInfo cameraInfo = cameraList.get(position);
                TempData.getInstance().setCameraInfo(cameraInfo);
                Intent intent = new Intent(ResourceListActivity.this, LiveActivity.class);
                // Extra names must match what LiveActivity reads: fenzu_name for the title,
                // camera_id for the lookup.
                intent.putExtra("fenzu_name", cameraInfo.getName());
                intent.putExtra("camera_id", cameraInfo.getId());
                startActivity(intent);
            }
        });
        // reqCameraList runs on the main thread and calls onMsg before onCreate returns, so
        // listView must already be found.
        ResourceControl rc = new ResourceControl();
        rc.setCallback(this);
        rc.reqCameraList();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onMsg(int msgId, Object data) {
        // On failure the list stays empty and no adapter is set.
        if (msgId != ResourceControl.GET_CAMERA_LIST_SUC) {
            ToastUtil.showShort(this, "获取摄像头列表失败");
            return;
        }
        // The list object from ResourceControl is kept as is, so positions match the names built
        // below.
        cameraList = (List<CameraInfo>) data;
        List<String> names = new ArrayList<String>();
        for (CameraInfo cameraInfo : cameraList) {
            names.add(cameraInfo.getName());
        }
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }
}
