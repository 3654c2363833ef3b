/*
 * Declares the Retrofit service contract for the app's backend: each abstract method maps to one
 * HTTP endpoint, resolved against the base URL of the Retrofit instance that creates the
 * implementation at runtime. GET methods send their arguments as query parameters. POST methods
 * mostly take a prebuilt okhttp3 RequestBody, which Retrofit sends unchanged with that body's own
 * content type, so callers must encode the form or multipart fields themselves. Every method
 * returns an RxJava 1 Observable of ApiResult, typed with a payload bean where the caller reads
 * data, or raw where only the outcome matters. No request is sent until the Observable is
 * subscribed. Many endpoints take the session token as a query parameter. takeMoney is overloaded:
 * the body version posts to api/memberwithdraw/apply, and the token-and-page version posts to
 * api/memberwithdraw/page, with its arguments in the query string rather than a body.
 */
package com.cd.fatsc.network;

import com.cd.fatsc.network.base.ApiResult;
import com.cd.fatsc.network.bean.AliyunVideoData;
import com.cd.fatsc.network.bean.BannerBean;
import com.cd.fatsc.network.bean.CreateOrderData;
import com.cd.fatsc.network.bean.HomePageData;
import com.cd.fatsc.network.bean.InterviewSignData;
import com.cd.fatsc.network.bean.JingDianBean;
import com.cd.fatsc.network.bean.LoginData;
import com.cd.fatsc.network.bean.MessageData;
import com.cd.fatsc.network.bean.MessageDetails;
import com.cd.fatsc.network.bean.MyAddData;
import com.cd.fatsc.network.bean.MyOrderData;
import com.cd.fatsc.network.bean.MyQunYanData;
import com.cd.fatsc.network.bean.MyQunYanDetailsData;
import com.cd.fatsc.network.bean.MySignUpData;
import com.cd.fatsc.network.bean.NewPersonBean;
import com.cd.fatsc.network.bean.NewPersonData;
import com.cd.fatsc.network.bean.NewsData;
import com.cd.fatsc.network.bean.NewsDetails;
import com.cd.fatsc.network.bean.NewsTabBean;
import com.cd.fatsc.network.bean.OrderDetails;
import com.cd.fatsc.network.bean.PayData;
import com.cd.fatsc.network.bean.PayWayBean;
import com.cd.fatsc.network.bean.QunTouData;
import com.cd.fatsc.network.bean.QunYanRecruitData;
import com.cd.fatsc.network.bean.RewardData;
import com.cd.fatsc.network.bean.RoleData;
import com.cd.fatsc.network.bean.RoleDetailsData;
import com.cd.fatsc.network.bean.ServiceCommentData;
import com.cd.fatsc.network.bean.ServiceStaffBean;
import com.cd.fatsc.network.bean.SignUpDetailsData;
import com.cd.fatsc.network.bean.SignUpListData;
import com.cd.fatsc.network.bean.SignUpResult;
import com.cd.fatsc.network.bean.SmsData;
import com.cd.fatsc.network.bean.SpotDetails;
import com.cd.fatsc.network.bean.TakeMoneyListData;
import com.cd.fatsc.network.bean.UpdateData;
import com.cd.fatsc.network.bean.UploadData;
import com.cd.fatsc.network.bean.UserBean;
import com.cd.fatsc.network.bean.UserRoleBean;
import com.cd.fatsc.network.bean.VRData;
import com.cd.fatsc.network.bean.VideoCommentData;
import com.cd.fatsc.network.bean.VideoData;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/*
 *  RetroFit API 通用API
 */

public interface IBaseApi {
    //登陆
    @POST("api/login/mobile")
    Observable<ApiResult<LoginData>> login(@Body RequestBody body);

    //获取短信验证码
    @GET("api/login/mobileCode")
    Observable<ApiResult<SmsData>> geSms(@Query("mobile") String mobile);

    //首页部分数据
    @GET("api/article/getInfoByCode")
    Observable<ApiResult<HomePageData>> getInfoByCode(@Query("code") String code);

    //版本更新
    @GET("api/index/checkVersion")
    Observable<ApiResult<UpdateData>> getVersion();

    //轮播图
    @GET("api/adv/getAdv")
    Observable<ApiResult<List<BannerBean>>> getBanner(@Query("code") String code);

