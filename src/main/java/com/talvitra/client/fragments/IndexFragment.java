/*
 * Shows the home screen: a header with gateway and message counts and a pie chart of alarm, fault
 * and normal gateways, above a paged list of gateways. loadData inflates the header, wires
 * pull-to-refresh and starts the first request. requestData calls RetrofitUtil.getIndex; on
 * success it fills the chart and header for page 1, appends gateways to datas, and builds the
 * adapter chain once (MyAdapter inside HeaderAndFooterWrapper inside LoadMoreWrapper). The
 * isLoading flag is shared by refresh, load-more and RxBus message handling so that overlapping
 * requests are skipped, and currentpage decides whether the chart is redrawn.
 */
package com.talvitra.client.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bartoszlipinski.recyclerviewheader.RecyclerViewHeader;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.orhanobut.logger.Logger;
import com.talvitra.chengweixiaofang.R;
import com.talvitra.chengweixiaofang.databinding.FragmentIndexBinding;
import com.talvitra.client.activitys.Activity_WangguanShouye;
import com.talvitra.client.adapter.bean.IndexBean;
import com.talvitra.client.fragments.msg.msg.MessageObj;
import com.talvitra.client.http.CommonSubscriber;
import com.talvitra.client.http.RetrofitUtil;
import com.talvitra.client.http.SubscriberOnNextListener;
import com.talvitra.client.rx.RxBus;
import com.talvitra.client.utils.Utils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class IndexFragment extends BaseFragment<FragmentIndexBinding> implements SwipeRefreshLayout.OnRefreshListener {
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView recyclerView;
    /**
     * Backing list handed to MyAdapter by reference; it is cleared on refresh and appended to on
     * each successful response, so the wrappers only need notifyDataSetChanged.
     */
    private List<IndexBean.DataBean.GatewaysBean> datas = new ArrayList<>();
    private MyAdapter myAdapter;
    private RecyclerViewHeader handler;
    private View headView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private IndexBean indexBean;
    /**
     * User id read from shared preferences and sent with every index request.
     */
    private int id;
    private TextView t_dangqianxiaofangxx, shebeishuliang, wangguanshuuliang, dangqianshebeixx;
    private TextView yichangshebei, yichangwg;
    private PieChart pieChart;
    private SwipeRefreshLayout mRefreshLayout;
    protected Subscription subscription;
    private int gateway_id;
    /**
     * Page sent with the next request; only 1 and 2 are ever assigned, and a page-1 response also
     * redraws the pie chart and its center text.
     */
    private int currentpage = 1;
    private int count;

    private int quar1 = 1;
    /**
     * Field initializers run in order and count is still 0 here, so quar2 starts at 0; all three
     * slice values are overwritten from the report before getPieData is first called.
     */
    private int quar2 = count;
    private int quar3 = 2;

    private LoadMoreWrapper mLoadMoreWrapper;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    /**
     * True from requestData until onSuccess or onFail runs; refresh, bus messages and load-more
     * all check it before starting a request.
     */
    private boolean isLoading = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index;
    }

    @Override
    public String getFragmentTitle() {
        return "首页";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {
    }

    /**
     * Wraps MyAdapter so headView sits at adapter position 0; myAdapter and headView must already
     * be set when this runs.
     */
    private void initHeaderAndFooter() {
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper<>(myAdapter);
        mHeaderAndFooterWrapper.addHeaderView(headView);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void loadData() {

        // The header is inflated without a parent because it is attached to the list through
        // HeaderAndFooterWrapper, not through the fragment layout.
        headView = View.inflate(getActivity(), R.layout.index_header, null);
        t_dangqianxiaofangxx = (TextView) headView.findViewById(R.id.t_dangqianxiaofangxx);
        shebeishuliang = headView.findViewById(R.id.shebeizongshu);
        wangguanshuuliang = headView.findViewById(R.id.wangguuanshuliang);
        dangqianshebeixx = headView.findViewById(R.id.dangqianshebeixiaoxi);
        yichangshebei = headView.findViewById(R.id.yichangshebei);
        yichangwg = headView.findViewById(R.id.yichangwangguan);
        pieChart = headView.findViewById(R.id.piechart);


        swipeRefreshLayout = bindingView.refreshLayout;
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light, R.color.holo_orange_light, R.color.holo_red_light);
        // This anonymous listener, not the fragment's own onRefresh, is the one registered, so a
        // pull resets to page 1 and reloads.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull during an in-flight request only stops the spinner; the running request's
                // callbacks will update the list.
                if (isLoading) {
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    currentpage = 1;
                    // The list is emptied and the wrapper notified before the reload, so the
                    // RecyclerView does not keep positions pointing into the cleared list.
                    datas.clear();
                    if (mLoadMoreWrapper != null) {
                        mLoadMoreWrapper.notifyDataSetChanged();
                    }
                    requestData();
                }
            }
        });


        recyclerView = bindingView.syRecycler;
        pieChart.setExtraOffsets(10f, 5f, 5f, 5f);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Falls back to 1 when no id is stored under USER.
        id = getActivity().getSharedPreferences("USER", Context.MODE_PRIVATE).getInt("id", 1);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        requestData();
        // Subscribes to MessageObj events so pushed messages reload the page; the subscription is
        // released in onDestroy.
        initRx();
    }

    /**
     * 收到消息后重新加载首页数据
     *
     * @param msg
     */
    public void handleMessage(MessageObj msg) {
        // Same reset as a pull-to-refresh: skipped while a request is running, otherwise back to
        // page 1, empty list, fresh fetch.
        if (isLoading) {
            swipeRefreshLayout.setRefreshing(false);
        } else {
            currentpage = 1;
            datas.clear();
            if (mLoadMoreWrapper != null) {
                mLoadMoreWrapper.notifyDataSetChanged();
            }
            requestData();
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        myAdapter.notifyDataSetChanged();
        mRefreshLayout.setRefreshing(false);
    }

    // ======== MPAndroid 饼状图
    private void showChart(PieChart pieChart, PieData pieData) {
        // The hole radius is a percentage of the chart radius, leaving space for the center status
        // text.
        pieChart.setHoleRadius(65);
        pieChart.setDrawCenterText(true);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setDrawEntryLabels(true);
        pieChart.setUsePercentValues(false); //不显示成百分比
        pieChart.setDrawSliceText(false);
        pieChart.getDescription().setEnabled(false);
        pieChart.setRotationAngle(180); //饼的位置
        pieChart.setRotationEnabled(false); //旋转
        pieChart.setDrawCenterText(true);// 是否绘制中间的文字
        pieChart.setTouchEnabled(false); // 触摸事件
        pieChart.setTransparentCircleColor(getResources().getColor(com.yancy.imageselector.R.color.red));
        pieChart.setData(pieData);

        // #添加数据后执行
        Legend mLegend = pieChart.getLegend(); // 设置比例图
        // Styling applies to the legend entries that setData built from the three labelled slices.
        mLegend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        mLegend.setTextColor(getResources().getColor(R.color.tab_tv_normal));
        mLegend.setTextSize(13f);
        // Both axes animate over 1000 ms, which also redraws the chart with the new data.
        pieChart.animateXY(1000, 1000); //x轴和y轴的动画
    }

    /**
     * 饼状图数据
     *
     * @return
     */
    private PieData getPieData() {
        // Slice order fixes the color order below: alarm, fault, normal, paired with quar1, quar2
        // and quar3.
        ArrayList<String> xValues = new ArrayList<>();
        xValues.add("报警网关");
        xValues.add("故障网关");
        xValues.add("正常网关");
        ArrayList<PieEntry> yValues = new ArrayList<>();
        yValues.add(new PieEntry(quar1, xValues.get(0)));
        yValues.add(new PieEntry(quar2, xValues.get(1)));
        yValues.add(new PieEntry(quar3, xValues.get(2)));
        //y轴的集合
        PieDataSet pieDataSet = new PieDataSet(yValues, "");
        pieDataSet.setSliceSpace(5f); //设置个饼状图之间的距离
        ArrayList<Integer> colors = new ArrayList<>();
        // 饼图颜色
        colors.add(getResources().getColor(R.color.baojing)); //报警网关
        colors.add(getResources().getColor(R.color.shebei)); //故障网关
        colors.add(getResources().getColor(R.color.normal)); //正常网关
        pieDataSet.setColors(colors);
        // Values are not drawn on slices, so the counts appear only as slice sizes and in the
        // header texts.
        pieDataSet.setDrawValues(false);

        return new PieData(pieDataSet);
    }

    /**
     * 中间文字布局
     *
     * @return
     */
    private SpannableString generateCenterSpannableText() {
        // The string is 9 chars: 4 for the status label, a newline, then '100分'; the size span
        // covers index 4 to 9 (newline onward) and the green span the last 4 chars, '100分'.
        SpannableString s = new SpannableString("当前状态\n100分");
        s.setSpan(new RelativeSizeSpan(1.6f), 4, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(Color.GREEN), s.length() - 4, s.length(), 0);
        return s;
    }

    private SpannableString generateCenterSpannableTextError() {
        // This string is 7 chars, so the size span covers index 5 to 7, just '故障', while the color
        // span starts at 4 and also takes in the newline.
        SpannableString s = new SpannableString("当前状态\n故障");
        s.setSpan(new RelativeSizeSpan(1.6f), 5, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.shebei)), s.length() - 3, s.length(), 0);
        return s;
    }

    private void requestData() {
        // Set before the call so refresh or load-more triggers that arrive meanwhile are ignored.
        isLoading = true;
        IndexBean.Request param = new IndexBean.Request();
        param.setId(id);
        param.setPageNo(currentpage);
        Log.i("TAG", "" + (currentpage + 1));
        RetrofitUtil.getInstance().getIndex(param, new CommonSubscriber<>(new SubscriberOnNextListener<IndexBean>() {
            @Override
            public void onSuccess(IndexBean bean) {
                isLoading = false;
                swipeRefreshLayout.setRefreshing(false);
                indexBean = bean;
                // Only a page-1 response redraws the chart, so loading page 2 leaves the chart as
                // it was.
                if (currentpage == 1) {
                    count = indexBean.getData().getReport().getAgc();
                    quar1 = count; //报警网关
                    quar2 = indexBean.getData().getReport().getEgc(); //故障网关
                    // For example gc 10, agc 1 and egc 2 give slices of 1, 2 and 7.
                    quar3 = indexBean.getData().getReport().getGc() - quar1 - quar2; //正常网关数 = 网关总数 - 报警网关 - 故障网关
                    PieData mPieData = getPieData();
                    //设置饼状图中间圆圈的文字大小
                    pieChart.setCenterTextSizePixels(getResources().getDimension(R.dimen.x38));
                    showChart(pieChart, mPieData);
                    //根据返回的网关数量设置饼状图中间文字和颜色
                    if (count > 0) {
                        pieChart.setCenterTextColor(getResources().getColor(R.color.baojing));
                        pieChart.setCenterText("出现火情"); //设置饼状图中间圆圈的文字
                    } else if (quar2 > 0) {
                        pieChart.setCenterTextColor(getResources().getColor(R.color.shebei));
                        pieChart.setCenterText(generateCenterSpannableTextError());
                    } else {
                        pieChart.setCenterTextColor(getResources().getColor(com.yancy.imageselector.R.color.black));
                        pieChart.setCenterText(generateCenterSpannableText());
                    }
                }
                // Every page appends to the same list, which is why a pull clears it first; the
                // merged list then goes through Utils.removeDuplicateWithOrder before being shown.
                datas.addAll(indexBean.getData().getGateways());
                Utils.removeDuplicateWithOrder(datas);
                // setHeaderView reads indexBean, so it has to run after indexBean is assigned
                // above.
                setHeaderView();
                Logger.d("datas长度为：" + datas.size());
                if (mLoadMoreWrapper != null) {
                    // After page 2 the wrapper is given 0 in place of a loading layout; on any
                    // other page it keeps the default loading layout.
                    if (currentpage == 2) {
                        mLoadMoreWrapper.setLoadMoreView(0);
                    } else {
                        mLoadMoreWrapper.setLoadMoreView(R.layout.default_loading);
                    }
                    mLoadMoreWrapper.notifyDataSetChanged();
                } else {
                    // The first success builds the chain MyAdapter, header wrapper, load-more
                    // wrapper; later responses reuse it and only notify.
                    myAdapter = new MyAdapter(getActivity(), R.layout.item, datas);
                    initHeaderAndFooter();
                    mLoadMoreWrapper = new LoadMoreWrapper<>(mHeaderAndFooterWrapper);
                    mLoadMoreWrapper.setLoadMoreView(R.layout.default_loading);
                    mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            // The delayed task runs after 1000 ms and checks isLoading only then,
                            // so a request started during that second causes the load-more to be
                            // skipped.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isLoading) {
                                        // Load-more always asks for page 2, never a later page.
                                        currentpage = 2;
                                        requestData();
                                    }
                                }
                            }, 1000);
                        }
                    });
                    recyclerView.setAdapter(mLoadMoreWrapper);
                }
            }

            @Override
            public void onFail(Throwable e) {
                // On failure datas keeps what it had; clearing the flag lets the next pull or
                // load-more try again.
                swipeRefreshLayout.setRefreshing(false);
                isLoading = false;
            }
        }, getActivity()));
    }

    private void setHeaderView() {
        // Each label shows one report field; the abnormal-gateway label adds egc and agc as
        // numbers before the unit is appended, so 2 and 1 give '3台'.
        if (indexBean.getData().getReport() != null) {
            t_dangqianxiaofangxx.setText(indexBean.getData().getReport().getAnc() + "条");
            dangqianshebeixx.setText(indexBean.getData().getReport().getDnc() + "条");
            shebeishuliang.setText(indexBean.getData().getReport().getDc() + "个");
            wangguanshuuliang.setText(indexBean.getData().getReport().getGc() + "台");
            yichangshebei.setText(indexBean.getData().getReport().getOgc() + "个");
            yichangwg.setText(indexBean.getData().getReport().getEgc() + indexBean.getData().getReport().getAgc() + "台");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops RxBus events from calling handleMessage after the fragment is
        // destroyed.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    private void initRx() {

        subscription = RxBus.getDefault().toObservable(MessageObj.class)
                .subscribe(new Action1<MessageObj>() {
                    @Override
                    public void call(MessageObj message) {
                        handleMessage(message);
                    }
                });
    }

    /**
     * Binds one gateway row from GatewaysBean and its statistics; rows are recycled, so every
     * branch sets the status icon.
     */
    class MyAdapter extends CommonAdapter<IndexBean.DataBean.GatewaysBean> {
        public MyAdapter(Context context, int layoutId, List<IndexBean.DataBean.GatewaysBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final IndexBean.DataBean.GatewaysBean item, int position) {
            holder.setText(R.id.text_weizhi, item.getName());
            holder.setText(R.id.jg_num, item.getSafe_time());
            holder.setText(R.id.shebeitotal_num, item.getStatisticsDto().getDc() + "个");
            holder.setText(R.id.sbxx_num, item.getStatisticsDto().getDnc() + "条");
            holder.setText(R.id.xfxx_num, item.getStatisticsDto().getAnc() + "条");

            ImageView imageView1 = holder.getView(R.id.bunddle_fire);
            int fireCount = item.getStatisticsDto().getAdc(); //火警量
            int faultCount = item.getStatisticsDto().getEdc(); //故障量
            ((TextView) (holder.getView(R.id.text_weizhi))).setTextColor(0xFF333333);
            // Two or more fire events give the bonfire icon and a red name, exactly one gives the
            // fire icon, otherwise any fault gives the warning icon, else safe; fire 0 with fault
            // 3 shows warning.
            if (fireCount >= 2) {
                holder.setTextColor(R.id.text_weizhi, com.yancy.imageselector.R.color.red);
                ((TextView) (holder.getView(R.id.text_weizhi))).setTextColor(Color.RED);
                imageView1.setImageResource(R.mipmap.home_bonfire);
            } else if (fireCount == 1) {
                imageView1.setImageResource(R.mipmap.home_fire);
            } else if (faultCount > 0) {
                imageView1.setImageResource(R.mipmap.home_warning);
            } else {
                imageView1.setImageResource(R.mipmap.home_safe);
            }

            ImageView imageView = holder.getView(R.id.detial_jump);
            setOnClickListener(imageView);
            // The handler captures this row's item, so each row opens the gateway page with its
            // own id, serial code and name as extras.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), Activity_WangguanShouye.class);
                    String Wg_name = item.getName();
                    // gateway_id is also stored on the fragment, holding the last clicked gateway.
                    gateway_id = item.getId();
                    intent.putExtra("gateway_id", gateway_id);
                    intent.putExtra("gateway_code", item.getSerial_code());
                    intent.putExtra("Wg_name", Wg_name);
                    startActivity(intent);
                }
            });
        }
    }

}
