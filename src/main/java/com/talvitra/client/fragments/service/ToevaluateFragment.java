/*
 * Lists the sheets with status 2. A tap opens WanchengActivity with the same Bundle layout as the
 * other status fragments: keys uid, status, code and introud under the extra "data".
 */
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
        Bundle bundle = new Bundle();
        int sheetId = item.getId();
        String code = item.getCode();
        int status = getStatus();
        String introude = item.getDesc();
        Intent intent = new Intent(getActivity(), WanchengActivity.class);
        // The receiving activity must read these exact key spellings, including "introud".
        bundle.putInt("uid", sheetId);
        bundle.putInt("status", status);
        bundle.putString("code", code);
        bundle.putString("introud", introude);
        intent.putExtra("data",bundle);
        startActivity(intent);
    }
}