    // 获取文章公共信息
    @GET("api/article/info")
    Observable<ApiResult<NewsDetails>> newsInfo(@Query("token") String token,
                                             @Query("id") int id);

    //更改用户基本信息
    @POST("api/member/modifyinfo")
    Observable<ApiResult> changeUserInfo(@Body RequestBody requestBody);

    //注销账号
    @POST("api/member/apply")
    Observable<ApiResult> deleteUser(@Body RequestBody requestBody);

    //上传文件
    @POST("api/upload/image")
    Observable<ApiResult<UploadData>> uploadImage(@Body RequestBody requestBody);

    //list列表

    @GET("api/member/getList")
    Observable<ApiResult<NewPersonData>> newPersonList(@Query("page") int page);

    //新人信息

    @GET("api/member/memberInfo")
    Observable<ApiResult<NewPersonBean>> newPersonDetails(@Query("auth_id") int auth_id);

    /***资讯列表***/

    //获取文章列表
    @GET("api/article/page")
    Observable<ApiResult<NewsData>> newsList(@Query("page") int page,
                                             @Query("class_id") int class_id);

    //VR文章列表
    @GET("api/article/vrpage")
    Observable<ApiResult<VRData>> vrList(@Query("page") int page);

    //获取文章分类
    @GET("api/article/category")
    Observable<ApiResult<List<NewsTabBean>>> newsTab();

    //获取文章评论列表
    @GET("api/comment/page")
    Observable<ApiResult<VideoCommentData>> commentList(
            @Query("token") String token,
            @Query("id") int id,
            @Query("type") int type,
            @Query("page") int page);

    //评论点赞/踩
    @POST("api/comment/praise")
    Observable<ApiResult> commentZan(@Body RequestBody requestBody);

    /**
     * Posts a new comment using a body the caller builds, like commentZan just above. The return
     * type is raw ApiResult with no payload bean bound, so a subscriber gets the response envelope
     * and no typed data. A caller that needs the new comment shown must fetch it again, for
     * example with commentList.
     */
    @POST("api/comment/add")
    Observable<ApiResult> comment(@Body RequestBody requestBody);

    //文章点赞
    @GET("api/article/praise")
    Observable<ApiResult> newsZan(@Query("token") String token,
                                  @Query("id") int id);

    //用户消息列表
    @GET("api/usermessage/page")
    Observable<ApiResult<MessageData>> userMessage(@Query("token") String token,
                                                   @Query("page") int page);

    //用户消息详情
    @GET("api/usermessage/info")
    Observable<ApiResult<MessageDetails>> messageDetails(@Query("id") int id);

    /***报名列表***/

    @POST("api/call/signin")
    Observable<ApiResult> confirmSign(@Body RequestBody requestBody);

    //选角列表
    @GET("api/call/page")
    Observable<ApiResult<RoleData>> roleList(@Query("type_id") int type_id,
                                             @Query("code") String code,
                                             @Query("page") int page);

    //群演列表
    @GET("api/call/cluster")
    Observable<ApiResult<QunTouData>> qunTouList(
            @Query("keywords") String keywords,
            @Query("page") int page);

    /**
     * The response is parsed into RoleData, the same bean roleList uses, so callers can reuse the
     * role-list handling for the listing filtered by cluster_id. Both parameters are primitive
     * ints and are therefore always sent. Retrofit omits a query parameter only when its value is
     * null, so a cluster_id of 0 still goes out as cluster_id=0 rather than being left off.
     */
    @GET("api/call/call_figurant")
    Observable<ApiResult<RoleData>> myQunYanSignList(
            @Query("cluster_id") int cluster_id,
            @Query("page") int page);

    //群眼演出招募列表
    @GET("api/call/call_figurant_enroll")
    Observable<ApiResult<QunYanRecruitData>> qunYanSignList(
            @Query("token") String token,
            @Query("call_id") int call_id,
            @Query("cluster_id") int cluster_id,
            @Query("page") int page);

    //群演招募录取
    @GET("api/call/pass")
    Observable<ApiResult> recruitPass(@Query("token") String token,
                                      @Query("id") int id);

