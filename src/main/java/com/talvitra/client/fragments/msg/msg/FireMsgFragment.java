/*
 * Lists fire notices (type 3). setItemView fills each row from the notice's device info, choosing
 * the icon by device type and the status label and colour by status. Clicking an unhandled item
 * offers 灭火 or 忽略处理. 灭火 remembers the item in a field and opens MiehuoXiangqing with that device's
 * codes, and 忽略处理 posts status 2. handleMessage later posts status 3 for the remembered item when
 * a message with code 1234 carries the same ctrl serial code.
 */
package com.talvitra.client.fragments.msg.msg;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talvitra.chengweixiaofang.R;
import com.talvitra.client.activitys.MiehuoXiangqing;
import com.talvitra.client.adapter.bean.FireNoticeInfo;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class FireMsgFragment extends BaseMsgFragment {
    /**
     * Null until the 灭火 button is pressed, and it is not cleared after the item is handled.
     */
    FireNoticeInfo.DataBean item;
    @Override
    public void onClick(View v) {

    }

    @Override
    public String getFragmentTitle() {
        return null;
    }


    @Override
    public void handleMessage(Message msg) {
        // Only code 1234 is acted on, and other message codes are ignored.
        switch (msg.what) {
            case 1234:
                // msg.obj is cast to CharSequence. If it equals the remembered item's ctrl serial
                // code, status 3 is posted. A different code, or no remembered item, does nothing.
                if (item != null && TextUtils.equals((CharSequence) msg.obj, item.getDeviceInfo().getCtrl_serial_code())) {//如果消息的序列号和弹框显示的序列号一致了
                    dealNotic(item, 3);//已处理
                }
                break;
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.firemsgitem;
    }

    @Override
    protected void setItemView(ViewHolder holder, FireNoticeInfo.DataBean notice, int position) {
        String gatewayName = notice.getDeviceInfo().getGateway_name();
        String groupName = notice.getDeviceInfo().getGroup_name();

        // Name line is gateway name and group name separated by two spaces.
        holder.setText(R.id.name, gatewayName + "  " + groupName);
        String content = notice.getContent();
        String deviceName = notice.getDeviceInfo().getName();

        holder.setText(R.id.intruced, deviceName + ": " + content);
        holder.setText(R.id.guzhnagTime, "故障时间：" + notice.getCreate_time());
        // Both handler views are made visible on every bind because a recycled holder may still
        // hold them hidden from a status 1 row.
        holder.setVisible(R.id.chuli, true);
        holder.setVisible(R.id.chuli2, true);

        if (notice.getUserInfo() == null) {
            // A notice without user info is shown as handled by 网关.
            holder.setText(R.id.chuli, "处理人：网关");
        } else {
            holder.setText(R.id.chuli, "处理人：" + notice.getUserInfo().getName());
        }
        holder.setText(R.id.chuli2, " " + notice.getUpdate_time());
        // Only device types 1, 2, 3, 4 and 6 set an icon, so a row of any other type keeps
        // whatever icon its recycled holder last showed.
        int type_image = notice.getDeviceInfo().getType();//获得不同的样式

        if (type_image == 2) {
            holder.setImageResource(R.id.image1,
                    R.mipmap.message_wengan);
        } else if (type_image == 3) {
            holder.setImageResource(R.id.image1,
                    R.mipmap.message_yangan);
        } else if (type_image == 4) {
            holder.setImageResource(R.id.image1,
                    R.mipmap.message_keranqiti);
        } else if (type_image == 1) {//如果是灭火按钮
            holder.setImageResource(R.id.image1,
                    R.mipmap.message_miehuoanniu);
        } else if (type_image == 6) {
            holder.setImageResource(R.id.image1,
                    R.mipmap.message_fire_det);
        }

        int status = notice.getStatus();
        // Status 1 hides the handler lines, and status 2 shows grey "忽略处理". Status 3 depends on
        // getType: 2 gives "已处理", and this class's 3 gives "已启动". Any other status leaves the
        // holder's previous label.
        if (status == 1) {
            holder.setVisible(R.id.chuli, false);
            holder.setVisible(R.id.chuli2, false);
            holder.setText(R.id.chuliStuts, "未处理");
            holder.setTextColor(R.id.chuliStuts, Color.parseColor("#FF3B00"));

        } else if (status == 2) {
            holder.setText(R.id.chuliStuts, "忽略处理");

            holder.setTextColor(R.id.chuliStuts, Color.parseColor("#999999"));
        } else if (status == 3) {
            if (getType() == 2) {//如果是设备通知
                holder.setText(R.id.chuliStuts, "已处理");
            } else {
                holder.setText(R.id.chuliStuts, "已启动");
            }

            holder.setTextColor(R.id.chuliStuts, Color.parseColor("#999999"));
        }


    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Stored in the field only when 灭火 is chosen, so that handleMessage can later mark this
        // same item as handled.
        final FireNoticeInfo.DataBean item = datas.get(position);

        if (item.getStatus() == 1) {
            String content = item.getContent();
            String deviceName = item.getDeviceInfo().getName();
            String title = deviceName + ":" + content;
            new AlertDialog.Builder(getActivity())
                    .setTitle(title)
                    .setMessage(null)
                    .setPositiveButton("灭火", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // Copies the clicked item to the field so a later message code 1234
                            // can be matched to it.
                            FireMsgFragment.this.item = item;
                            Intent intent = new Intent(getActivity(), MiehuoXiangqing.class);
                            // 传递参数包
                            Bundle bundle = new Bundle();
                            // The device details travel as a Bundle under the "param" extra for
                            // MiehuoXiangqing.
                            bundle.putInt("group_id", item.getDeviceInfo().getGroup_id());
                            bundle.putString("gateway_serial_code", item.getDeviceInfo().getGateway_serial_code());
                            bundle.putString("ctrl_serial_code", item.getDeviceInfo().getCtrl_serial_code());
                            bundle.putString("cam_serial_code", item.getDeviceInfo().getCam_serial_code());
                            bundle.putString("group_name", item.getDeviceInfo().getGroup_name());
                            // Both send_type and fire_type are fixed values for this single-device
                            // extinguish action.
                            bundle.putString("send_type", "outfire");
                            bundle.putString("fire_type", "single_fire");
                            intent.putExtra("param", bundle);
                            startActivity(intent);

                        }
                    })
                    .setNegativeButton("忽略处理", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Ignoring posts status 2 at once, with no further screen.
                            dealNotic(item, 2);

                        }
                    }).show();
        } else {//不是预警状态的话

            Toast toast = Toast.makeText(getActivity(), "消息已处理", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();//居中显示
        }

    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);

    }




}
