/*
 * Loads the device groups of one gateway and shows them as an always-expanded two-level list:
 * groups are headers and each group's devices are rows. loadData takes the list view from the
 * binding, reads the gateway id from shared preferences, then calls requestData. On success,
 * requestData stores the response in data, puts a MyAdapter1 over its group list, blocks
 * collapsing and expands every group. Tapping a device row calls entrance, which passes that
 * device's fields as extras to Activity_groupxiangqing. MyAdapter is a RecyclerView alternative
 * that shows one group per item, with a fixed slot for each device type from 1 to 5.
 */
package com.talvitra.client.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.talvitra.chengweixiaofang.R;
import com.talvitra.chengweixiaofang.databinding.FramentXiaofangxiaoxiBinding;
import com.talvitra.client.activitys.Activity_groupxiangqing;
import com.talvitra.client.adapter.bean.GroupList;
import com.talvitra.client.adapter.bean.GroupList.DataBean;
import com.talvitra.client.http.CommonSubscriber;
import com.talvitra.client.http.RetrofitUtil;
import com.talvitra.client.http.SubscriberOnNextListener;
import com.talvitra.client.utils.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShebeiyufenzuFrament extends BaseFragment<FramentXiaofangxiaoxiBinding>{


    private Map<String, List<DataBean>> datas = new HashMap<>();
    private ExpandableListView listView_shebeifenzu;
    private List<DataBean.DevicesBean> datass = new ArrayList<>();
    private int type;
    private String etime;
private String name;
    private String thearescode;
    private String endtime;
    private int stay;
    private String serricode;
    /**
     * Holds the last successful response. MyAdapter.convert reads its group count, so it must be
     * set before that adapter binds.
     */
    private GroupList data;
    /**
     * MyAdapter.convert overwrites this for every device it binds, so it ends up holding the id of
     * the last device bound.
     */
    private int divce_id;
    /**
     * Read from shared preferences in loadData and sent with the group request.
     */
    private int gatewayId;

    public int getDivce_id() {
        return divce_id;
    }

    public void setDivce_id(int divce_id) {
        this.divce_id = divce_id;
    }



    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSerricode() {
        return serricode;
    }

    public void setSerricode(String serricode) {
        this.serricode = serricode;
    }

    public int getStay() {
        return stay;
    }

    public void setStay(int stay) {
        this.stay = stay;
    }

    public String getThearescode() {
        return thearescode;
    }

    public void setThearescode(String thearescode) {
        this.thearescode = thearescode;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The inherited title bar is hidden, so getFragmentTitle returning null has no visible
        // effect.
        titleBar.setVisibility(View.GONE);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void loadData() {
        // The list view is taken before the request starts because the success callback sets its
        // adapter and expands its groups.
        listView_shebeifenzu =  bindingView.deviceListview;
        // If no id has been saved under this file and key, this is 0, and 0 is sent to the server
        // unchanged.
        gatewayId = getActivity().getSharedPreferences("wcnm", Context.MODE_PRIVATE).getInt("wcnm", 0);
        requestData();
    }

    private void requestData() {
        final GroupList.Request param = new GroupList.Request();
        param.setGateway_id(gatewayId);
        // Only page 1 is requested, with a page size of 10. Nothing in this class asks for later
        // pages.
        param.setPageSize(10);
        param.setPageNo(1);
        RetrofitUtil.getInstance().groupList(param, new CommonSubscriber<GroupList>(new SubscriberOnNextListener<GroupList>() {
            @Override
            public void onSuccess(GroupList groupList) {
                Logger.json(groupList.toString());
                data = groupList;
                for (DataBean item : groupList.getData()) {
                    item.getName();
                }
            // MyAdapter1 reads group and child counts from this list each time the view asks for
            // them.
            MyAdapter1 myAdapter1 = new MyAdapter1(data.getData());
            listView_shebeifenzu.setAdapter(myAdapter1);
            // Returning true consumes the click, so the built-in expand and collapse toggle never
            // runs. Together with the loop below, this keeps every group open.
            listView_shebeifenzu.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    return true;
                }
            });
            //设置控件一直展开
            int groupCount = listView_shebeifenzu.getCount();
            // The count is read once, before any group is expanded, when the flattened list has
            // one row per group. With 3 groups it is 3, so groups 0 to 2 are expanded.
            for (int i = 0; i < groupCount; i++) {
                listView_shebeifenzu.expandGroup(i);
            }
            }

            // On failure nothing is shown and nothing is retried. The list keeps whatever adapter
            // it had, or none.
            @Override
            public void onFail(Throwable e) {
            }
        },getActivity()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.frament_xiaofangxiaoxi;
    }

    @Override
    public String getFragmentTitle() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void handleMessage(Message mes) {

    }

    /**
     *二级列表的展示
     */
    class MyAdapter1 extends BaseExpandableListAdapter {
        /**
         * This field hides the outer datas map. The constructor replaces this empty list, and a
         * null argument would make getGroupCount throw.
         */
        List<DataBean> datas = new ArrayList<>( );

        public MyAdapter1(List<DataBean> datas) {
           this.datas = datas;
        }

        @Override
        public int getGroupCount() {
            return datas.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Each group must have a non-null devices list, because its size is the child count.
            return datas.get(groupPosition).getDevices().size();
        }

        @Override
        public GroupList.DataBean getGroup(int groupPosition) {
            return datas.get(groupPosition);
        }

        @Override
        public DataBean.DevicesBean getChild(int groupPosition, int childPosition) {
            return getGroup(groupPosition).getDevices().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Every group and child reports id 0. Since hasStableIds returns false, the list does
            // not rely on these ids.
            return 0;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A view is inflated only when no recycled row is passed in. The text is always reset,
            // so a reused row shows the current group.
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.device_fragment_group_item, null);
            }
            TextView textView = ViewHolder.get(convertView, R.id.group_name_tv);
            textView.setText(getGroup(groupPosition).getName());
            return convertView;
        }


        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.device_fragment_device_item, null);
            }
            TextView textView = ViewHolder.get(convertView, R.id.device_name_tv);
            final DataBean.DevicesBean devicesBean = getChild(groupPosition, childPosition);
            // The label is the name and the serial code joined by ": ", for example "Smoke: A01".
            textView.setText(devicesBean.getName() + ": " + devicesBean.getSerial_code());
            // A new listener is set on every bind and replaces the old one, so a recycled row
            // opens the device it currently shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    entrance(devicesBean);
                }
            });
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Returning false leaves taps to the row's own click listener set in getChildView.
            return false;
        }


    }

    /**
     *一级列表的展示
     */
    class MyAdapter extends CommonAdapter<DataBean> {

        public MyAdapter(Context context, int layoutId, List<DataBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, DataBean dataBean, int position) {
            // The group name goes in the header slot. The device slots are filled by type below.
            holder.setText(R.id.fangjian, dataBean.getName());
            // data must already hold the response from requestData, because its size is read here.
            for (int i = 0; i < data.getData().size(); i++) {
                for (final DataBean.DevicesBean devicesBean : dataBean.getDevices()) {
                    divce_id = devicesBean.getId();
                    // Types 1 to 5 each have a fixed TextView. Any other type is not shown. If two
                    // devices share a type, the later one overwrites the earlier one's text and
                    // click target.
                    switch (devicesBean.getType()) {
                        case 1:
                            holder.setText(R.id.miehuozhuanzhi, devicesBean.getName() + ": " + devicesBean.getSerial_code());
                            holder.setOnClickListener(R.id.miehuozhuanzhi, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    entrance(devicesBean);
                                }
                            });
                            break;
                        case 2:
                            holder.setText(R.id.wendu, devicesBean.getName() + ": " + devicesBean.getSerial_code());
                            holder.setOnClickListener(R.id.wendu, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    entrance(devicesBean);
                                }
                            });
                            break;
                        case 3:
                            holder.setText(R.id.yangan, devicesBean.getName() + ": " + devicesBean.getSerial_code());
                            holder.setOnClickListener(R.id.yangan, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    entrance(devicesBean);
                                }
                            });
                            break;
                        case 4:
                            holder.setText(R.id.keranqiti, devicesBean.getName() + ": " + devicesBean.getSerial_code());
                            holder.setOnClickListener(R.id.keranqiti, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    entrance(devicesBean);
                                }
                            });
                            break;
                        case 5:
                            holder.setText(R.id.shexiangtou, devicesBean.getName() + ": " + devicesBean.getSerial_code());
                            holder.setOnClickListener(R.id.shexiangtou, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    entrance(devicesBean);
                                }
                            });
                            break;
                    }

                }
            }
        }
    }

    /**
     * Copies the tapped device's fields into intent extras and starts Activity_groupxiangqing on
     * top of the hosting activity.
     */
    private void entrance(DataBean.DevicesBean devicesBean) {
        Intent intent = new Intent();
        intent.putExtra("name",devicesBean.getName());
        intent.putExtra("type",devicesBean.getType());
        intent.putExtra("sv",devicesBean.getSerial_code());
        // The group name is sent under the key "group_id".
        intent.putExtra("group_id",devicesBean.getGroup_name());
        // A status of 1 becomes "正常" and any other value, 0 included, becomes "告警". Only the label
        // is passed, not the number.
        intent.putExtra("stay",devicesBean.getStatus()==1?"正常":"告警");
        intent.putExtra("theried",devicesBean.getThreshold());
        intent.putExtra("starttime",devicesBean.getManufacturing_date());
        intent.putExtra("endtime",devicesBean.getExpiration_date());

        intent.setClass(getActivity(), Activity_groupxiangqing.class);
        startActivity(intent);
    }

}