    //群演招募拒绝
    @GET("api/call/nopass")
    Observable<ApiResult> recruitNoPass(@Query("token") String token,
                                        @Query("id") int id);

    //征召详情
    @GET("api/call/info")
    Observable<ApiResult<RoleDetailsData>> roleDetails(@Query("id") int id);

    //选角提交报名  会返回报名信息
    @POST("api/call/add")
    Observable<ApiResult<SignUpResult>> signUpRole(@Body RequestBody body);

    //报名列表
    @GET("api/call/enroll")
    Observable<ApiResult<SignUpListData>> signUpList(
            @Query("token") String token,
            @Query("keywords") String keywords,
            @Query("call_actor_id") int call_actor_id,
            @Query("type") int type,
            @Query("page") int page);

    //搜报名数据
    @GET("api/call/lists")
    Observable<ApiResult<MySignUpData>> mySignUp(
            @Query("token") String token,
            @Query("status") int status, //状态 0-待审核 1-进行中 2-已结束
            @Query("type") int type, //普通 0 群眼 1 群演
            @Query("page") int page);

    //我的面试通知
    @GET("api/call/sigin_lists")
    Observable<ApiResult<InterviewSignData>> interviewSignList(
            @Query("token") String token,
            @Query("status") int status, //状态 0-待面试 1-已面试
            @Query("page") int page);

    //报名详情
    @GET("api/call/enroll_detail")
    Observable<ApiResult<SignUpDetailsData>> signUpDetails(
            @Query("token") String token,
            @Query("apply_id") int id);

    //我的群演录取列表,也是报名列表数据
    @GET("api/call/figurant_list")
    Observable<ApiResult<MyQunYanData>> myQunYan(
            @Query("token") String token,
            @Query("keywords") String keywords,
            @Query("type") int type,
            @Query("page") int page);

    //我的群演录取列表详情
    @GET("api/call/figurantdetail")
    Observable<ApiResult<MyQunYanDetailsData>> myQunYanDetails(@Query("member_id") int id);

    //给群演投票
    @POST("api/call/vote")
    Observable<ApiResult> signUpVote(@Body RequestBody requestBody);


    /***我***/

    //我关注的视频
    @GET("api/video/myfollow")
    Observable<ApiResult<VideoData>> myFollow(@Query("token") String token,
                                              @Query("page") int page);

    //我分享的视频
    @GET("api/video/page")
    Observable<ApiResult<VideoData>> myShot(@Query("token") String token,
                                            @Query("status") int status, //视频状态 0-待审核 1-已发布 2-未通过
                                            @Query("page") int page);

    //我的订单列表
    @GET("api/order/lists")
    Observable<ApiResult<MyOrderData>> myOrder(@Query("token") String token,
                                               @Query("order_status") int order_status, //-1未付款 0待评价 1已评价 2已关闭
                                               @Query("page") int page);

    //我的订单详情
    @GET("api/order/detail")
    Observable<ApiResult<OrderDetails>> myOrderDetails(
            @Query("token") String token,
            @Query("order_id") int order_id);

    //佣金类型
    @GET("api/memberwithdraw/transferType")
    Observable<ApiResult<List<PayWayBean>>> takeMoneyType(@Query("token") String token);

    //提现/加提现记录
    @POST("api/memberwithdraw/apply")
    Observable<ApiResult> takeMoney(@Body RequestBody body);
    /**
     * 提现记录
    */
    @POST("api/memberwithdraw/page")
    Observable<ApiResult<TakeMoneyListData>> takeMoney(
            @Query("token") String token,
            @Query("page") int page);

    //获取钱包记录的详情类型
    @GET("api/member/reward")
    Observable<ApiResult<RewardData>> rewardList
    (@Query("token") String token,
     @Query("page") int page);

    //删除我贴的视频
    @GET("api/video/delete")
    Observable<ApiResult> deleteMyShot(@Query("token") String token,
                                       @Query("ids") String id);

    //我的广告
    @GET("api/spot/cart")
    Observable<ApiResult<MyAddData>> myAddList(@Query("token") String token,
                                               @Query("type") int type);

    //删除我的广告
    @GET("api/spot/delete")
    Observable<ApiResult> deleteMyAdd(@Query("token") String token,
                                      @Query("ids") String id);

