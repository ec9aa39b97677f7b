/*
 * Shows one page of the user's gateways. doAction reads the user id from the USER preferences,
 * gives the recycler a vertical list layout and requests the index with page number 2. On success,
 * each gateway is also filed into the datas map, and the full gateway list from the response is
 * bound to a MyFenYeAdapter. Each row shows the name, join date, three counts from
 * getStatisticsDto and a status icon. Its arrow opens Activity_WangguanShouye with the gateway id
 * and serial code.
 */
package com.talvitra.client.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.orhanobut.logger.Logger;
import com.talvitra.chengweixiaofang.R;
import com.talvitra.chengweixiaofang.databinding.FenyelayoutBinding;
import com.talvitra.client.adapter.bean.IndexBean;
import com.talvitra.client.http.CommonSubscriber;
import com.talvitra.client.http.RetrofitUtil;
import com.talvitra.client.http.SubscriberOnNextListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexFenye extends BaseActivity<FenyelayoutBinding> {
    private IndexBean data;
    private int id;
    private RecyclerView recyview_fenye;
    /**
     * Filled during onSuccess, but the adapter reads the response list rather than this map.
     */
    private Map<String, List<IndexBean.DataBean.GatewaysBean>> datas = new HashMap<>();
    private MyFenYeAdapter myAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fenyelayout;
    }

    @Override
    public void doAction() {
        SharedPreferences sharedPreferences = getSharedPreferences("USER",MODE_PRIVATE);
        // 1 is used when the USER preferences hold no id.
        id = sharedPreferences.getInt("id",1);
        recyview_fenye = bindingView.fenyerecyclier;
        // Without a layout manager, the RecyclerView would lay out no rows.
        recyview_fenye.setLayoutManager(new LinearLayoutManager(this));
        reQuestData();
    }

    private void reQuestData() {
        IndexBean.Request param = new IndexBean.Request();
        param.setId(id);
        // Page 2 is fixed here; no other page is loaded by this screen.
        param.setPageNo(2);
        RetrofitUtil.getInstance().getIndex(param, new CommonSubscriber<>(new SubscriberOnNextListener<IndexBean>() {
            @Override
            public void onSuccess(IndexBean indexBean) {
                Logger.json(indexBean.toString());
                data = indexBean;
                // Gateways are appended under their name. The first time a name is seen, empty
                // lists are also stored under its join date and under its type as a string.
                for (IndexBean.DataBean.GatewaysBean item : indexBean.getData().getGateways()) {
                    String name = item.getName();
                    String join_date = item.getJoin_date();
                    int type = item.getType();
                    List<IndexBean.DataBean.GatewaysBean> childList = datas.get(name);
                    List<IndexBean.DataBean.GatewaysBean> childList1 = datas.get(join_date);
                    List<IndexBean.DataBean.GatewaysBean> childList2 = datas.get(type);
                    if (childList == null) {
                        childList = new ArrayList<>();
                        childList1 = new ArrayList<>();
                        childList2 = new ArrayList<>();
                        datas.put(name, childList);
                        datas.put(join_date, childList1);
                        datas.put(String.valueOf(type), childList2);
                    }
                    childList.add(item);
                }

                // The adapter gets the full gateway list from the response in server order.
                myAdapter = new MyFenYeAdapter(IndexFenye.this, R.layout.item, data.getData().getGateways());
                recyview_fenye.setAdapter(myAdapter);
            }

            @Override
            public void onFail(Throwable throwable) {

            }
        },this));
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void handleMessage(Message msg) {

    }

    public class MyFenYeAdapter extends CommonAdapter<IndexBean.DataBean.GatewaysBean>{
        public MyFenYeAdapter(Context context, int layoutId, List<IndexBean.DataBean.GatewaysBean> datas) {
            super(context, layoutId, datas);
        }

        //项数据的绑定
        @Override
        protected void convert(ViewHolder holder, final IndexBean.DataBean.GatewaysBean item, int position) {
            holder.setText(R.id.text_weizhi, item.getName());

            holder.setText(R.id.jg_num, item.getJoin_date());

            // The three counts are ints, so String.valueOf is needed; setText with an int would be
            // taken as a resource id.
            holder.setText(R.id.shebeitotal_num, String.valueOf(item.getStatisticsDto().getDc()));

            holder.setText(R.id.sbxx_num, String.valueOf(item.getStatisticsDto().getDnc()));

            holder.setText(R.id.xfxx_num, String.valueOf(item.getStatisticsDto().getAnc()));

            int status = item.getStatus();
            ImageView imageView1 = (ImageView) holder.getView(R.id.bunddle_fire);
            // Status 2 shows the bonfire icon, 1 the warning icon, and any other value, such as 0,
            // the safe icon.
            if (status == 2){
                imageView1.setImageResource(R.mipmap.home_bonfire);
            }else if (status == 1){
                imageView1.setImageResource(R.mipmap.home_warning);
            }else{
                imageView1.setImageResource(R.mipmap.home_safe);
            }

            ImageView imageView = (ImageView) holder.getView(R.id.detial_jump);
            // This sends clicks through the base class's 300 ms throttle to this activity's
            // onClick, which does nothing. A view keeps only one OnClickListener, so the listener
            // set next takes over.
            setOnClickListener(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // item is final so the listener can use it. The detail screen receives the
                    // gateway_id and gateway_code extras.
                    Intent intent = new Intent(IndexFenye.this,Activity_WangguanShouye.class);
                    intent.putExtra("gateway_id",item.getId());
                    intent.putExtra("gateway_code",item.getSerial_code());
                    startActivity(intent);
                }
            });

        }
    }

}
