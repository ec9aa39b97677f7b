/*
 * Shows one work order's details and message thread, and lets the user rate it and send a comment.
 * The order id, status, code and description come from the "data" bundle of the launching intent.
 * requestData fetches the order's messages, then builds a header holding the order info, up to two
 * images, a star rating bar and a comment box, and puts it above the chat list. The rating bar
 * writes the shared field level, and the header's button calls setOnClickListener, which posts the
 * comment with that score and closes the screen after a successful send.
 */
package com.talvitra.client.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.talvitra.chengweixiaofang.R;
import com.talvitra.chengweixiaofang.databinding.ActivityWanchengBinding;
import com.talvitra.client.activitys.adapter.ChatAdapterForRv;
import com.talvitra.client.adapter.bean.Evaluate;
import com.talvitra.client.adapter.bean.LiuyanInfo;
import com.talvitra.client.http.CommonSubscriber;
import com.talvitra.client.http.RetrofitUtil;
import com.talvitra.client.http.SubscriberOnNextListener;
import com.talvitra.client.ui.TitleBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.List;

public class WanchengActivity extends BaseActivity<ActivityWanchengBinding> {
    private TitleBar mToolbar;
    private RecyclerView recyclerView;
    private SeekBar seekBar ;
    private Toast toast =null;
    /**
     * sheetId and status come from the "uid" and "status" extras; status decides the label shown
     * in the header.
     */
    private int sheetId,status;
    private  String code,introude;
    /**
     * Inflated only when the message request succeeds, and read again by setOnClickListener to
     * find the comment box.
     */
    private View headView;
    /**
     * Score sent with the evaluation; it starts at 1, so a bar the user never touches submits 1.
     */
    int level = 1;
    @Override
    public int getLayoutId() {
        return R.layout.activity_wancheng;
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
        recyclerView =bindingView.recyclerviewWancheng;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list gets an adapter only after the request in requestData succeeds, so until then
        // the screen shows just the title bar.
        requestData();
    }

    @Override
    public void onClick(View v) {

    }

    public void requestData( ) {
        // 接收传来的id
        Intent intent = getIntent();
        // getBundleExtra returns null when the intent has no "data" extra, and the next line would
        // then throw; missing int keys read as 0.
        Bundle bundle = intent.getBundleExtra("data");
        sheetId = bundle.getInt("uid");
        status =bundle.getInt("status");
        code =bundle.getString("code");
        introude =bundle.getString("introud");
        LiuyanInfo.Request param =new LiuyanInfo.Request();
        // The request carries a fixed token plus the order id taken from the "uid" extra.
        param.setToken("u9wW65QSpiw=qfQFxCWut+VVQE1JMXrezA==");
        param.setId(sheetId);
        RetrofitUtil.getInstance().service_jinxing(param,new CommonSubscriber<LiuyanInfo>(new SubscriberOnNextListener<LiuyanInfo>() {
            @Override
            public void onSuccess(LiuyanInfo liuyanInfo) {
                Logger.json(liuyanInfo.toString());
                // The chat adapter shows the returned messages, and the wrapper adds the header
                // row at position 0 above them.
                ChatAdapterForRv chatAdapter = new ChatAdapterForRv(WanchengActivity.this,liuyanInfo.getData().getMessages());
                LiuyanInfo.DataBean dataBean =  liuyanInfo.getData();
                HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(chatAdapter);

                //头部：工单信息和评论栏
                headView = View.inflate(WanchengActivity.this,R.layout.header2, null);
                TextView code = (TextView) headView.findViewById(R.id.code);
                TextView status_in = (TextView) headView.findViewById(R.id.status_in);
                TextView wsintroud = (TextView) headView.findViewById(R.id.wsintroud);
                // The local TextView named code hides the field, so the field is reached through
                // WanchengActivity.this.code.
                code.setText("ID:"+WanchengActivity.this.code);
                // Status 1 shows green "in progress", 2 shows orange "awaiting review", and any
                // other value, including 0 from a missing extra, shows orange "completed".
                if (status==1){
                    status_in.setText("进行中");
                    status_in.setTextColor(0xff3cb223);}
                else if(status==2){
                    status_in.setText("待评价");
                    status_in.setTextColor(0xfff58220);
                }
                else{
                    status_in.setText("已完成");
                    status_in.setTextColor(0xfff58220);
                }
                // The first four characters (the label) get gray and index 5 to the end gets dark
                // gray; with description "abc" the string has length 8, so indices 5–7 are dark.
                String str ="工单描述："+ WanchengActivity.this.introude;
                SpannableStringBuilder mSpannable = new SpannableStringBuilder(str);
                ForegroundColorSpan mFcs = new ForegroundColorSpan(0xff999999);
                mSpannable.setSpan(mFcs, 0,4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                ForegroundColorSpan mFcs1 = new ForegroundColorSpan(0xff333333);
                mSpannable.setSpan(mFcs1, 5,str.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                wsintroud.setText(mSpannable);


                LinearLayout linearLayout = (LinearLayout)headView.findViewById(R.id.linear);
                ImageView imageView6 = (ImageView)headView.findViewById(R.id.imageView6);
                ImageView imageView7 = (ImageView)headView.findViewById(R.id.imageView7);
                String imageurl= dataBean.getImg_url();
                // The image field is a comma-separated URL list: empty hides the image row, one
                // URL fills imageView6, and two or more fill both views from the first two
                // entries, ignoring the rest.
                if(TextUtils.isEmpty(imageurl)){
                    linearLayout.setVisibility(View.GONE);
                }else {linearLayout.setVisibility(View.VISIBLE);
                    String[] sourceStrArray = imageurl.split(",");
                    if (sourceStrArray.length==1){
                        Glide.with(WanchengActivity.this).load(sourceStrArray[0]).into(imageView6);

                    }else {
                        Glide.with(WanchengActivity.this).load(sourceStrArray[0]).into(imageView6);
                        Glide.with(WanchengActivity.this).load(sourceStrArray[1]).into(imageView7);

                    }

                }
                //评分
                seekBar  = (SeekBar) headView.findViewById(R.id.item_evaluate_list_sbr_level);
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Progress is mapped in steps of 20 to a level and a matching star
                        // background; for example 0–20 gives 1, 55 gives 3, and anything above 80
                        // gives 5.
                        if(progress>=0&&progress<=20){
                            level =1;
                            seekBar.setBackgroundResource(R.mipmap.star1);
                        }else
                     if(progress>20&&progress<=40){
                            level =2;
                            seekBar.setBackgroundResource(R.mipmap.star2);
                         }else
                        if(progress>40&&progress<=60){
                            level =3;
                            seekBar.setBackgroundResource(R.mipmap.star3);
                        }else
                        if(progress>60&&progress<=80){
                            level =4;
                            seekBar.setBackgroundResource(R.mipmap.star4);
                        }
                        else {
                            level =5;
                            seekBar.setBackgroundResource(R.mipmap.star5);
                        }
                    }
                });
                Button button3=(Button)headView.findViewById(R.id.edit_button3) ;
                button3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Submission is handled by setOnClickListener, which reads the comment
                        // text and the current level.
                        setOnClickListener(view);
                    }
                });
                // The header has to be added before the wrapper is set as the adapter so the first
                // layout already includes it.
                headerAndFooterWrapper.addHeaderView(headView);
                recyclerView.setAdapter(headerAndFooterWrapper);
            }