    //添加申请贴广告
    @POST("api/spot/add")
    Observable<ApiResult> addDaiKan(@Body RequestBody body);

    //首页 视频点赞
    @GET("api/video/praise")
    Observable<ApiResult> videoZan(@Query("token") String token,
                                   @Query("id") int id);

    //试镜推荐视频 & 选角 台词贴条
    @GET("api/video/init")
    Observable<ApiResult<VideoData>> videoList(@Query("token") String token,
                                               @Query("id") int id, //台词贴条 id 选角 id
                                               @Query("spot_id") int spot_id, //贴条 spot_id
                                               @Query("code") String code, //台词贴条 tiaotiao
                                               @Query("type") int type);//选角 1 台词 -1

    //视频申请页面
    @POST("api/video/add")
    Observable<ApiResult> applyShot(@Body RequestBody body);

    //贴条推荐galley
    @GET("api/spot/lists")
    Observable<ApiResult<List<JingDianBean>>> searchJingDian(@Query("keywords") String keywords,
                                                             @Query("page") int page);

    //景点详情
    @GET("api/spot/info")
    Observable<ApiResult<SpotDetails>> spotInfo(@Query("id") int id);

    //首页 阿里云视频上传
    @POST("api/upload/aliyunVideo")
    Observable<ApiResult<AliyunVideoData>> aliyunVideo(@Body RequestBody body);

    // 获取个人信息
    @GET("api/member/info")
    Observable<ApiResult<UserBean>> userInfo(@Query("token") String token);

    /**
     * Uploads a video through the app's own server and returns the same UploadData bean as
     * uploadImage and uploadHeadImg, so all three can share one result handler. This differs from
     * aliyunVideo, which posts to a separate endpoint and returns AliyunVideoData. The caller must
     * build the RequestBody, including any multipart boundary, because Retrofit sends it as-is.
     */
    @POST("api/upload/video")
    Observable<ApiResult<UploadData>> uploadVideo(@Body RequestBody body);

    //获取个人身份
    @GET("api/role/page")
    Observable<ApiResult<List<UserRoleBean>>> userRoleList();


    //生成订单
    @POST("api/order/create")
    Observable<ApiResult<CreateOrderData>> createOrder(@Body RequestBody body);

    //上传用户头像
    @POST("api/upload/headimg")
    Observable<ApiResult<UploadData>> uploadHeadImg(@Body RequestBody body);

    // 更改姓名
    @POST("api/member/modifynickname")
    Observable<ApiResult> changeName(@Body RequestBody body);

    //修改生日
    @POST("api/member/modifybirthday")
    Observable<ApiResult> changeBirthday(@Body RequestBody body);

    //修改头像
    @POST("api/member/modifyheadimg")
    Observable<ApiResult> changeHeadImg(@Body RequestBody body);

    //认证
    @POST("api/memberauth/apply")
    Observable<ApiResult> ident(@Body RequestBody body);

    //支付订单
    @POST("api/pay/pay")
    Observable<ApiResult<PayData>> payOrder(@Body RequestBody body);

    //支付方式
    @GET("api/pay/type")
    Observable<ApiResult<List<PayWayBean>>> payWay();

    //评价订单
    @POST("api/order/evaluate")
    Observable<ApiResult> orderEvaluate(@Body RequestBody body);

    //服务评价列表
    @GET("api/service/page")
    Observable<ApiResult<ServiceCommentData>> serviceCommentList(
            @Query("service_id") int service_id,
            @Query("type") int type, //录像或制作
            @Query("page") int page);

    //录像师列表
    @GET("api/service/staffList")
    Observable<ApiResult<List<ServiceStaffBean>>> serviceStaffList(@Query("token") String token,
                                                                   @Query("company_id") int companyId);

    //录像师详情
    @GET("api/service/staffDetail")
    Observable<ApiResult<ServiceStaffBean>> serviceStaffDetail(@Query("id") int id);

    //公司列表
    @GET("api/service/companyList")
    Observable<ApiResult<List<ServiceStaffBean>>> serviceCompanyList(@Query("token") String token);

    //公司详情
    @GET("api/service/companyDetail")
    Observable<ApiResult<ServiceStaffBean>> serviceCompanyDetail(@Query("id") int id);


}
