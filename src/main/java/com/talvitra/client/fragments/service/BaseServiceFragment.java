/*
 * Shows a pull-to-refresh list of service sheets for one status, fetched from sheet_list.cgi. Each
 * subclass supplies the status number and decides what a tap on a row opens. loadData reads the
 * stored user id, wires the refresh layout and the recycler view, then calls requestData, which
 * posts the request and fills the list on the main thread. The adapter is built on the first
 * successful reply and refilled in place on later ones. The datas field is shared with subclasses,
 * which index it by the tapped adapter position, so it must stay the same list the adapter
 * displays.
 */
package com.talvitra.client.fragments.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talvitra.chengweixiaofang.R;
import com.talvitra.chengweixiaofang.databinding.FragmentOngoingBinding;
import com.talvitra.client.adapter.bean.ServiceList;
import com.talvitra.client.fragments.BaseFragment;
import com.talvitra.client.http.CommonSubscriber;
import com.talvitra.client.http.RetrofitUtil;
import com.talvitra.client.http.SubscriberOnNextListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseServiceFragment extends BaseFragment<FragmentOngoingBinding> {
    private int uid;
    private int status;
    private String code;
    private String introude ;
    /**
     * Rows of the latest reply. After any refill this points at the adapter's own list, so
     * subclass lookups by position match what is shown.
     */
    protected List<ServiceList.DataBean> datas = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Status number sent to the server with each request; the subclasses return 1, 2 or 3.
     */
    public abstract int getStatus();

    /**
     * Called with the adapter position of a tapped row; subclasses read datas at that same
     * position.
     */
    public abstract void onItemClick(int position);

    private RecyclerView recyclerView;
    private MyAdapter2 myadapter;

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
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("USER", Context.MODE_PRIVATE);

        // Stored user id from the USER preferences, falling back to 1 when no id has been saved.
        uid = sharedPreferences.getInt("id", 1);
        swipeRefreshLayout = bindingView.refreshLayout;
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright,R.color.holo_green_light,R.color.holo_orange_light,R.color.holo_red_light);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                        // Empties the list and redraws before refetching, so stale rows disappear
                        // while the request runs. The null check covers a pull before the first
                        // reply has built the adapter.
                        datas.clear();
                        if (myadapter!=null) {
                            myadapter.notifyDataSetChanged();

                        }
                        requestData();

            }
        });
        recyclerView = bindingView.idRecyclerview;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        requestData();
    }

    public void requestData() {
        ServiceList.Request param = new ServiceList.Request();
        param.setToken("u9wW65QSpiw=qfQFxCWut+VVQE1JMXrezA==");
        // Pairs the stored user id with this subclass's status, so the server is asked for only
        // that group of sheets.
        param.setUser_id(uid);
        param.setStatus(getStatus());
        RetrofitUtil.getInstance().service_list(param, new CommonSubscriber<ServiceList>(new SubscriberOnNextListener<ServiceList>() {
            @Override
            public void onSuccess(ServiceList serviceList) {
                // Stops the refresh spinner as soon as a reply arrives, before the rows are bound.
                swipeRefreshLayout.setRefreshing(false);
                datas = serviceList.getData();
                // First reply: the adapter is created over the returned list and the tap listener
                // is attached, which happens only once.
                if (myadapter == null) {
                    myadapter = new MyAdapter2(getActivity(), R.layout.layout_children, datas);
                    recyclerView.setAdapter(myadapter);
                    myadapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            BaseServiceFragment.this.onItemClick(position);
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // Returning false leaves long presses unhandled.
                            return false;
                        }
                    });
                } else {
                    // Later replies refill the adapter's list in place rather than replacing the
                    // adapter, so the recycler view stays wired to one adapter and one listener.
                    myadapter.getDatas().clear();
                    myadapter.getDatas().addAll(datas);
                    myadapter.notifyDataSetChanged();
                    // Points datas back at the adapter's list, so datas.get(position) in the
                    // subclasses reads the same row the user tapped.
                    datas = myadapter.getDatas();
                }
            }

            // A null context was passed to CommonSubscriber, so errors show no toast; the only
            // visible effect is stopping the spinner.
            @Override
            public void onFail(Throwable e) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }, null));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ongoing;
    }

    @Override
    public String getFragmentTitle() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void handleMessage(Message msg) {

    }

    /**
     * Binds each row's desc and create_time into the two text views of layout_children.
     */
    class MyAdapter2 extends CommonAdapter<ServiceList.DataBean> {
        public MyAdapter2(Context context, int layoutId, List<ServiceList.DataBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final ServiceList.DataBean order, int position) {
            holder.setText(R.id.tv_children, order.getDesc());
            holder.setText(R.id.tv_children2, order.getCreate_time());
        }
    }
}
