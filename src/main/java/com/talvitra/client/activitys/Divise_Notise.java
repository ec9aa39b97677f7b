/*
 * Lists the notices of one group. The group name and id come from the launching intent, the name
 * becomes the title, and divise_list is requested with the id. On success, an empty result swaps
 * the whole screen for the xiangqing_zhengchang layout. Otherwise a NoticeAdapter draws each
 * notice into the recycler with an icon chosen by its type, its device name, its content and its
 * creation time.
 */
package com.talvitra.client.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.orhanobut.logger.Logger;
import com.talvitra.chengweixiaofang.R;
import com.talvitra.chengweixiaofang.databinding.ActivityDivicsenoticeBinding;
import com.talvitra.client.adapter.bean.Notice_list;
import com.talvitra.client.http.CommonSubscriber;
import com.talvitra.client.http.RetrofitUtil;
import com.talvitra.client.http.SubscriberOnNextListener;
import com.talvitra.client.ui.TitleBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Divise_Notise extends BaseActivity<ActivityDivicsenoticeBinding> {

    private RecyclerView recyclerView;
    private TitleBar titleBar;
    private Map<String, List<Notice_list.DataBean>> datas = new HashMap<>();
    private List<Notice_list.DataBean> datass = new ArrayList<>();
    /**
     * Keeps the last response from divise_list.
     */
    private Notice_list data;
    private String group_name;
    private int group_id;
    @Override
    public int getLayoutId() {
        return R.layout.activity_divicsenotice;
    }

    @Override
    public void doAction() {
        recyclerView = bindingView.recyclerDicice;
        titleBar = bindingView.mToolbar;
        Intent intent = getIntent();
        group_name = intent.getStringExtra("group_name");
        // When the extra is missing, the id is 0 and is still sent in the request.
        group_id = intent.getIntExtra("group_id",0);
        Log.i("TAG",""+group_name);
        titleBar.setTitle(group_name);
        titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        reQuestData();
    }

    private void reQuestData() {
        Notice_list.Request param = new Notice_list.Request();
        Log.i("TAGgroup_id",""+group_id);
        param.setGroup_id(group_id);//设置请求参数
        // The request is built from group_id only; the response arrives in onSuccess below.
        RetrofitUtil.getInstance().divise_list(param,new CommonSubscriber<>(new SubscriberOnNextListener<Notice_list>() {

            @Override
            public void onSuccess(Notice_list notice_list) {

                /*
                    notice_list是从服务器接收到的数据
                    适配器的数据(第三个参数)就来自于它
                 */
                Logger.json(notice_list.toString());
                data = notice_list;

                // An empty list chooses the layout swap; any entries lead to the adapter instead.
                boolean empt = data.getData().isEmpty();

                if(empt){
                    // Replaces the whole bound layout, so the recycler and title bar taken from
                    // bindingView in doAction are no longer on screen.
                    setContentView(R.layout.xiangqing_zhengchang);
                }else {
                    for (Notice_list.DataBean notice_item : notice_list.getData()) {
                        String divice_content = notice_item.getDevice_name();
                        String count = notice_item.getContent();
                    }
                    NoticeAdapter myAdapter;
                    // The adapter draws the response list directly, one problem_item row per
                    // notice.
                    myAdapter = new NoticeAdapter(Divise_Notise.this, R.layout.problem_item, notice_list.getData());
                    //将适配器添加到recyclerview中
                    recyclerView.setAdapter(myAdapter);
                }
            }

            // CommonSubscriber toasts the failure, and the list stays empty.
            @Override
            public void onFail(Throwable throwable) {
            }

        }, this));
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void handleMessage(Message msg) {

    }

    /**
     * 通知列表的适配器
     */
    private class NoticeAdapter extends CommonAdapter<Notice_list.DataBean> {

        public NoticeAdapter(Context context, int layoutId, List<Notice_list.DataBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, Notice_list.DataBean dataBean, int position) {
            // Only types 1 to 4 set an icon. Any other value shows none.
            int type = dataBean.getType();
            switch (type) {
                case 1:
                    holder.setImageResource(R.id.imag, R.mipmap.home_gateway_temper_pre);
                    break;
                case 2:
                    holder.setImageResource(R.id.imag, R.mipmap.home_gateway_smoke_pre);
                    break;
                case 3:
                    holder.setImageResource(R.id.imag, R.mipmap.home_gateway_fire_pre);
                    break;
                case 4:
                    holder.setImageResource(R.id.imag, R.mipmap.home_gateway_putoutfire_pre);
                    break;
                default:
                    // Resource 0 clears the image, so a reused row does not keep the icon of the
                    // notice it showed before.
                    holder.setImageResource(R.id.imag, 0);
                    break;
            }
                // The three text fields show the server strings unchanged.
                holder.setText(R.id.divice_name,dataBean.getDevice_name());

            holder.setText(R.id.counttext,dataBean.getContent());

            holder.setText(R.id.time1,dataBean.getCreate_time());

        }
    }
}
