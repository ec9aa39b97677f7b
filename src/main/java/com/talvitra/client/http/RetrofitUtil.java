/*
 * Builds one Retrofit client and exposes a wrapper method for each ApiService endpoint. The
 * constructor configures OkHttp with a five-second connect timeout, the base URL from Consts, Gson
 * for bodies and RxJava for return types, then creates the ApiService proxy. Each public method
 * takes a request bean and a Subscriber, fetches the endpoint's Observable and passes both to
 * toSubscribe. toSubscribe runs the call off the main thread and delivers the results on it.
 * Callers obtain the object through getInstance, since the constructor is private.
 */
package com.talvitra.client.http;

import com.talvitra.client.adapter.bean.AddMsg;
import com.talvitra.client.adapter.bean.Call;
import com.talvitra.client.adapter.bean.DealNoticeResponse;
import com.talvitra.client.adapter.bean.DeviceAction;
import com.talvitra.client.adapter.bean.Device_detail;
import com.talvitra.client.adapter.bean.Evaluate;
import com.talvitra.client.adapter.bean.FireNoticeInfo;
import com.talvitra.client.adapter.bean.GroupList;
import com.talvitra.client.adapter.bean.IndexBean;
import com.talvitra.client.adapter.bean.IndexWgxqList;
import com.talvitra.client.adapter.bean.LiuyanInfo;
import com.talvitra.client.adapter.bean.LxRen;
import com.talvitra.client.adapter.bean.Modify;
import com.talvitra.client.adapter.bean.Notice_list;
import com.talvitra.client.adapter.bean.OutFireFeedBackResponse;
import com.talvitra.client.adapter.bean.Outfire;
import com.talvitra.client.adapter.bean.ProblemWglist;
import com.talvitra.client.adapter.bean.ServiceList;
import com.talvitra.client.adapter.bean.UpdataImage;
import com.talvitra.client.adapter.bean.UpdataTouxiang;
import com.talvitra.client.adapter.bean.UserInfo;
import com.talvitra.client.adapter.bean.Userguide;
import com.talvitra.client.adapter.bean.WangXq_list;
import com.talvitra.client.adapter.bean.WodeWgList;
import com.talvitra.client.adapter.bean.Yzm;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 网络请求工具类
 * 使用retrofit+rxjava进行网络交互,okhttp进行网络请求
 */
public class RetrofitUtil {
    /**
     * Once set, every later getInstance call reuses this object.
     */
    private static RetrofitUtil mInstance;
    private Retrofit mRetrofit;
    private ApiService mApiService;
    /**
     * In seconds, and applied to connecting only, so reads and writes keep OkHttp's default
     * timeouts.
     */
    public static final int DEFAULT_TIMEOUT = 5;
    private RetrofitUtil () {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        // Retrofit rejects a base URL without a trailing slash, so Consts.APP_HOST and any
        // app.host override must end in one.
        mRetrofit = new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(Consts.APP_HOST)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // ApiService proxy; every wrapper below calls through this one instance.
        mApiService = mRetrofit.create(ApiService.class);
    }
    public static RetrofitUtil getInstance() {
        // Creates the client on the first call; later calls return the stored object.
        if (mInstance == null) {
            synchronized (RetrofitUtil.class) {
                mInstance =  new RetrofitUtil();
            }
        }
        return mInstance;
    }

    /**
     * 请求在io线程执行,结果回到主线程
     */
    private <T> void toSubscribe(Observable<T> observable, Subscriber<T> subscriber) {
        // subscribeOn moves the HTTP call to the io pool. observeOn hands onNext, onError and
        // onCompleted to the main thread so listeners can touch views. Unsubscribing also happens
        // on io.
        observable.subscribeOn(Schedulers.io())
         .unsubscribeOn(Schedulers.io())
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe(subscriber);
    }

    /**
     * Posts the login body; the subscriber receives the UserInfo reply on the main thread.
     */
    public void login(UserInfo.Request param, Subscriber<UserInfo>subscriber){
        Observable<UserInfo> observable = mApiService.login(param);
        toSubscribe(observable,subscriber);
    }

    public void notice_list(FireNoticeInfo.Request param, Subscriber<FireNoticeInfo>subscriber) {
        Observable<FireNoticeInfo> observable = mApiService.notice_list(param);
        toSubscribe(observable,subscriber);
    }
    /**
     * Called by BaseServiceFragment.requestData with a CommonSubscriber; the ServiceList reply
     * arrives on the main thread.
     */
    public void service_list(ServiceList.Request param, Subscriber<ServiceList>subscriber) {
        Observable<ServiceList> observable = mApiService.service_list(param);
        toSubscribe(observable,subscriber);
    }

    /**
     * Sheet detail request; the reply is parsed as LiuyanInfo.
     */
    public void service_jinxing(LiuyanInfo.Request param, Subscriber<LiuyanInfo>subscriber) {
        Observable<LiuyanInfo> observable = mApiService.service_jinxing(param);
        toSubscribe(observable,subscriber);
    }

