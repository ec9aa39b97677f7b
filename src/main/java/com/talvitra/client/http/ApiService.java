/*
 * Declares the server's endpoints for Retrofit, which builds the implementation in RetrofitUtil.
 * Each path is relative to the base URL from Consts, and every call is a POST. Each method except
 * updataimage sends one request bean as a JSON body through the Gson converter and parses the JSON
 * reply into the paired response bean. Each method returns an Observable; with the RxJava call
 * adapter, the HTTP call runs only when something subscribes.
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

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

import rx.Observable;

public interface ApiService {
    /**
     * Posts a UserInfo.Request body; the reply is parsed into UserInfo.
     */
    @POST("login.cgi")
    Observable<UserInfo>login(@Body UserInfo.Request param);
    /**
     * Fire notice list; the request and reply types are both FireNoticeInfo.
     */
    @POST("notice_list.cgi")
    Observable<FireNoticeInfo>notice_list(@Body FireNoticeInfo.Request param);
    /**
     * Used by the service list fragments; the request carries a token, a user id and a status.
     */
    @POST("sheet_list.cgi")
    Observable<ServiceList>service_list(@Body ServiceList.Request param);
    /**
     * Posts to sheet_detail.cgi, and the reply is parsed as LiuyanInfo.
     */
    @POST("sheet_detail.cgi")
    Observable<LiuyanInfo>service_jinxing(@Body LiuyanInfo.Request param);
    @POST("index.cgi")//进入主页
    Observable<IndexBean>getIndex(@Body IndexBean.Request param);
    @POST("smscode.cgi")//获取验证码
    Observable<Yzm>yzm(@Body Yzm.Request param);
    @POST("contacts_list.cgi")//获取联系人列表
    Observable<LxRen>lxren(@Body LxRen.Request param);
    @POST("gateway_list.cgi")//我的网关
    Observable<WodeWgList>wodewg(@Body WodeWgList.Request param);
    @POST("user_guide.cgi")//网关指南
    Observable<Userguide>userguide(@Body Userguide.Request param);
    @POST("faults.cgi ") //故障记录
    Observable<ProblemWglist>problemwg(@Body ProblemWglist.Request param);
    @POST("gateway_detail.cgi")
    Observable<IndexWgxqList>indexwgList(@Body IndexWgxqList.Request param);
    /**
     * The group_list.cgi and indexById.cgi replies parse into GroupList and WangXq_list
     * respectively.
     */
    @POST("group_list.cgi")
    Observable<GroupList>groupList(@Body GroupList.Request param);
    @POST("indexById.cgi")
    Observable<WangXq_list>wangguanxqlist(@Body WangXq_list.Request param);
    @POST("modify.cgi")
    Observable<Modify>modify(@Body Modify.Request param);
    @POST("add_msg.cgi")
    Observable<AddMsg>add_msg(@Body AddMsg.Request param);
    /**
     * Multipart upload: each map entry becomes one part named by its key, with its RequestBody
     * giving the content and the media type.
     */
    @POST("upload_photos.cgi")
    @Multipart
    Observable<UpdataImage>updataimage(@PartMap Map<String, RequestBody> params );
    @POST("evaluate.cgi")
    Observable<Evaluate>evaluate(@Body Evaluate.Request param);
    /**
     * Replies with the same UpdataImage bean used by the upload, and its request type is
     * UpdataImage.Request.
     */
    @POST("add_sheet.cgi")
    Observable<UpdataImage>add_sheet(@Body UpdataImage.Request param);
    @POST("update_icon.cgi")
    Observable<UpdataTouxiang>updataicon(@Body UpdataTouxiang.Request param);
    /**
     * Posts to outfire.cgi with an Outfire.Request body.
     */
    @POST("outfire.cgi")
    Observable<Outfire>outfire(@Body Outfire.Request param);
    @POST("call.cgi")//火警拨打电话记录
    Observable<Call>call(@Body Call.Request param);
    @POST("device_detail ")//设备详情
    Observable<Device_detail>dicivice(@Body Device_detail.Request param);
    @POST("deal_notice.cgi")//处理报警记录
    Observable<DealNoticeResponse>deal_notice(@Body DealNoticeResponse.Request param);
    @POST("feedbak.cgi")//处理野外上报响应
    Observable<OutFireFeedBackResponse>outfirefeedback(@Body OutFireFeedBackResponse.Request param);
    @POST("device_notices.cgi")//处理设备报警记录
    Observable<Notice_list>divise_notice_list(@Body Notice_list.Request param);
    /**
     * Posts a DeviceAction.Request; RetrofitUtil.deviceAction wraps it.
     */
    @POST("device_action.cgi")
    Observable<DeviceAction>deviceAction(@Body DeviceAction.Request param);



}
