/*
 * Base for the app's screens. onCreate prepares the config file through IniUtils, inflates the
 * layout from getLayoutId into bindingView with data binding, subscribes to RxBus so each posted
 * Message reaches handleMessage, and only then calls doAction. This order lets subclasses read
 * bindingView inside doAction. onDestroy ends the bus subscription. onResume and onPause report
 * page timing to MobclickAgent. Subclasses supply the layout id, doAction, onClick and
 * handleMessage.
 */
package com.talvitra.client.activitys;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.jakewharton.rxbinding.view.RxView;
import com.umeng.analytics.MobclickAgent;
import com.talvitra.client.msg.IMsgHandler;
import com.talvitra.client.rx.RxBus;
import com.talvitra.client.utils.IniUtils;

import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.functions.Action1;

/**
 * activity基类，
 * 泛型简单理解就是让在程序运行的时候告诉我实现抽象类的对象具体是的part(什么东东)是什么
 */
public abstract class BaseActivity<SV extends ViewDataBinding> extends AppCompatActivity implements View.OnClickListener, IMsgHandler {

    /**
     * Set by initRx during onCreate and read by onDestroy, which unsubscribes it while it is still
     * active.
     */
    protected Subscription subscription;

    /*  为什要用泛型？
        泛型就是为来解决不同类型而生的，
        比如我现在继承了一个抽象类，在未实现改抽象类的时候我不知道类型，
        而我实现类时候直接赋值就可以知道具体的类型了
     */
    protected SV bindingView;//声明db文件对象

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IniUtils.createFile(this, getPackageName());//创建配置文件

        // getLayoutId()抽象方法没有的话就会报错，就是new 的实现类里面没有实现改方法报错
        // 实现声明变量的时候给其赋值
        bindingView = DataBindingUtil.setContentView(this, getLayoutId());
        //注册
        initRx();//执行注册方法
        // Must follow setContentView: if it ran earlier, bindingView would still be null when
        // subclasses read their views.
        doAction();//实例化xml中的控件，在写抽象类方法中定义好相关的定义方法
    }

    /**
     * 绑定点击事件（300毫秒内只响应第一次点击）
     *
     * @param view
     */
    protected void setOnClickListener(View view) {
        // throttleFirst passes a click and drops any others in the next 300 ms. For example, taps
        // at 0, 100 and 350 ms reach onClick at 0 and 350 ms.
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
     * RxBus监听
     */
    protected void initRx() {
        // Each activity instance keeps its own subscription here, so that its onDestroy can end
        // only that one.
        subscription = RxBus.getDefault()
                .toObservable(Message.class)
                .subscribe(new Action1<Message>() {
                               @Override
                               public void call(Message message) {
                                   handleMessage(message);
                               }
                           }
                );
    }

//--------------------------------------------以下是友盟数据统计别删除-----------------------------------------------

    /**
     * 当前界面可见是调用，统计打开时间
     */
    @Override
    public void onResume() {
        // The analytics start mark is recorded before the framework resume runs.
        MobclickAgent.onResume(this);
        super.onResume();
    }
    /**
     * 当前是界面不可见时调用
     */

    @Override
    public void onPause() {
        super.onPause();
        // The analytics end mark is recorded after the framework pause has run, pairing with the
        // call in onResume.
        MobclickAgent.onPause(this);
    }

//--------------------------------------------以上是友盟数据统计别删除-----------------------------------------------


//同上initRx（），取消注册
@Override
protected void onDestroy() {
    super.onDestroy();
    // The null check covers a destroy before initRx ran. The isUnsubscribed check skips a
    // subscription that has already ended.
    if (subscription != null && !subscription.isUnsubscribed()) {
        subscription.unsubscribe();
    }
}

//----------------------------------------------书写抽象方法----------------------------
    /**
     * 定义获取布局的抽象方法，
     * @return 返回布局xml文件的资源id
     */
    abstract public int getLayoutId();


    /**
     * 进行必要的实例化工作，事件绑定等
     *
     */
    abstract public void doAction();

//---------------------------------------------------------------------------------------------------

}
