/*
 * Shows a service work order: its id, status, description, up to two photos and the user's rating,
 * placed above the list of its messages. requestData reads the order fields from the launching
 * intent's "data" bundle and fetches the order by id. The success callback builds a header view
 * from those fields and the response, then wraps the message adapter so the header sits above the
 * messages. A failed fetch does nothing, leaving the list empty.
 */
package com.talvitra.client.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.talvitra.chengweixiaofang.R;
import com.talvitra.chengweixiaofang.databinding.ActivityPingjiaBinding;
import com.talvitra.client.activitys.adapter.ChatAdapterForRv;
import com.talvitra.client.adapter.bean.LiuyanInfo;
import com.talvitra.client.http.CommonSubscriber;
import com.talvitra.client.http.RetrofitUtil;
import com.talvitra.client.http.SubscriberOnNextListener;
import com.talvitra.client.ui.TitleBar;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

public class PingjiaActivity extends BaseActivity<ActivityPingjiaBinding> {
    private TitleBar mToolbar;
    private RecyclerView recyclerView;
    private int level;
    private Toast toast = null;
    /**
     * sheetId, status, code and introude are filled from the intent in requestData and read later
     * by the fetch callback.
     */
    private int sheetId;

    private int status;
    private String code;
    private String introude;
    private SeekBar seekBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pingjia;
    }

    @Override
    public void doAction() {
        mToolbar = bindingView.mToolbar;
        mToolbar.setTitle("我的服务详情");
        mToolbar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = bindingView.recyclerviewPingjia;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Called after the layout manager is set, so the adapter set in the callback can lay out
        // at once.
        requestData();
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void handleMessage(Message msg) {

    }

    public void requestData() {
        Intent i = getIntent();
        // The launcher must put a Bundle under "data"; if it is absent, the getInt call below
        // throws.
        Bundle b = i.getBundleExtra("data");
        sheetId = b.getInt("uid");
        status = b.getInt("status");
        code = b.getString("code");
        introude = b.getString("introud");


        LiuyanInfo.Request param = new LiuyanInfo.Request();
        // The request sends a fixed token string with the order id taken from the "uid" extra.
        param.setToken("u9wW65QSpiw=qfQFxCWut+VVQE1JMXrezA==");
        param.setId(sheetId);
        RetrofitUtil.getInstance().service_jinxing(param, new CommonSubscriber<LiuyanInfo>(new SubscriberOnNextListener<LiuyanInfo>() {
            @Override
            public void onSuccess(LiuyanInfo liuyanInfo) {

                Logger.json(liuyanInfo.toString());

                //获得留言的adapter
                ChatAdapterForRv myadapter = new ChatAdapterForRv(PingjiaActivity.this, liuyanInfo.getData().getMessages());
                //得到头布局用的数据
                LiuyanInfo.DataBean dataBean = liuyanInfo.getData();

                //给留言的adapter 添加头布局
                HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(myadapter);
                //头布局
                View headView = View.inflate(PingjiaActivity.this, R.layout.header3, null);
                //为留言头布局赋值
                TextView code = (TextView) headView.findViewById(R.id.code);
                TextView status_in = (TextView) headView.findViewById(R.id.status_in);
                TextView wsintroud = (TextView) headView.findViewById(R.id.wsintroud);
                // The local TextView named code hides the field of the same name, so the field is
                // reached through PingjiaActivity.this.
                code.setText("ID:" + PingjiaActivity.this.code);

                // Status 1 shows in progress in green, 2 shows awaiting review in orange, and any
                // other value, 0 included, shows completed in orange.
                if (status==1){
                    status_in.setText("进行中");
                    status_in.setTextColor(0xff3cb223);
                }else if (status==2){
                    status_in.setText("待评价");
                    status_in.setTextColor(0xfff58220);
                }else {
                    status_in.setText("已完成");
                    status_in.setTextColor(0xfff58220);
                }

                String wsintroul_string = "工单描述：" + PingjiaActivity.this.introude;

                SpannableStringBuilder mSpannable = new SpannableStringBuilder(wsintroul_string);
                // The prefix "工单描述：" has five characters; the grey span covers indexes 0 to 3, and
                // the dark span starts at index 5, so the full-width colon at index 4 keeps the
                // default color.
                mSpannable.setSpan(new ForegroundColorSpan(0xff999999), 0, 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                mSpannable.setSpan(new ForegroundColorSpan(0xff333333), 5, wsintroul_string.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                wsintroud.setText(mSpannable);


                //把头布局的图片取出来
                LinearLayout linear = (LinearLayout) headView.findViewById(R.id.linear);
                ImageView imageView6 = (ImageView) headView.findViewById(R.id.imageView6);
                ImageView imageView7 = (ImageView) headView.findViewById(R.id.imageView7);
                String imageurl = dataBean.getImg_url();
                if (TextUtils.isEmpty(imageurl)) {
                    linear.setVisibility(View.GONE);
                } else {
                    linear.setVisibility(View.VISIBLE);
                    // img_url is a comma-separated list: "a,b,c" fills both views with a and b and
                    // ignores c, while an empty value hides the whole photo row.
                    String[] sourceStrArray = imageurl.split(",");
                    if (sourceStrArray.length == 1) {
                        Glide.with(PingjiaActivity.this).load(sourceStrArray[0]).into(imageView6);
                    } else {
                        Glide.with(PingjiaActivity.this).load(sourceStrArray[0]).into(imageView6);
                        Glide.with(PingjiaActivity.this).load(sourceStrArray[1]).into(imageView7);
                    }
                }

                //把头布局的评价添先处理
                level = dataBean.getEvaluation().getScores();
                ImageView item_evaluate_list_sbr_level = (ImageView) headView.findViewById(R.id.item_evaluate_list_sbr_level);
                if (level == 1) {
                    item_evaluate_list_sbr_level.setImageResource(R.mipmap.star1);
                } else if (level == 2) {
                    item_evaluate_list_sbr_level.setImageResource(R.mipmap.star2);
                } else if (level == 3) {
                    item_evaluate_list_sbr_level.setImageResource(R.mipmap.star3);
                } else if (level == 4) {
                    item_evaluate_list_sbr_level.setImageResource(R.mipmap.star4);
                } else if (level >= 5) {
                    item_evaluate_list_sbr_level.setImageResource(R.mipmap.star5);
                }
                TextView my_pingjia = (TextView) headView.findViewById(R.id.my_pingjia);
                my_pingjia.setText(dataBean.getEvaluation().getContent());
                // The header is added before the wrapper becomes the adapter, so the first layout
                // already shows it above the messages.
                headerAndFooterWrapper.addHeaderView(headView);
                recyclerView.setAdapter(headerAndFooterWrapper);
            }

            @Override
            public void onFail(Throwable throwable) {

            }
        }, null));
    }
}
