/*
 * An item delegate for chat messages whose status is 0. It inflates jinxingriitem and fills in the
 * message text and the creation time.
 */
package com.talvitra.client.activitys.adapter;

import com.talvitra.chengweixiaofang.R;
import com.talvitra.client.adapter.bean.LiuyanInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class MsgComingItemDelagate implements ItemViewDelegate<LiuyanInfo.DataBean.MessagesBean> {


    @Override
    public int getItemViewLayoutId() {
        return R.layout.jinxingriitem;
    }
    @Override
    public boolean isForViewType(LiuyanInfo.DataBean.MessagesBean item, int position) {
        // This is the exact opposite of MsgSendItemDelagate's check, so when both are registered
        // each message is drawn by only one of them.
        return item.getStatus() == 0;
    }

    @Override
    public void convert(ViewHolder holder, LiuyanInfo.DataBean.MessagesBean chatMessage, int position) {
        holder.setText(R.id.intrduce2, chatMessage.getMsg());
        holder.setText(R.id.ctime2, chatMessage.getCreate_time());
    }
}
