/*
 * Lists the current user's gateways and opens a detail screen for the tapped one. doAction reads
 * the user id from the "USER" preferences and calls requestData, which fetches the first ten
 * gateways. On success the response is kept in data, each item is also filed into lists in the
 * datas map, and a WodeWgAdapter is bound to the same item list. Tapping a row looks the item up
 * by its adapter position in data and passes its fields as extras to SetingWgXqActivity.
 */
package com.talvitra.client.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.talvitra.chengweixiaofang.R;
import com.talvitra.chengweixiaofang.databinding.FramentSettingWodewangguanBinding;
import com.talvitra.client.adapter.bean.WodeWgList;
import com.talvitra.client.http.CommonSubscriber;
import com.talvitra.client.http.RetrofitUtil;
import com.talvitra.client.http.SubscriberOnNextListener;
import com.talvitra.client.ui.DividerItemDecoration;
import com.talvitra.client.ui.TitleBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WodewgActivtiy extends BaseActivity<FramentSettingWodewangguanBinding>{
    private RecyclerView listView_wodewg;
    private TitleBar titleBar;
    /**
     * Latest response; the click handler indexes its list by row position, which matches because
     * the adapter is built over the same list.
     */
    private WodeWgList data;
    private int id;
    /**
     * Overwritten for every item in the loop, so after it runs this holds the last item's id.
     */
    private int wg_id;
    /**
     * Maps a key string to the gateway items filed under it during the response loop.
     */
    private Map<String, List<WodeWgList.DataBean>> datas = new HashMap<String, List<WodeWgList.DataBean>>();
    List<WodeWgList.DataBean> childList;
    @Override
    public int getLayoutId() {
        return R.layout.frament_setting_wodewangguan;
    }

    @Override
    public void doAction() {
        titleBar = bindingView.mToolbar;
        listView_wodewg  = bindingView.recycleSetting;
        listView_wodewg.setLayoutManager(new LinearLayoutManager(this));
        listView_wodewg.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // User id saved under "id" in the "USER" preferences, or 1 when none is stored.
        id  = getSharedPreferences("USER",Context.MODE_PRIVATE)
                .getInt("id",1);
        Log.i("TAG",id +"id");
        requestData();
    }

    @Override
    public void onClick(View v) {

    }



    private void requestData() {
        WodeWgList.Request param = new WodeWgList.Request();
        // Only page 1 with 10 entries is requested; no further pages are loaded here.
        param.setPageNo(1);
        param.setPageSize(10);
        param.setUser_id(id);
        RetrofitUtil.getInstance().getwodewg(param, new CommonSubscriber<WodeWgList>(new SubscriberOnNextListener<WodeWgList>() {
            @Override
            public void onSuccess(WodeWgList wodeWgList) {
                Logger.json(wodeWgList.toString());
                data = wodeWgList;
                //网关之间聚合
                for (WodeWgList.DataBean wodewg_item : wodeWgList.getData()) {
                    String name = wodewg_item.getName();
                    String bh = wodewg_item.getSerial_code();
                    wg_id = wodewg_item.getId();
                    //网关名获取列表
                    childList = datas.get(name);
                    //SV编号获取列表
                    List<WodeWgList.DataBean> bhList = datas.get(bh);
                    //id编号获取列表
                    List<WodeWgList.DataBean> idList = datas.get(String.valueOf(id));
                    //如果集合为空，则新建
                    if (childList == null) {
                        childList = new ArrayList<WodeWgList.DataBean>();
                        bhList = new ArrayList<WodeWgList.DataBean>();
                        idList = new ArrayList<WodeWgList.DataBean>();
                        datas.put("name", childList);
                        datas.put(bh, bhList);
                        datas.put(String.valueOf(id), idList);
                    }
                    //给集合增加对象
                    childList.add(wodewg_item);
                    bhList.add(wodewg_item);
                    idList.add(wodewg_item);
                }

                // The adapter shows data.getData() directly, so a row's position equals its index
                // in that list.
                WodeWgAdapter myAdapter = new WodeWgAdapter(WodewgActivtiy.this, R.layout.wodewangguan_item, data.getData());
                listView_wodewg.setAdapter(myAdapter);
                myAdapter.setmOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        Intent intent = new Intent(WodewgActivtiy.this, SetingWgXqActivity.class);
                        // Both "wg_id" and "id" carry the same gateway id; "title" and "sv" carry
                        // the name and serial code.
                        intent.putExtra("title",data.getData().get(position).getName());
                        intent.putExtra("wg_id",data.getData().get(position).getId());
                        intent.putExtra("sv",data.getData().get(position).getSerial_code());
                        intent.putExtra("id",data.getData().get(position).getId());
                        intent.putExtra("status",data.getData().get(position).getStatus());
                        intent.putExtra("creattime",data.getData().get(position).getCreate_time());
                        intent.putExtra("endtime",data.getData().get(position).getExpiration_time());
                        startActivity(intent);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            }

            @Override
            public void onFail(Throwable e) {

            }
        }, this));
    }

    @Override
    public void handleMessage(Message msg) {

    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    public class WodeWgAdapter extends CommonAdapter<WodeWgList.DataBean> {
        private MultiItemTypeAdapter.OnItemClickListener mOnItemClickListener;

        public MultiItemTypeAdapter.OnItemClickListener getmOnItemClickListener() {
            return mOnItemClickListener;
        }

        public void setmOnItemClickListener(MultiItemTypeAdapter.OnItemClickListener mOnItemClickListener) {
            this.mOnItemClickListener = mOnItemClickListener;
        }

        public WodeWgAdapter(Context context, int layoutId, List<WodeWgList.DataBean> dadas) {
            super(context, layoutId, dadas);
        }

        /**
         * Fills one row with name, serial code and id, then sets the status badge.
         */
        @Override
        protected void convert(final ViewHolder holder, WodeWgList.DataBean item, int position) {
            holder.setText(R.id.wodewanggun_weizhi, item.getName());
            holder.setText(R.id.sv_num, item.getSerial_code());
            holder.setText(R.id.id_num,String.valueOf(item.getId()));
            int status = item.getStatus();
            ImageView imageView = (ImageView) holder.getView(R.id.zhengchang_ima);
            TextView textView = (TextView) holder.getView(R.id.text_zhengchang);
            // Status 3 shows the stopped icon and red "stopped", 1 shows the normal icon and
            // "normal", and 2 sets only the "renew" text and accent colour.
            if (status == 3) {
                imageView.setImageResource(R.mipmap.setting_tingyong);
                textView.setText("停用");
                textView.setTextColor(getResources().getColor(com.yancy.imageselector.R.color.red));
            } else if (status == 1) {
                imageView.setImageResource(R.mipmap.setting_zhengchang);
                textView.setText("正常");
                textView.setTextColor(getResources().getColor(R.color.normal));

            } else if(status == 2){
                textView.setText("续费");
                textView.setTextColor(getResources().getColor(com.yancy.imageselector.R.color.colorAccent));
            }
            // The click handler is attached only if a listener is set when the row is bound, so
            // rows bound before setmOnItemClickListener runs get none.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the tap happens, not taken from the bind-time
                        // argument, so it follows the row if items shift.
                        int position = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, holder, position);
                    }
                });

            }

        }

    }
}
