/*
 * Shows the details of the gateway whose id is stored in shared preferences. loadData takes the
 * TextViews from the binding, reads that id and calls requestData. requestData sends the id and a
 * token, and on success writes the serial code, id, join date, expiration time and a status label
 * into those views.
 */
package com.talvitra.client.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.talvitra.chengweixiaofang.R;
import com.talvitra.chengweixiaofang.databinding.FramentShebeixiaoxiBinding;
import com.talvitra.client.adapter.bean.IndexWgxqList;
import com.talvitra.client.http.CommonSubscriber;
import com.talvitra.client.http.RetrofitUtil;
import com.talvitra.client.http.SubscriberOnNextListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 网关详情的显示
 *
 */
public class WgXxFrament extends BaseFragment<FramentShebeixiaoxiBinding> {
/**
 * Read in loadData from the same preference file and key as the group list, with 0 as the default.
 */
private int gatewayId;
    private Map<String, List<IndexWgxqList.DataBean>> datas = new HashMap<>();
    private IndexWgxqList data;
private TextView tv_1;
private TextView tv_2;
private TextView tv_3;
private TextView tv_4;
private TextView tv_5;
private TextView tv_6;
@Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        titleBar.setVisibility(View.GONE);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void loadData() {

        tv_1 = bindingView.tv1;
        tv_2 = bindingView.tv2;
        tv_4 = bindingView.tv4;
    tv_5 = bindingView.tv5;
    tv_6 = bindingView.tv6;
        gatewayId = getActivity().getSharedPreferences("wcnm", Context.MODE_PRIVATE).getInt("wcnm", 0);
        // Logs the id that will be sent, including the default 0.
        Log.i("TAGwcnm",gatewayId+"");
        requestData();
}

    private void requestData() {
        final IndexWgxqList.Request param = new IndexWgxqList.Request();
        param.setGateway_id(gatewayId);
        //获得token
        param.setToken("YOUR_API_TOKEN");
        RetrofitUtil.getInstance().indexWgxqlist(param, new CommonSubscriber<IndexWgxqList>(new SubscriberOnNextListener<IndexWgxqList>() {
            @Override
            public void onSuccess(IndexWgxqList indexWgxqList) {
                Logger.json(indexWgxqList.toString());
                data = indexWgxqList;
                // The data object must be present in the response, because every field below is
                // read from it.
                int status = indexWgxqList.getData().getStatus();
                tv_1.setText("SN: "+indexWgxqList.getData().getSerial_code());
                tv_2.setText("ID: "+indexWgxqList.getData().getId());
                tv_5.setText("生产: "+indexWgxqList.getData().getJoin_date());
                tv_6.setText("到期: "+indexWgxqList.getData().getExpiration_time());
                // Statuses 1, 2 and 3 have labels. Any other value leaves tv_4 showing whatever it
                // already had.
                if (status == 1){
                    tv_4.setText("状态:"+"正常");
                }else if (status == 2){
                    tv_4.setText("状态:"+"续费");
                }else if (status == 3){
                    tv_4.setText("状态:"+"停用");
                }
            }

            // On failure the views keep their layout text and nothing is retried.
            @Override
            public void onFail(Throwable e) {

            }
        }, getActivity()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.frament_shebeixiaoxi;
    }

    @Override
    public String getFragmentTitle() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void handleMessage(Message mes) {

    }

}
