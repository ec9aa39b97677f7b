/*
 * Lists system notices (type 1) as plain rows of content and creation time, separated by dividers.
 * Item clicks do nothing, and its handleMessage(Message) ignores every message, while the
 * inherited MessageObj reload still applies.
 */
package com.talvitra.client.fragments.msg.msg;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talvitra.chengweixiaofang.R;
import com.talvitra.client.adapter.bean.FireNoticeInfo;
import com.talvitra.client.ui.DividerItemDecoration;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class SystemMsgFragment extends BaseMsgFragment {
    @Override
    public void onClick(View v) {

    }

    @Override
    public void loadData() {
        super.loadData();
        // Runs after super.loadData, because that is where recyclerView is assigned.
        recyclerView.addItemDecoration(new DividerItemDecoration(
                getContext(), LinearLayoutManager.VERTICAL));
    }

    @Override
    public String getFragmentTitle() {
        return null;
    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public int getType() {
        // Sent as the request type, so this list only holds system notices.
        return 1;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.system_item;
    }

    @Override
    protected void setItemView(ViewHolder holder, FireNoticeInfo.DataBean notice, int position) {
        // Rows use only the content and creation time, not the device info that the fire list
        // reads.
        holder.setText(R.id.desp_tv, notice.getContent());
        holder.setText(R.id.date_tv, notice.getCreate_time());
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void loadSuccess() {

    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        titleBar.setVisibility(View.GONE);
    }
}