    public void getIndex(IndexBean.Request param, Subscriber<IndexBean>subscriber){
        Observable<IndexBean> observable = mApiService.getIndex(param);
        toSubscribe(observable,subscriber);
    }
    public void yzm(Yzm.Request param, Subscriber<Yzm>subscriber){
        Observable<Yzm> observable = mApiService.yzm(param);
        toSubscribe(observable,subscriber);
    }
    public void lxren(LxRen.Request param, Subscriber<LxRen>subscriber){
        Observable<LxRen> observable = mApiService.lxren(param);
        toSubscribe(observable,subscriber);
    }
    /**
     * Wraps ApiService.wodewg; the Java names differ, but the endpoint is gateway_list.cgi.
     */
    public void getwodewg(WodeWgList.Request param, Subscriber<WodeWgList>subscriber){
        Observable<WodeWgList> observable = mApiService.wodewg(param);
        toSubscribe(observable,subscriber);
    }
    public void userguide (Userguide.Request param, Subscriber<Userguide>subscriber){
        Observable<Userguide> observable = mApiService.userguide(param);
        toSubscribe(observable,subscriber);
    }
    /**
     * Wraps ApiService.problemwg for the faults endpoint.
     */
    public void problemlist(ProblemWglist.Request param, Subscriber<ProblemWglist>subscriber){
        Observable<ProblemWglist> observable = mApiService.problemwg(param);
        toSubscribe(observable,subscriber);

    }
    /**
     * Wraps ApiService.indexwgList, which posts to gateway_detail.cgi.
     */
    public void indexWgxqlist(IndexWgxqList.Request param, Subscriber<IndexWgxqList>subscriber){
        Observable<IndexWgxqList> observable = mApiService.indexwgList(param);
        toSubscribe(observable,subscriber);

    }
    /**
     * Posts to group_list.cgi; the reply parses into GroupList.
     */
    public void groupList(GroupList.Request param, Subscriber<GroupList>subscriber){
        Observable<GroupList> observable = mApiService.groupList(param);
        toSubscribe(observable,subscriber);
    }
    public void wangguanxqlist(WangXq_list.Request param, Subscriber<WangXq_list>subscriber){
        Observable<WangXq_list> observable = mApiService.wangguanxqlist(param);
        toSubscribe(observable,subscriber);
    }
    /**
     * Wraps ApiService.modify for modify.cgi.
     */
    public void modify(Modify.Request param, Subscriber<Modify>subscriber){
        Observable<Modify> observable = mApiService.modify(param);
        toSubscribe(observable,subscriber);
    }
    public void add_msg(AddMsg.Request param, Subscriber<AddMsg>subscriber){
        Observable<AddMsg> observable = mApiService.add_msg(param);
        toSubscribe(observable,subscriber);
    }
    /**
     * Multipart upload: the map is passed on unchanged, so the caller builds each part's
     * RequestBody and chooses its key.
     */
    public void updataimage(Map<String, RequestBody> params, Subscriber<UpdataImage>subscriber){
        Observable<UpdataImage> observable = mApiService.updataimage(params);
        toSubscribe(observable,subscriber);
    }
    public void evaluate(Evaluate.Request param, Subscriber<Evaluate>subscriber){
        Observable<Evaluate> observable = mApiService.evaluate(param);
        toSubscribe(observable,subscriber);
    }
    /**
     * Wraps ApiService.add_sheet; the reply type is UpdataImage, the same as for uploads.
     */
    public void addsheet(UpdataImage.Request param, Subscriber<UpdataImage>subscriber){
        Observable<UpdataImage> observable = mApiService.add_sheet(param);
        toSubscribe(observable,subscriber);
    }
    /**
     * Wraps ApiService.updataicon for update_icon.cgi.
     */
    public void upicon(UpdataTouxiang.Request params, Subscriber<UpdataTouxiang>subscriber){
        Observable<UpdataTouxiang> observable = mApiService.updataicon(params);
        toSubscribe(observable,subscriber);
    }
    public void outfire(Outfire.Request param, Subscriber<Outfire>subscriber){
        Observable<Outfire> observable = mApiService.outfire(param);
        toSubscribe(observable,subscriber);
    }
    /**
     * Posts to call.cgi with a Call.Request body.
     */
    public void call(Call.Request param, Subscriber<Call>subscriber){
        Observable<Call> observable = mApiService.call(param);
        toSubscribe(observable,subscriber);
    }
    /**
     * Wraps ApiService.dicivice for the device detail endpoint.
     */
    public void dicivice(Device_detail.Request param, Subscriber<Device_detail>subscriber){
        Observable<Device_detail> observable = mApiService.dicivice(param);
        toSubscribe(observable,subscriber);
    }
    /**
     * Posts to deal_notice.cgi; the reply bean is DealNoticeResponse.
     */
    public void deal_notice(DealNoticeResponse.Request param, Subscriber<DealNoticeResponse> subscriber){
        Observable<DealNoticeResponse> observable = mApiService.deal_notice(param);
        toSubscribe(observable,subscriber);
    }

    /**
     * Wraps ApiService.outfirefeedback, whose endpoint is feedbak.cgi.
     */
    public void outfirefeedback(OutFireFeedBackResponse.Request param, Subscriber<OutFireFeedBackResponse> subscriber){
        Observable<OutFireFeedBackResponse> observable = mApiService.outfirefeedback(param);
        toSubscribe(observable,subscriber);
    }

    /**
     * Wraps ApiService.divise_notice_list for device_notices.cgi.
     */
    public void divise_list(Notice_list.Request param, Subscriber<Notice_list> subscriber){
        Observable<Notice_list> observable = mApiService.divise_notice_list(param);
        toSubscribe(observable,subscriber);
    }

    /**
     * Posts to device_action.cgi; the request content is built by the caller.
     */
    public void deviceAction(DeviceAction.Request param, Subscriber<DeviceAction> subscriber){
        Observable<DeviceAction> observable = mApiService.deviceAction(param);
        toSubscribe(observable,subscriber);
    }
}
