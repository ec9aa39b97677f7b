/*
 * Builds and shows a device-list dialog whose rows open MiehuoXiangqing with a per-device command.
 * The nested Builder stores a title, positive button text and listener, a device list, gateway and
 * camera serial codes and a group. create() reads those fields once, inflates the dialog layout
 * into a dialog styled customDialog, wires the title and positive button, and attaches a
 * CWDeviceAdapter only when the device list is non-empty. For each device the adapter picks an
 * icon, a name colour and which of four buttons to show. Each button starts MiehuoXiangqing with a
 * "param" bundle holding group, gateway, device and camera identifiers plus a send_type string.
 * Setters must be called before create(); getAdapter() and getPositiveButton() return null until
 * create() has run.
 */
package com.talvitra.client.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvitra.chengweixiaofang.R;
import com.talvitra.client.activitys.MiehuoXiangqing;
import com.talvitra.client.adapter.bean.WangXq_list.DataBean.GroupsBean;
import com.talvitra.client.adapter.bean.WangXq_list.DataBean.GroupsBean.DevicesBean;
import com.talvitra.client.utils.DeviceUtils;

import java.util.List;

public class CWDeviceDialog extends Dialog {

    public CWDeviceDialog(final Context context) {
        super(context);
    }

    public CWDeviceDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Narrows the window to 80% of the screen width before it is shown, e.g. 1080 px wide gives
     * (int) 864.0 = 864 px; the attributes are written back before super.show().
     */
    @Override
    public void show() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (DeviceUtils.getWidthInPx(getContext()) * 0.8);
        getWindow().setAttributes(params);
        super.show();
    }

    /**
     * Fluent builder: every setter only assigns a field and returns this, and nothing reaches a
     * dialog until create() copies the current values, so setters called after create() do not
     * change an already built dialog or adapter.
     */
    public static class Builder {
        private Context context;
        private String gravity;
        private String message;
        private DialogInterface.OnClickListener itemClickListener;
        private String positiveButtonText;
        private String title;
        private String negativeButtonText;
        private View contentView;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        private String[] mItems;
        private List<DevicesBean> evas;
        /**
         * Assigned in create() from the inflated layout; null before that.
         */
        RecyclerView mRecyclerView;
        /**
         * Holds the positive button found in create(), so getPositiveButton() returns null before
         * create() runs.
         */
        private Button button;//确定按钮
        private CWDeviceAdapter evaAdapter;
        private String cameraSerialCode;
        private String gatewayCode;
        private GroupsBean group;
        private TextView titleView;

        /**
         * Returns null before create(), and also afterwards when the device list was null or
         * empty, because no adapter is built then.
         */
        public CWDeviceAdapter getAdapter() {
            return evaAdapter;
        }

        /**
         * This context is used to resolve string resources, to inflate the layout, and by the
         * adapter to start MiehuoXiangqing.
         */
        public Builder(Context context) {
            this.context = context;

        }

        /**
         * Set the Dialog message from String
         *
         * @param message
         * @return
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setItems(String[] item, DialogInterface.OnClickListener itemClick) {
            this.mItems = item;
            this.itemClickListener = itemClick;
            return this;
        }

        public Builder setEvas(List<DevicesBean> deviceList) {
            this.evas = deviceList;
            return this;
        }

        public Builder setGroup(GroupsBean group) {
            this.group = group;
            return this;
        }

        public Builder setCameraSerialCode(String serialCode) {
            this.cameraSerialCode = serialCode;
            return this;
        }

        public Builder setGatewayCode(String gatewayCode) {
            this.gatewayCode = gatewayCode;
            return this;
        }

        /**
         * Set the Dialog message from resource
         *
         * @param message
         * @return
         */
        public Builder setMessage(int message) {
            // The resource text is resolved right away against the builder's context and stored as
            // a String.
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * Set the Dialog title from resource
         *
         * @param title
         * @return
         */
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * Set the Dialog title from String
         *
         * @param title
         * @return
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * set the content view
         *
         * @param v
         * @return
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setItemGravity(String gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * Set the positive button resource and it's listener
         *
         * @param positiveButtonText
         * @return
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) context.getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the negative button resource and it's listener
         *
         * @param negativeButtonText
         * @return
         */
        public Builder setNegativeButton(int negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) context.getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Exposed so callers can change the button after create(), e.g. to disable it; it is the
         * same view that create() sets the text and click listener on.
         */
        public Button getPositiveButton() {
            return button;
        }

        @SuppressLint("InflateParams")
        public CWDeviceDialog create() {
            final CWDeviceDialog dialog;
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            dialog = new CWDeviceDialog(context, R.style.customDialog);
            View layout = inflater.inflate(R.layout.cw_device_dialog_layout, null);
            dialog.addContentView(layout
                    , new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            mRecyclerView = layout.findViewById(R.id.rv_evas);

            titleView = layout.findViewById(R.id.title_tv);
            // A null title leaves the title view empty.
            titleView.setText(title);
            button = layout.findViewById(R.id.positiveButton);
            ((Button) layout.findViewById(R.id.positiveButton))
                    .setText(positiveButtonText);
            // When no positive listener was given, no click listener is set, so tapping the button
            // neither dismisses the dialog nor calls anything.
            if (positiveButtonClickListener != null) {
                ((Button) layout.findViewById(R.id.positiveButton))
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // The dialog is dismissed before the caller's listener runs, and
                                // the listener gets the dialog with
                                // DialogInterface.BUTTON_POSITIVE as the which argument.
                                if (null != dialog && dialog.isShowing())
                                    dialog.dismiss();
                                positiveButtonClickListener.onClick(dialog,
                                        DialogInterface.BUTTON_POSITIVE);
                            }
                        });
            }

            // With a null or empty list the RecyclerView gets no layout manager or adapter, so no
            // rows are shown and evaAdapter stays null.
            if (evas != null && evas.size() > 0) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                mRecyclerView.setLayoutManager(layoutManager);
                // 设置Item分隔线
                mRecyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
                // The adapter receives the gateway code, camera serial code and group as they are
                // at this moment; to change them afterwards, use the adapter's own setters rather
                // than the builder's.
                evaAdapter = new CWDeviceAdapter(context, evas, gatewayCode, cameraSerialCode, group);
                mRecyclerView.setAdapter(evaAdapter);
            }

            dialog.setContentView(layout);
            return dialog;
        }


        /**
         * Inner class of Builder that renders one row per DevicesBean and turns button taps into
         * MiehuoXiangqing launches; every row uses the same view holder type.
         */
        public class CWDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

            private List<DevicesBean> evaList = null;
            private Context context;
            private LayoutInflater mLayoutInflater;
            public static final int TYPE_CONTENT = 2;
            private String gatewayCode;
            private String cameraSerialCode;
            private GroupsBean group;

            public CWDeviceAdapter(Context context, List<DevicesBean> deviceList,
                                   String gatewayCode, String cameraSerialCode, GroupsBean group) {
                this.evaList = deviceList;
                this.context = context;
                mLayoutInflater = LayoutInflater.from(context);
                this.gatewayCode = gatewayCode;
                this.cameraSerialCode = cameraSerialCode;
                this.group = group;
            }

            /**
             * Only swaps the list reference; the caller has to notify the adapter (e.g.
             * notifyDataSetChanged()) before the RecyclerView shows the new rows.
             */
            public void setDeviceList(List<DevicesBean> evaList) {
                this.evaList = evaList;
            }

            /**
             * The group is read only when a button is tapped, so a new group applies to every
             * later tap, including taps on rows already bound.
             */
            public void setGroup(GroupsBean group) {
                this.group = group;
            }

            @Override
            public int getItemCount() {
                // A null list counts as zero rows.
                return evaList == null ? 0 : evaList.size();
            }


            @SuppressLint("NewApi")
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The device is captured as final so that each click listener below uses the
                // device of this position.
                final DevicesBean vo = evaList.get(position);
                ((ContentViewHolder) holder).deviceName.setText(vo.getName());
                Log.d("dbg ", vo.getName() + ":" + vo.getStatus());
                ((ContentViewHolder) holder).deviceName.setTextColor(vo.getStatus() == 2 ? Color.RED : Color.BLACK);
                ((ContentViewHolder) holder).btnFire.setVisibility(View.GONE);
                ((ContentViewHolder) holder).btnReset.setVisibility(View.GONE);
                ((ContentViewHolder) holder).btnAction.setVisibility(View.GONE);
                ((ContentViewHolder) holder).btnMute.setVisibility(View.GONE);
                // Types 2, 3 and 4 only set an icon; type 1 also shows the fire button, type 6 the
                // reset button, and type 7 the action and mute buttons. Types 3 and 4 use the same
                // icon pair. Any other type sets no icon and shows no button, so the icon keeps
                // whatever it held before.
                switch (vo.getType()) {
                    case 1://gas/ppomon _ 灭火触发器
                        ((ContentViewHolder) holder).icon.setImageResource(vo.getStatus() == 2 ? R.mipmap.home_gateway_putoutfire_pre : R.mipmap.home_gateway_putoutfire);
                        ((ContentViewHolder) holder).btnFire.setVisibility(View.VISIBLE);
                        break;
                    case 2://温感
                        ((ContentViewHolder) holder).icon.setImageResource(vo.getStatus() == 2 ? R.mipmap.home_gateway_temper_pre : R.mipmap.home_gateway_temper);
                        break;
                    case 3://烟感
                        ((ContentViewHolder) holder).icon.setImageResource(vo.getStatus() == 2 ? R.mipmap.home_gateway_smoke_pre : R.mipmap.home_gateway_smoke);
                        break;
                    case 6://消防设备
                        ((ContentViewHolder) holder).icon.setImageResource(vo.getStatus() == 2 ? R.mipmap.icon_fire_detector_red : R.mipmap.icon_fire_detector_green);
                        ((ContentViewHolder) holder).btnReset.setVisibility(View.VISIBLE);
                        break;
                    case 4://烟感
                        ((ContentViewHolder) holder).icon.setImageResource(vo.getStatus() == 2 ? R.mipmap.home_gateway_smoke_pre : R.mipmap.home_gateway_smoke);
                        break;
                    case 7://警号
                        ((ContentViewHolder) holder).icon.setImageResource(vo.getStatus() == 2 ? R.mipmap.light_alarm_red : R.mipmap.light_alarm_green);
                        ((ContentViewHolder) holder).btnAction.setVisibility(View.VISIBLE);
                        ((ContentViewHolder) holder).btnMute.setVisibility(View.VISIBLE);
                        break;
                }

                ((ContentViewHolder) holder).btnFire.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each button sends the same group id and name, gateway serial, device
                        // serial and camera serial; only send_type, plus fire_type for this
                        // button, differ. group must be non-null by the time any button is tapped,
                        // because getId() and getName() are called on it here.
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putInt("group_id", group.getId());
                        bundle.putString("gateway_serial_code", gatewayCode);
                        bundle.putString("ctrl_serial_code", vo.getSerial_code());
                        bundle.putString("cam_serial_code", cameraSerialCode);
                        bundle.putString("group_name", group.getName());
                        bundle.putString("send_type", "outfire"); // 灭火命令
                        // Only the fire button adds fire_type; the other three bundles carry no
                        // such key.
                        bundle.putString("fire_type", "single_fire");
                        intent.putExtra("param", bundle);
                        intent.setClass(context, MiehuoXiangqing.class);
                        context.startActivity(intent);
                    }
                });

                ((ContentViewHolder) holder).btnReset.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putInt("group_id", group.getId());
                        bundle.putString("gateway_serial_code", gatewayCode);
                        bundle.putString("ctrl_serial_code", vo.getSerial_code());
                        bundle.putString("cam_serial_code", cameraSerialCode);
                        bundle.putString("group_name", group.getName());
                        // Same bundle as the fire button, but with send_type "fire_detector_reset"
                        // and no fire_type.
                        bundle.putString("send_type", "fire_detector_reset");
                        intent.putExtra("param", bundle);
                        intent.setClass(context, MiehuoXiangqing.class);
                        context.startActivity(intent);
                    }
                });

                ((ContentViewHolder) holder).btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putInt("group_id", group.getId());
                        bundle.putString("gateway_serial_code", gatewayCode);
                        bundle.putString("ctrl_serial_code", vo.getSerial_code());
                        bundle.putString("cam_serial_code", cameraSerialCode);
                        bundle.putString("group_name", group.getName());
                        // The action button sends send_type "light_alarm_action".
                        bundle.putString("send_type", "light_alarm_action");
                        intent.putExtra("param", bundle);
                        intent.setClass(context, MiehuoXiangqing.class);
                        context.startActivity(intent);
                    }
                });

                ((ContentViewHolder) holder).btnMute.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putInt("group_id", group.getId());
                        bundle.putString("gateway_serial_code", gatewayCode);
                        bundle.putString("ctrl_serial_code", vo.getSerial_code());
                        bundle.putString("cam_serial_code", cameraSerialCode);
                        bundle.putString("group_name", group.getName());
                        // The mute button sends send_type "light_alarm_reset".
                        bundle.putString("send_type", "light_alarm_reset");
                        intent.putExtra("param", bundle);
                        intent.setClass(context, MiehuoXiangqing.class);
                        context.startActivity(intent);
                    }
                });


            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                // Inflated against the parent with attachToRoot false, so the row's layout params
                // are taken from the RecyclerView while the RecyclerView itself adds the view.
                return new ContentViewHolder(mLayoutInflater.inflate(R.layout.cw_device_template_item, parent, false));

            }

            /**
             * Looks up the name, icon and four buttons once per holder, so binding does not have
             * to search the row's views again.
             */
            class ContentViewHolder extends RecyclerView.ViewHolder {
                TextView deviceName;
                ImageView icon;
                Button btnFire;
                Button btnReset;
                Button btnMute;
                Button btnAction;

                public ContentViewHolder(View itemView) {
                    super(itemView);
                    deviceName = itemView.findViewById(R.id.device_name);
                    // The icon id is taken from the com.talvitra.lib resource class, not the app's
                    // own R.
                    icon = itemView.findViewById(com.talvitra.lib.R.id.icon);
                    btnFire = itemView.findViewById(R.id.btn_fire);
                    btnReset = itemView.findViewById(R.id.btn_reset);
                    btnMute = itemView.findViewById(R.id.btn_mute);
                    btnAction = itemView.findViewById(R.id.btn_action);
                }
            }


        }
    }
}
