package com.talvitra.client.fragments.service;

import android.content.Intent;
import android.os.Bundle;

import com.talvitra.client.activitys.JingxingActivity;
import com.talvitra.client.adapter.bean.ServiceList;

public class OnGoningFragment extends BaseServiceFragment {
    @Override
    public int getStatus() {
        return 1;
    }
    @Override
    public void onItemClick(int position) {
        ServiceList.DataBean item = datas.get(position);
        Bundle B = new Bundle();
        int uid = item.getId();
        String code = item.getCode();
        int bb = getStatus();
        String introude = item.getDesc();
        Intent intent = new Intent(getActivity(), JingxingActivity.class);
        B.putInt("uid", uid);
        B.putInt("status", bb);
        B.putString("code", code);
        B.putString("introud", introude);
        intent.putExtra("data",B);
        startActivity(intent);
    }
}
