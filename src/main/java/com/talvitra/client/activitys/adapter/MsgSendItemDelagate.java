/*
 * An item delegate for chat messages whose status is not 0. It inflates jinxingitem, fills in the
 * message and its time, and loads a profile picture with Glide.
 */
package com.talvitra.client.activitys.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talvitra.chengweixiaofang.R;
import com.talvitra.client.adapter.bean.LiuyanInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class MsgSendItemDelagate implements ItemViewDelegate<LiuyanInfo.DataBean.MessagesBean> {
    /**
     * The context is kept only so that Glide can be given it in convert.
     */
    private Context mCxt;
    public MsgSendItemDelagate(Context context){
        mCxt = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.jinxingitem;
    }

    @Override
    public boolean isForViewType(LiuyanInfo.DataBean.MessagesBean item, int position) {
        // Any status other than 0 matches here, including negative numbers and values other than
        // 1.
        return item.getStatus() != 0;
    }

    @Override
    public void convert(ViewHolder holder, LiuyanInfo.DataBean.MessagesBean chatMessage, int position) {
        holder.setText(R.id.liuyan, chatMessage.getMsg());
        holder.setText(R.id.ctime, chatMessage.getCreate_time());
        // The image URL comes from the "app.image" system property, or the default given here when
        // the property is unset. Every sent message therefore shows the same picture, whatever its
        // content.
        Glide.with(mCxt).load(System.getProperty("app.image", "http://203.0.113.20:8112/app/uploads/goods/2017/04/201624_mYoRSA.jpg")).into((ImageView) holder.getView(R.id.profile_image));
    }
}