            @Override
            public void onFail(Throwable e) {

            }
        },null));
    }

    //发送评论
    @Override
    public void setOnClickListener(View v){

        // The order id is read again from the intent extras rather than relying on the value
        // stored by requestData.
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("data");
        sheetId = bundle.getInt("uid");
        // headView exists only after a successful message request; the button that calls this
        // method lives inside it, so that order is kept.
        EditText editText =(EditText)headView.findViewById(R.id.edit_text555);
       final String msg =editText.getText().toString();
        // An empty comment shows a centered long toast and sends nothing.
        if(TextUtils.isEmpty(editText.getText())){
            toast=Toast.makeText(this,"评论不能为空",Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }else{
            Evaluate.Request param =new Evaluate.Request();
            param.setContent(msg);
            param.setSheet_id(sheetId);
            // The user id comes from the "USER" preferences, defaulting to 1 when no id is stored.
            param.setUser_id(getSharedPreferences("USER", MODE_PRIVATE).getInt("id", 1));
            param.setScore(level);
            RetrofitUtil.getInstance().evaluate(param,new CommonSubscriber<Evaluate>(new SubscriberOnNextListener<Evaluate>() {
                @Override
                public void onSuccess(Evaluate evaluate) {
                   // Only a successful send shows the confirmation and closes the screen; a
                   // failure leaves it open with the text still entered.
                   toast();
                }
                @Override
                public void onFail(Throwable e) {

                }
            },this));

        }

    }


    /**
     * Shows the centered confirmation, then finishes the activity so the user returns to the
     * previous screen.
     */
    public void toast(){
        toast=Toast.makeText(this,  "评价已发送", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        finish();

    }
    @Override
    public void handleMessage(Message msg) {

    }
    //留言列表数据适配
    class MyAdapter2 extends CommonAdapter<LiuyanInfo.DataBean.MessagesBean>{

        public MyAdapter2(Context context, int layoutId, List<LiuyanInfo.DataBean.MessagesBean> dataString) {
            super(context, layoutId, dataString);
        }

        @Override
        protected void convert(ViewHolder holder, LiuyanInfo.DataBean.MessagesBean s, int position) {

        }
    }

}
