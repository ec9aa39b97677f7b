/*
 * Shows a paged, pull-to-refresh list of notices for the type a subclass returns from getType, and
 * leaves row layout, row binding and click handling to subclasses. loadData wires the refresh
 * layout and starts the first getNotice request. Each successful page is appended to datas and
 * advances pageNo. The first successful page builds the CommonAdapter wrapped in a
 * LoadMoreWrapper, and later pages only refresh it. isLoading is shared by pull-to-refresh,
 * bus-triggered reloads and load-more, so none of them starts a request while one is in flight. An
 * RxBus subscription made in onActivityCreated reloads from page one for each posted MessageObj,
 * and onDestroy releases it.
 */
package com.talvitra.client.fragments.msg.msg;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.talvitra.chengweixiaofang.R;
import com.talvitra.chengweixiaofang.databinding.FragmentFiremsgBinding;
import com.talvitra.client.adapter.bean.DealNoticeResponse;
import com.talvitra.client.adapter.bean.FireNoticeInfo;
import com.talvitra.client.fragments.BaseFragment;
import com.talvitra.client.http.CommonSubscriber;
import com.talvitra.client.http.RetrofitUtil;
import com.talvitra.client.http.SubscriberOnNextListener;
import com.talvitra.client.rx.RxBus;
import com.talvitra.client.utils.ToastUtil;
import com.talvitra.client.utils.Utils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public abstract class BaseMsgFragment extends BaseFragment<FragmentFiremsgBinding> {

    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView textView;
    /**
     * True from the moment getNotice sends a request until its success or failure callback runs.
     */
    private boolean isLoading = false;
    protected List<FireNoticeInfo.DataBean> datas = new ArrayList<>();
    /**
     * 1-based number of the next page to request; reset to 1 on reload and raised only after a
     * page arrives with non-null data.
     */
    protected int pageNo = 1;
    protected int pageSize = 10;
    private CommonAdapter<FireNoticeInfo.DataBean> mAdapter;
    /**
     * Stays null until the first successful page, and its nullness is how the other methods tell
     * whether the adapter chain exists yet.
     */
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Last successful response; setAdapter reads its page size to decide on the footer.
     */
    protected FireNoticeInfo responseBean;
    protected RecyclerView recyclerView;
    protected Subscription subscription;

    @Override
    public int getLayoutId() {

        return R.layout.fragment_firemsg;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        titleBar.setVisibility(View.GONE);
        // Subscribing here pairs with the unsubscribe in onDestroy.
        initRx();
    }




    @Override
    public void onClick(View v) {


    }

    @Override
    public void loadData() {
        // getNotice and handleMessage both use swipeRefreshLayout, so this method must run before
        // either of them.
        swipeRefreshLayout = bindingView.refreshLayout;
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright,
                R.color.holo_green_light, R.color.holo_orange_light,
                R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //do sth when refresh
                if (isLoading) {
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    datas.clear();
                    // notifyDataSetChanged dereferences mLoadMoreWrapper, so it is only called
                    // once the adapter has been built.
                    if (mLoadMoreWrapper != null) {
                        notifyDataSetChanged();
                    }
                    pageNo = 1;
                    getNotice();
                }
            }
        });

        recyclerView = bindingView.idRecyclerview;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        getNotice();
    }

    /**
     * Same reload from page one as pull-to-refresh, triggered by each MessageObj from the bus.
     */
    public  void handleMessage(MessageObj msg) {
        if (isLoading) {
            swipeRefreshLayout.setRefreshing(false);
        } else {
            datas.clear();
            if (mLoadMoreWrapper != null) {
                notifyDataSetChanged();
            }
            pageNo = 1;
            getNotice();
        }
    }

    private void getNotice() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("USER", Context.MODE_PRIVATE);
        // The user id comes from the "USER" preferences and falls back to 1 when no id is stored.
        int id = sharedPreferences.getInt("id", 1);
        // Pull-to-refresh stays disabled until one of the callbacks below re-enables it.
        swipeRefreshLayout.setEnabled(false);
        isLoading = true;
        FireNoticeInfo.Request param = new FireNoticeInfo.Request();
        param.setType(getType());

        param.setUser_id(id);
        param.setPageNo(pageNo);
        param.setPageSize(pageSize);
        RetrofitUtil.getInstance().notice_list(param, new CommonSubscriber<>(new SubscriberOnNextListener<FireNoticeInfo>() {
            @Override
            public void onSuccess(FireNoticeInfo noticeResponseBean) {
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setEnabled(true);
                isLoading = false;
                if (noticeResponseBean == null) {
                    ToastUtil.showShort(getActivity(), "数据请求失败");
                } else {
                    if (noticeResponseBean.getData() == null) {
                        ToastUtil.showShort(getActivity(), "数据请求失败");
                    } else {
                        // pageNo only advances here, so a response without data is followed by a
                        // request for the same page.
                        pageNo++;
                        responseBean = noticeResponseBean;
                        datas.addAll(responseBean.getData());
                        // Runs over the whole list after each append, not only over the new page.
                        Utils.removeDuplicateWithOrder(datas);
                        if (mLoadMoreWrapper != null) {
                            // A page shorter than pageSize is taken as the last one. With pageSize
                            // 10, 7 items hide the footer (layout 0), while exactly 10 items show
                            // it, and binding it requests the next page.
                            if (responseBean.getData().size() < pageSize) {
                                mLoadMoreWrapper.setLoadMoreView(0);// 没有更多数据时隐藏footerview
                            } else {
                                mLoadMoreWrapper.setLoadMoreView(R.layout.default_loading);// 有更多数据时显示
                                // footerview
                            }
                            notifyDataSetChanged();
                        } else {
                            // First successful page: the adapter chain is built here, and later
                            // pages only notify it.
                            setAdapter();
                        }

                        // Subclass hook, called only after datas and the list are updated.
                        loadSuccess();
                    }
                }
            }


            @Override
            public void onFail(Throwable e) {
                // datas and pageNo are left as they were, so the next refresh or load-more asks
                // for the same page again.
                Logger.d(e);
                isLoading = false;
                swipeRefreshLayout.setEnabled(true);
                swipeRefreshLayout.setRefreshing(false);
            }
        }, getActivity()));

    }

    protected void notifyDataSetChanged() {
        // The wrapper is the adapter attached to recyclerView, and mAdapter is only its inner
        // adapter.
        mLoadMoreWrapper.notifyDataSetChanged();
    }

    protected void setAdapter() {
        // The adapter is backed by the datas list itself, so changes to datas appear after the
        // next notify.
        mAdapter = new CommonAdapter<FireNoticeInfo.DataBean>(getContext(), getItemLayoutId(), datas) {
            @Override
            protected void convert(ViewHolder holder, FireNoticeInfo.DataBean notice, int position) {
                setItemView(holder, notice, position);

            }

        };

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position is passed on as given, and subclasses use it to index datas.
                BaseMsgFragment.this.onItemClick(view, holder, position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mLoadMoreWrapper = new LoadMoreWrapper<>(mAdapter);

        // Same footer rule as in getNotice, applied to the first page.
        if (responseBean.getData().size() < pageSize) {
            mLoadMoreWrapper.setLoadMoreView(0);// 没有更多数据时隐藏footerview
        } else {
            mLoadMoreWrapper.setLoadMoreView(R.layout.default_loading);// 有更多数据时显示
            // footerview
        }
        mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The load is deferred to a later turn of the looper, and isLoading is checked
                // then, so the footer binding again while a request is pending starts nothing.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isLoading) {
                            getNotice();
                        }

                    }
                });
            }
        });

        recyclerView.setAdapter(mLoadMoreWrapper);
    }

    /**
     * Sends the new status for one notice. On response code 0, it updates that item in place with
     * the status, the stored "name" as handler and the current time, then redraws without
     * reloading from the server. Failures are ignored.
     */
    protected void dealNotic(final FireNoticeInfo.DataBean item, final int status) {
        DealNoticeResponse.Request params = new DealNoticeResponse.Request();
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("USER", Context.MODE_PRIVATE);
        int id = sharedPreferences.getInt("id", 1);
        params.setUser_id(id);
        params.setId(item.getId());
        params.setStatus(status);
        RetrofitUtil.getInstance().deal_notice(params, new CommonSubscriber<>(new SubscriberOnNextListener<DealNoticeResponse>() {
            @Override
            public void onSuccess(DealNoticeResponse dealNoticeResponseBean) {
                // Any other response code leaves the item unchanged.
                if (dealNoticeResponseBean.getResp_code() == 0) {
                    item.setStatus(status);
                    FireNoticeInfo.DataBean.UserInfoBean userInfo = new FireNoticeInfo.DataBean.UserInfoBean();
                    SharedPreferences sharedPreferences = getActivity().getSharedPreferences("USER", Context.MODE_PRIVATE);
                    String name = sharedPreferences.getString("name", "");
                    userInfo.setName(name);
                    item.setUserInfo(userInfo);

                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String updatetime = simpleDateFormat.format(new Date());
                    item.setUpdate_time(updatetime);
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(Throwable e) {
            }
        }, getActivity()));
    }

    private void initRx() {
        // Each MessageObj posted on the bus calls handleMessage, which reloads from page one
        // unless a request is in flight.
        subscription = RxBus.getDefault().toObservable(MessageObj.class).subscribe(new Action1<MessageObj>() {
            @Override
            public void call(MessageObj message) {
                handleMessage(message);
            }
        });
    }

    /**
     * Row layout passed to CommonAdapter for every item.
     */
    protected abstract int getItemLayoutId();

    protected abstract void setItemView(ViewHolder holder, FireNoticeInfo.DataBean notice, int position);

    public abstract void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

    /**
     * Sent as the request's type, so it selects which notices the server returns.
     */
    public abstract int getType();
    public abstract void loadSuccess();

    @Override
    public void onDestroy() {
        super.onDestroy();
        //请关闭Rxbus监听事件
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

}
