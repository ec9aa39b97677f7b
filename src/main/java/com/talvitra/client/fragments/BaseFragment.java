/*
 * Base for tab pages: each subclass's own layout is wrapped under a shared TitleBar, and every
 * android.os.Message posted on RxBus is forwarded to the subclass through handleMessage. The
 * lifecycle fixes the order. The bus subscription opens in onCreate and closes in onDestroy. Views
 * are built in onCreateView. Only after onActivityCreated does the subclass get loadData and then
 * setListener.
 */
package com.talvitra.client.fragments;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.talvitra.chengweixiaofang.R;
import com.talvitra.chengweixiaofang.databinding.FragmentBaseBinding;
import com.talvitra.client.msg.IMsgHandler;
import com.talvitra.client.rx.RxBus;
import com.talvitra.client.ui.TitleBar;

import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.functions.Action1;

/**
 * fragment基类：标题栏titleBar在上，getLayoutId()的布局绑定到bindingView后放在下面
 */
public abstract class BaseFragment<SV extends ViewDataBinding> extends Fragment implements View.OnClickListener, IMsgHandler {

    /**
     * Set in onCreateView; it is null before that, so code that uses it must run from
     * onActivityCreated onward.
     */
    protected SV bindingView;
    protected TitleBar titleBar;
    private Subscription msgSubscription;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribing in onCreate means handleMessage can fire before onCreateView has set
        // bindingView, so subclasses must not assume views exist there.
        subscribeMessages();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentBaseBinding baseBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_base, container, false);
        // The child is inflated with the container as parent so its root gets that container's
        // layout params, but attachToRoot is false; the explicit addView on the next line is what
        // actually attaches it.
        bindingView = DataBindingUtil.inflate(inflater, getLayoutId(), baseBinding.container, false);
        baseBinding.container.addView(bindingView.getRoot());
        titleBar = baseBinding.titleBar;
        // 标签页没有返回
        titleBar.getLeftLayout().setVisibility(View.GONE);
        String title = getFragmentTitle();
        // A null or empty title hides the whole bar, not just its text.
        if (TextUtils.isEmpty(title)) {
            titleBar.setVisibility(View.GONE);
        } else {
            titleBar.setTitle(title);
        }
        return baseBinding.getRoot();
    }

    /**
     * 视图和所在activity都已创建后加载数据、设置监听
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // loadData runs before setListener, so listeners are attached only after data-driven views
        // are set up.
        loadData();
        setListener();
    }

    /**
     * 绑定点击事件（300毫秒内只响应第一次点击）
     */
    protected void setOnClickListener(final View view) {
        // throttleFirst passes the first click and drops any others for 300 ms; taps at 0, 100 and
        // 350 ms call onClick twice, at 0 and 350.
        RxView.clicks(view)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onClick(view);
                    }
                });
    }

    /**
     * RxBus发来的Message交给handleMessage
     */
    private void subscribeMessages() {
        // ofType keeps only Message instances; other objects posted on the bus never reach
        // handleMessage.
        msgSubscription = RxBus.getDefault()
                .toObservable(Message.class)
                .subscribe(new Action1<Message>() {
                    @Override
                    public void call(Message message) {
                        handleMessage(message);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null and unsubscribed checks let onDestroy run safely even if subscription never
        // happened.
        if (msgSubscription != null && !msgSubscription.isUnsubscribed()) {
            msgSubscription.unsubscribe();
        }
    }

    /**
     * @return 布局xml文件的资源id
     */
    public abstract int getLayoutId();

    /**
     * @return 标题栏文字，为空时不显示标题栏
     */
    public abstract String getFragmentTitle();

    /**
     * Called once per onActivityCreated, when bindingView is already inflated.
     */
    protected abstract void loadData();

    protected abstract void setListener();
}
