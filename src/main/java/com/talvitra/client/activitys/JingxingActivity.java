/*
 * Shows one service order's message thread and lets the user add to it. doAction wires the title
 * bar, the send button and a vertical list, then calls requestData. requestData reads the order
 * id, status, code and description from the launching intent and fetches the messages. On success
 * it builds a chat adapter with a header that shows the code, a status label and up to two images.
 * Sending posts the typed text for the same order, and on success fetches the whole thread again
 * and clears the input, so the list is rebuilt rather than appended to.
 */
package com.talvitra.client.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.talvitra.chengweixiaofang.R;
import com.talvitra.chengweixiaofang.databinding.ActivityJingxinBinding;
import com.talvitra.client.activitys.adapter.ChatAdapterForRv;
import com.talvitra.client.adapter.bean.AddMsg;
import com.talvitra.client.adapter.bean.LiuyanInfo;
import com.talvitra.client.http.CommonSubscriber;
import com.talvitra.client.http.RetrofitUtil;
import com.talvitra.client.http.SubscriberOnNextListener;
import com.talvitra.client.ui.TitleBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.List;

public class JingxingActivity extends BaseActivity<ActivityJingxinBinding> {
    private RecyclerView recyclerView;
    private Button button;
    private TitleBar mToolbar;
    /**
     * Overwritten with the input text on each send.
     */
    private String msg;
    private Toast toast = null;
    /**
     * Filled by requestData from the bundle key "uid" and used as the order id in both requests,
     * and also as the receiver id when sending.
     */
    private int sheetId;
    /**
     * 1 shows "in progress" in green, 2 shows "to be rated", and any other value shows
     * "completed"; both of the last two are orange.
     */
    private int status;
    private String code;
    private String introude;

    @Override
    public int getLayoutId() {
        return R.layout.activity_jingxin;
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
        button = bindingView.editButton;
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending is done in the setOnClickListener override below, not in onClick, which
                // is empty.
                setOnClickListener(v);
            }
        });
        recyclerView = bindingView.recyclerviewJinxin;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Runs after recyclerView is assigned, because the success callback sets its adapter.
        requestData();

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setOnClickListener(View v) {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard before sending so the reloaded list is not covered.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        //获得输入框中的文本
        EditText editText = bindingView.editText1;
        // No check is made here, so an empty input is still sent as the content.
        msg = editText.getText().toString();


        AddMsg.Request param = new AddMsg.Request();
        param.setToken("u9wW65QSpiw=qfQFxCWut+VVQE1JMXrezA==");
        param.setContent(msg);
        param.setSheet_id(sheetId);
        // Reads the id that LoginActivity writes to the "USER" preferences; if no id was saved, 1
        // is used.
        param.setSend_id(getSharedPreferences("USER", MODE_PRIVATE).getInt("id", 1));
        param.setReceive_id(sheetId);

        RetrofitUtil.getInstance().add_msg(param, new CommonSubscriber<AddMsg>(new SubscriberOnNextListener<AddMsg>() {
            @Override
            public void onSuccess(AddMsg addMsg) {
                // Reloads the full thread, which creates a new adapter and header instead of
                // adding one row.
                requestData();
                // The input is cleared only after the server accepts the message, so on failure
                // the text stays for another try.
                editText.setText("");
            }

            @Override
            public void onFail(Throwable e) {

            }
        }, this));
    }

    /**
     * Reads the extras again on every call. The launching intent must carry a "data" bundle; if it
     * does not, bundle is null and the next line throws.
     */
    public void requestData() {
        Intent i = getIntent();
        Bundle bundle = i.getBundleExtra("data");
        sheetId = bundle.getInt("uid");
        status = bundle.getInt("status");
        code = bundle.getString("code");
        introude = bundle.getString("introud");
        LiuyanInfo.Request param = new LiuyanInfo.Request();
        param.setToken("u9wW65QSpiw=qfQFxCWut+VVQE1JMXrezA==");
        param.setId(sheetId);
        RetrofitUtil.getInstance().service_jinxing(param, new CommonSubscriber<LiuyanInfo>(new SubscriberOnNextListener<LiuyanInfo>() {
            @Override
            public void onSuccess(LiuyanInfo liuyanInfo) {
                ChatAdapterForRv myadapter = new ChatAdapterForRv(JingxingActivity.this, liuyanInfo.getData().getMessages());
                LiuyanInfo.DataBean dataBean = liuyanInfo.getData();
                // The wrapper puts the header at position 0, above the messages.
                HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(myadapter);
                View view = View.inflate(JingxingActivity.this, R.layout.header, null);
                TextView code_1 = (TextView) view.findViewById(R.id.code);
                TextView status_in = (TextView) view.findViewById(R.id.status_in);
                TextView wsintroude = (TextView) view.findViewById(R.id.wsintroud);
                code_1.setText("ID:" + code);
                // For example, with status 2 the label reads "to be rated" in orange.
                if (status == 1) {
                    status_in.setText("进行中");
                    status_in.setTextColor(0xFF3CB223);

                } else if (status == 2) {
                    status_in.setText("待评价");
                    status_in.setTextColor(0xFFF58220);
                } else {
                    status_in.setText("已完成");
                    status_in.setTextColor(0xFFF58220);

                }
                String introudeText = "工单描述：" + introude;
                wsintroude.setText(introudeText);
                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.linear);
                ImageView imageView = (ImageView) view.findViewById(R.id.imageView6);
                ImageView imageView2 = (ImageView) view.findViewById(R.id.imageView7);
                String imageUrl = dataBean.getImg_url();
                // With no image URL the whole image row is hidden, so no empty image slots are
                // left.
                if (TextUtils.isEmpty(imageUrl)) {
                    linearLayout.setVisibility(View.GONE);
                } else {
                    linearLayout.setVisibility(View.VISIBLE);
                    // 多张图片以逗号分隔，最多显示前两张
                    String imageUrls[] = imageUrl.split(",");
                    if (imageUrls.length == 1) {
                        Glide.with(JingxingActivity.this).load(imageUrls[0]).into(imageView);
                    } else {
                        Glide.with(JingxingActivity.this).load(imageUrls[0]).into(imageView);
                        Glide.with(JingxingActivity.this).load(imageUrls[1]).into(imageView2);
                    }
                }
                headerAndFooterWrapper.addHeaderView(view);
                // Replaces any earlier adapter, so a reload shows the thread as the server returns
                // it.
                recyclerView.setAdapter(headerAndFooterWrapper);

            }

            // Failures are ignored, and the list keeps whatever it showed before.
            @Override
            public void onFail(Throwable e) {

            }
        }, null));
    }

    @Override
    public void handleMessage(Message msg) {

    }

    class MyAdapter2 extends CommonAdapter<LiuyanInfo.DataBean.MessagesBean> {
        public MyAdapter2(Context context, int layoutId, List<LiuyanInfo.DataBean.MessagesBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, LiuyanInfo.DataBean.MessagesBean s, int position) {

        }
    }
}
