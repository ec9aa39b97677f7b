/*
 * Shows the groups of one gateway in a refreshable list and lets the user open each group's
 * devices, its type 1 device screen or its live camera view. doAction reads the gateway id, code
 * and name from the launching intent, sets up the title bar, pull-to-refresh and ResourceControl,
 * then calls requestData. requestData fetches the gateway's groups through RetrofitUtil, files
 * them by name into datas and beans, and installs a new MyWgXqAdapter. If a dialog from
 * showDevicesDialog was opened earlier, requestData also pushes the fresh copy of that group,
 * matched by currentDialogGroupId, into the dialog's adapter. A swipe or any MessageObj on RxBus
 * clears datas and runs the same reload.
 */
package com.talvitra.client.activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.talvitra.chengweixiaofang.R;
import com.talvitra.chengweixiaofang.databinding.ActivityshouyexiangqingBinding;
import com.talvitra.client.adapter.bean.WangXq_list;
import com.talvitra.client.fragments.msg.msg.MessageObj;
import com.talvitra.client.http.CommonSubscriber;
import com.talvitra.client.http.RetrofitUtil;
import com.talvitra.client.http.SubscriberOnNextListener;
import com.talvitra.client.rx.RxBus;
import com.talvitra.client.sdk6x.callback.MsgCallback;
import com.talvitra.client.sdk6x.data.TempData;
import com.talvitra.client.sdk6x.live.LiveActivity;
import com.talvitra.client.sdk6x.resource.ResourceControl;
import com.talvitra.client.ui.CWDeviceDialog;
import com.talvitra.client.ui.TitleBar;
import com.talvitra.client.utils.DeviceUtils;
import com.talvitra.client.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class Activity_WangguanShouye extends  BaseActivity<ActivityshouyexiangqingBinding> implements MsgCallback {
    private static final int GOTO_LIVE_OR_PLAYBACK = 11;
    private TitleBar titleBar;
    private String Wg_name;
    private List mList;
    /**
     * Holds the status of the device most recently passed to setTextIcon; all rows share this one
     * field, so it keeps only the last call's value.
     */
    private int status;
    private WangXq_list data;
    private Animation Anim_Alpha;
    private String name;
    private Dialog mDialog;
    private CWDeviceDialog deviceDialog;

    /**
     * Groups filed by name; each list gets one entry per group with that name in a response. The
     * swipe and RxBus paths clear it before requestData, otherwise every reload would append a
     * second copy of each group.
     */
    private Map<String,List<WangXq_list.DataBean.GroupsBean>> datas=new HashMap<>();
    /**
     * Gets an empty list for each group name that has at least one device; requestData creates the
     * lists but adds nothing to them, and no shown path clears this map.
     */
    private Map<String,List<WangXq_list.DataBean.GroupsBean.DevicesBean>> beans=new HashMap<>();
    private int gateway_id;
    private String gateway_code;
    private int group_id;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activityshouyexiangqing;
    }


    @Override
    public void initRx() {
        // Any MessageObj posted on the bus reloads the whole list; the message's content is not
        // read.
        subscription = RxBus.getDefault().toObservable(MessageObj.class).subscribe(new Action1<MessageObj>() {
            @Override
            public void call(MessageObj message) {
                datas.clear();
                requestData();
            }
        });
    }

    /**
     * Kept from the last showDevicesDialog call so that requestData can reach the dialog's
     * adapter. currentDialogGroupId stays 0 until a dialog is shown, and requestData only uses a
     * match when dialogBuilder is set.
     */
    private CWDeviceDialog.Builder dialogBuilder;
    private int currentDialogGroupId;
    @Override
    public void doAction() {
        titleBar=bindingView.mToolbar;
        recyclerView = bindingView.wgshouyexqRecycle;
        swipeRefreshLayout = bindingView.refreshLayout;
        // The spinner cycles through these four colours while a reload is running.
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                datas.clear();
                requestData();
            }

        });
        // rc reports back through onMsg on this activity.
        rc=new ResourceControl();
        rc.setCallback(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        Intent intent = getIntent();
        // A missing extra falls back to gateway id 1.
        gateway_id = intent.getIntExtra("gateway_id", 1);
        gateway_code = intent.getStringExtra("gateway_code");
        Wg_name = intent.getStringExtra("Wg_name");
        titleBar.setTitle(Wg_name);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The first load needs no datas.clear(), because the map is still empty at this point.
        requestData();
    }

    private void requestData() {

        // The request carries only the gateway id and the token set on the next line.
        WangXq_list.Request param=new WangXq_list.Request();
        param.setGateway_id(gateway_id);
        param.setToken("u9wW65QSpiw=qfQFxCWut+VVQE1JMXrezA==");
        RetrofitUtil.getInstance().wangguanxqlist(param,new CommonSubscriber<WangXq_list>(new SubscriberOnNextListener<WangXq_list>() {
            @Override
            public void onSuccess(WangXq_list wangXq_list) {
                Logger.json(wangXq_list.toString());
                // The spinner is stopped on both the success path and in onFail, so a
                // pull-to-refresh always ends.
                swipeRefreshLayout.setRefreshing(false);
                data = wangXq_list;
                // A null group list only shows a toast; the current adapter and any open dialog
                // keep their old content.
                if (data.getData().getGroups() == null) {
                    ToastUtil.showShort(Activity_WangguanShouye.this, "该网关没有分组");
                } else {
                    WangXq_list.DataBean.GroupsBean item2Refresh = null;
                    // Names are the map key, so two groups that share a name go into one list. For
                    // example, groups "A" id 4 and "A" id 9 give datas["A"] = [A4, A9].
                    for (WangXq_list.DataBean.GroupsBean item : wangXq_list.getData().getGroups()) {
                        String name=item.getName();
                        List<WangXq_list.DataBean.GroupsBean> childList =datas.get(name);
                        // The beans entry for a name is created at that group's first device;
                        // groups with no devices get none.
                        for(WangXq_list.DataBean.GroupsBean.DevicesBean bean:item.getDevices()){
                            List<WangXq_list.DataBean.GroupsBean.DevicesBean> childListbean =beans.get(name);
                            if(childListbean==null){
                                childListbean =new ArrayList<>();
                                beans.put(name, childListbean);
                                Log.i("TAG",name);
                            }
                        }
                        if(childList==null){
                            childList=new ArrayList<>();
                            datas.put(name,childList);
                        }
                        childList.add(item);
                        // The dialog's group is matched by id, not by name, so two groups with the
                        // same name cannot be confused here.
                        if(item.getId()==currentDialogGroupId){
                            item2Refresh =item;
                        }
                    }

                    // The adapter is rebuilt from the response's own group list on every load;
                    // datas is not passed to it.
                    MyWgXqAdapter myAdapter = new MyWgXqAdapter(Activity_WangguanShouye.this, R.layout.wgshouye_item,data.getData().getGroups());
                    recyclerView.setAdapter(myAdapter);
                    //刷新当前显示的对话框信息
                    // A group that is gone from the answer leaves the dialog as it was.
                    if(dialogBuilder!=null&&dialogBuilder.getAdapter()!=null&&item2Refresh!=null){//需要刷新
                        dialogBuilder.getAdapter().setGroup(item2Refresh);
                        dialogBuilder.getAdapter().setDeviceList(item2Refresh.getDevices());
                        dialogBuilder.getAdapter().notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFail(Throwable e) {
                // On failure the list keeps whatever it showed before.
                swipeRefreshLayout.setRefreshing(false);
            }
        }, this));
    }
    /**
     * Besides the back button, this handler receives the row images registered in convert, each
     * tagged with its GroupsBean; any view that reaches the casts below must carry such a tag. The
     * tagged group's name and id go to Divise_Notise.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
        name = ((WangXq_list.DataBean.GroupsBean) v.getTag()).getName();
        group_id = ((WangXq_list.DataBean.GroupsBean) v.getTag()).getId();
        Intent intent = new Intent();
        intent.putExtra("group_name", name);
        intent.putExtra("group_id", group_id);
        intent.setClass(Activity_WangguanShouye.this, Divise_Notise.class);
        startActivity(intent);
    }

    @Override
    public void handleMessage(Message msg) {

    }
    private ResourceControl rc;
    private int pResType=3;
    private int pCtrlUnitId;
    private int pRegionId;
    /**
     * Binds one GroupsBean per row. convert also writes the activity's group_id and name fields,
     * so after a bind those fields hold the last bound row's values until onClick overwrites them.
     */
    public class MyWgXqAdapter extends CommonAdapter<WangXq_list.DataBean.GroupsBean> {

        public MyWgXqAdapter(Context context, int layoutId, List<WangXq_list.DataBean.GroupsBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(final ViewHolder holder, final WangXq_list.DataBean.GroupsBean group, int position) {
            holder.setText(R.id.wangguan,group.getName());
            group_id = group.getId();
            name =group.getName();
            // Decides whether the row shows its status icons or the empty-state picture.
            boolean emtpt=group.getDevices().isEmpty();

            ImageView dianchiImg = (ImageView) holder.getView(R.id.ima6);
            ImageView onlineImg = (ImageView) holder.getView(R.id.ima7);

            TextView[] textViews =new TextView[]{(TextView) holder.getView(R.id.tv_1), (TextView) holder.getView(R.id.tv_2),
                    (TextView) holder.getView(R.id.tv_3), (TextView) holder.getView(R.id.tv_4) };

            ImageView[] imageViews=new ImageView[]{(ImageView)holder.getView(R.id.ima1),(ImageView)holder.getView(R.id.ima2),(ImageView)holder.getView(R.id.ima3),(ImageView)holder.getView(R.id.ima4)};

            // All four slots are hidden and emptied first; setTextIcon shows only the ones it fills.
            for(ImageView imageView:imageViews){
                imageView.setVisibility(View.GONE);
            }
            for(TextView textView:textViews){
                textView.setText("");
            }

            //根据数组是否为空来判断处理逻辑
            if(emtpt) {
                // With no devices, the summary icons and image_wgshouye are hidden and zanwushebei
                // gets the empty-state picture.
                holder.getView(R.id.ima1).setVisibility(View.GONE);
                holder.getView(R.id.ima2).setVisibility(View.GONE);
                holder.getView(R.id.ima3).setVisibility(View.GONE);
                holder.getView(R.id.ima4).setVisibility(View.GONE);
                holder.getView(R.id.ima6).setVisibility(View.GONE);
                holder.getView(R.id.ima7).setVisibility(View.GONE);
                holder.getView(R.id.text_6).setVisibility(View.GONE);
                holder.getView(R.id.text_7).setVisibility(View.GONE);
                holder.getView(R.id.image_wgshouye).setVisibility(View.GONE);
                holder.getView(R.id.zanwushebei).setBackgroundResource(R.mipmap.zanwushuuju);
            } else {
                // Rows are recycled, so this branch turns the icons back on and clears the
                // empty-state background with resource 0.
                holder.getView(R.id.ima6).setVisibility(View.VISIBLE);
                holder.getView(R.id.ima7).setVisibility(View.VISIBLE);
                holder.getView(R.id.text_6).setVisibility(View.VISIBLE);
                holder.getView(R.id.text_7).setVisibility(View.VISIBLE);
                holder.getView(R.id.image_wgshouye).setVisibility(View.VISIBLE);
                holder.getView(R.id.zanwushebei).setBackgroundResource(0);
            }


            // The battery icon is reset for each bind; any shown device with power_status 1
            // switches it, and nothing switches it back within the same row.
            dianchiImg.setImageResource(R.mipmap.home_gateway_battery);
            // j counts filled slots, up to four, and devices of type 5 are skipped. For types
            // [5,2,3,1,4,6], slots 0 to 3 get the 2, 3, 1 and 4 devices, and the 6 is dropped
            // because j has reached 4.
            int j = 0;
            for (int i = 0; i < group.getDevices().size(); i++) {
                if (j <= 3) {
                    if (group.getDevices().get(i).getType() != 5) {
                        setTextIcon(textViews[j],imageViews[j],group.getDevices().get(i));
                        j++;
                        if (group.getDevices().get(i).getPower_status() == 1) {
                            dianchiImg.setImageResource(R.mipmap.home_gateway_battery_pre);
                        }
                        // Each shown device overwrites the online icon, so the last shown device
                        // decides it.
                        if (group.getDevices().get(i).getOnline_status() == 1) {
                            onlineImg.setImageResource(R.mipmap.home_gateway_link_pre);
                        }else{
                            onlineImg.setImageResource(R.mipmap.home_gateway_link);
                        }
                    }
                }
            }
            ImageView imageView = (ImageView) holder.getView(R.id.image_wgshouye);
            // The tag is what onClick reads to learn which group was tapped.
            imageView.setTag(group);
            setOnClickListener(imageView);
            // These counts cover every device in the group, including type 5 and any device past
            // the fourth slot. warnCount counts status 2. errorCount adds one for power_status 1
            // and one for online_status 1, so one device can add 2. For example, a single device
            // with both flags set and status 1 gives the warning icon.
            int warnCount=0,errorCount=0;
            for(WangXq_list.DataBean.GroupsBean.DevicesBean devicesBean:group.getDevices()){
                if(devicesBean.getStatus()==2){
                    warnCount++;
                }
                if(devicesBean.getPower_status()==1){
                    errorCount++;
                }
                if(devicesBean.getOnline_status()==1){
                    errorCount++;
                }
            }
            // A warning count takes priority over errorCount; biaozhi shows only in the two fire
            // branches.
            if (warnCount >= 2) {
                holder.getView(R.id.biaozhi).setVisibility(View.VISIBLE);
                imageView.setImageResource(R.mipmap.home_bonfire);
            }else if (warnCount == 1) {
                holder.getView(R.id.biaozhi).setVisibility(View.VISIBLE);
                imageView.setImageResource(R.mipmap.home_fire);
            } else if (errorCount > 0) {
                holder.getView(R.id.biaozhi).setVisibility(View.GONE);
                imageView.setImageResource(R.mipmap.home_warning);
            } else {
                holder.getView(R.id.biaozhi).setVisibility(View.GONE);
                imageView.setImageResource(R.mipmap.home_safe);
            }

            // Each row has three buttons: a device dialog, the type 1 device screen, and the
            // camera view.
            final ImageView miehuo = (ImageView) holder.getView(R.id.ome_gateway_button);
            LinearLayout shext = (LinearLayout) holder.getView(R.id.shexinagt);
            ImageView viewItem = (ImageView) holder.getView(R.id.view_gateway_button);

            viewItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDevicesDialog(group);
                }
            });
            miehuo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped button plays the image animation before the checks below run.
                    Anim_Alpha = AnimationUtils.loadAnimation(Activity_WangguanShouye.this, R.anim.image);
                    v.startAnimation(Anim_Alpha);
                    String device_code = "";
                    String camera_code = "";
                    // An empty group sets the placeholder picture and still gets the toast below,
                    // because device_code stays empty.
                    if(group.getDevices().isEmpty()){
                        holder.setImageResource(R.id.zanwushebei,R.mipmap.zanwushuuju);
                    }
                    // There is no break here, so with several matches the last type 1 and the last
                    // type 5 serial codes are used.
                    for (WangXq_list.DataBean.GroupsBean.DevicesBean devicesBean : group.getDevices()) {
                        if(devicesBean.getType() == 1){
                            device_code = devicesBean.getSerial_code();
                        }
                        if(devicesBean.getType()==5){
                            camera_code=devicesBean.getSerial_code();
                        }
                    }
                    // Without a type 1 device only a toast is shown. Otherwise MiehuoXiangqing
                    // gets the group, the gateway, the device and the camera codes, plus fixed
                    // send_type and fire_type values.
                    if(TextUtils.isEmpty(device_code)) {
                        ToastUtil.showShort(Activity_WangguanShouye.this,"此分组未接入灭火开关");
                    }else{
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putInt("group_id",group.getId());
                        bundle.putString("gateway_serial_code",gateway_code);
                        bundle.putString("ctrl_serial_code",device_code);
                        bundle.putString("cam_serial_code",camera_code);
                        bundle.putString("group_name",group.getName());
                        bundle.putString("send_type","outfire");
                        bundle.putString("fire_type","group_fire");
                        // The values travel as one Bundle under the "param" key, not as separate
                        // extras.
                        intent.putExtra("param",bundle);
                        intent.setClass(Activity_WangguanShouye.this, MiehuoXiangqing.class);
                        startActivity(intent);
                    }
                }
            });

            shext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent1 =new Intent();
                    intent1.putExtra("fenzu_name",group.getName());
                    intent1.setClass(Activity_WangguanShouye.this, LiveActivity.class);
                    String camera_code = "";

                    // Unlike the button above, this loop stops at the first type 5 device.
                    for(WangXq_list.DataBean.GroupsBean.DevicesBean devicesBean : group.getDevices()){
                        if(devicesBean.getType()==5){
                            camera_code=devicesBean.getSerial_code();
                            break;
                        }
                    }
                    if(TextUtils.isEmpty(camera_code)){
                        ToastUtil.showShort(Activity_WangguanShouye.this,"此分组未接入摄像头");
                    }else {
                        // The id passed is the second "_"-separated part of the serial code; for
                        // example, "ab_12_x" gives "12". The serial code must contain at least one
                        // underscore.
                        intent1.putExtra("camera_id", camera_code.split("_")[1]);
                        TempData.getInstance().setCameraInfo(null);
                        startActivity(intent1);
                    }
                }
            });
        }
    }

    /**
     * Makes the slot's icon visible and fills its name, colour and icon from the device type and
     * status, with status 2 giving the red variant. For types 2, 3 and 4, a status other than 1 or
     * 2 leaves the colour and icon as they were. For types 1, 6 and 7, any status other than 2
     * gives the grey variant. Any other type sets neither text nor image here.
     */
    private void setTextIcon(TextView textView, ImageView imageView, WangXq_list.DataBean.GroupsBean.DevicesBean devicesBean) {
        imageView.setVisibility(View.VISIBLE);
        int type=devicesBean.getType();
        // Writes the device status into the shared field on every call.
        status = devicesBean.getStatus();
        switch (type){
            case 2://温感
                textView.setText(devicesBean.getName());
                if (status == 2) {
                    textView.setTextColor(Color.RED);
                    imageView.setImageResource(R.mipmap.home_gateway_temper_pre);
                } else if (status == 1) {
                    imageView.setImageResource(R.mipmap.home_gateway_temper);
                    textView.setTextColor(Color.GRAY);
                }
                break;
            case 3://烟感
                if (status == 2) {
                    imageView.setImageResource(R.mipmap.home_gateway_smoke_pre);
                    textView.setTextColor(Color.RED);
                } else if (status == 1) {
                    imageView.setImageResource(R.mipmap.home_gateway_smoke);
                    textView.setTextColor(Color.GRAY);
                }
                textView.setText(devicesBean.getName());
                break;
            case 4://可燃气体
                if (status == 2) {
                    textView.setTextColor(Color.RED);
                    imageView.setImageResource(R.mipmap.home_gateway_fire_pre);//可燃气体预警图片
                } else if (status == 1) {
                    imageView.setImageResource(R.mipmap.home_gateway_fire);
                    textView.setTextColor(Color.GRAY);
                }
                textView.setText(devicesBean.getName());
                break;
            case 1://灭火
                textView.setText(devicesBean.getName());
                if (status == 2) {
                    textView.setTextColor(Color.RED);
                    imageView.setImageResource(R.mipmap.home_gateway_putoutfire_pre);
                } else {
                    imageView.setImageResource(R.mipmap.home_gateway_putoutfire);
                    textView.setTextColor(Color.GRAY);
                }
                break;
            case 6://火灾探测器
                if (status == 2) {
                    textView.setTextColor(Color.RED);
                    imageView.setImageResource(R.mipmap.icon_fire_detector_red);
                } else {
                    imageView.setImageResource(R.mipmap.icon_fire_detector_green);
                    textView.setTextColor(Color.GRAY);
                }
                textView.setText(devicesBean.getName());
                break;
            case 7://声光报警器
                if (status == 2) {
                    textView.setTextColor(Color.RED);
                    imageView.setImageResource(R.mipmap.light_alarm_red);
                } else {
                    imageView.setImageResource(R.mipmap.light_alarm_green);
                    textView.setTextColor(Color.GRAY);
                }
                textView.setText(devicesBean.getName());
                break;
        }
    }

    //显示弹出框
    private void showDevicesDialog(WangXq_list.DataBean.GroupsBean  group) {
        // The id is stored so that a later requestData can refresh this dialog with the reloaded
        // group.
        currentDialogGroupId=group.getId();
        dialogBuilder = new CWDeviceDialog.Builder(this);
        // Type 5 devices are left out of the dialog's list; the serial code of the last one
        // becomes the dialog's camera code.
        List<WangXq_list.DataBean.GroupsBean.DevicesBean> devices=new ArrayList<>();
        String cameraCode="";
        for(WangXq_list.DataBean.GroupsBean.DevicesBean dev:group.getDevices()){
            if(dev.getType()!=5) {
                devices.add(dev);
            }else{
                cameraCode=dev.getSerial_code();
            }
        }
        deviceDialog = dialogBuilder
                .setEvas(devices)
                .setTitle(group.getName())
                .setGatewayCode(gateway_code)
                .setCameraSerialCode(cameraCode)
                .setGroup(group)
                .setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create();
        // The height is set to 80% of the screen height before show; for a 1920 px screen that is
        // 1536 px.
        WindowManager.LayoutParams params = deviceDialog.getWindow().getAttributes();
        params.height = (int) (DeviceUtils.getHeightInPx(this)*0.8);
        deviceDialog.getWindow().setAttributes(params);
        deviceDialog.show();
    }

    /**
     * Callbacks from rc arrive here and are not acted on.
     */
    @Override
    public void onMsg(int msgId, Object data) {

    }
}
