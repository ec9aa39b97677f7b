/*
 * A RecyclerView adapter for chat message beans. It registers two delegates whose status checks
 * are complementary: status 0 goes to MsgComingItemDelagate and every other status to
 * MsgSendItemDelagate, so each item matches exactly one.
 */
package com.talvitra.client.activitys.adapter;

import android.content.Context;

import com.talvitra.client.adapter.bean.LiuyanInfo;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class ChatAdapterForRv extends MultiItemTypeAdapter<LiuyanInfo.DataBean.MessagesBean> {
    public ChatAdapterForRv(Context context, List<LiuyanInfo.DataBean.MessagesBean> datas) {
        super(context, datas);
        addItemViewDelegate(new MsgSendItemDelagate(context));
        addItemViewDelegate(new MsgComingItemDelagate());
    }
}
