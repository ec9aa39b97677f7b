package com.talvitra.client.fragments.service;

import android.content.Intent;
import android.os.Bundle;

import com.talvitra.client.activitys.WanchengActivity;
import com.talvitra.client.adapter.bean.ServiceList;

public class ToevaluateFragment extends BaseServiceFragment {
    @Override
    public int getStatus() {
        return 2;
    }

    @Override
    public void onItemClick(int position) {
        ServiceList.DataBean item = datas.get(position);
        Bundle B = new Bundle();
        int uid = item.getId();
        String code = item.getCode();
        int bb = getStatus();
        String introude = item.getDesc();
        Intent intent = new Intent(getActivity(), WanchengActivity.class);
        B.putInt("uid", uid);
        B.putInt("status", bb);
        B.putString("code", code);
        B.putString("introud", introude);
        intent.putExtra("data",B);
        startActivity(intent);
    }
}
