package cn.melbelia.handshake.api;

import cn.melbelia.handshake.dto.EvaluatorListDto;
import cn.melbelia.handshake.dto.MyActivityDto;
import cn.melbelia.handshake.dto.MyLauncherOrderDetailDto;
import cn.melbelia.handshake.dto.MyScheduleDto;
import cn.melbelia.handshake.dto.OrderGetUserDetailDto;
import cn.melbelia.handshake.dto.OrderInfoDto;
import cn.melbelia.handshake.dto.OrderListDto;
import cn.melbelia.handshake.dto.OrderUserDto;
import cn.melbelia.handshake.dto.PayInfoDto;

import com.library.dto.EmptyDto;
import com.library.http.JsonResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * toPayWXBreach and toPayZFBBreach send identical fields to api/index/toPayBreach.json and differ
 * only in the declared body type, PayInfoDto or String. The caller must pick the one whose type
 * matches the reply for the payType it sends, or the body fails to parse.
 */
public interface OrderApi {
    /**
     * 获取订单详情（支付）
     *
     * @param id     订单Id
     * @param locLng 经纬度
     * @param locLat
     * @return
     */
    @FormUrlEncoded
    @POST("api/index/getOrderDetail.json")
    Call<JsonResult<MyLauncherOrderDetailDto>> getOrderDetail(@Field("id") String id, @Field("locLng") double locLng, @Field("locLat") double locLat);

    /**
     * 查看与我相关的活动列表
     */
    @FormUrlEncoded
    @POST("api/n_fragment_home/getActivityList.json")
    Call<JsonResult<List<MyActivityDto>>> getActivityList(@Field("pageNumber") int pageNumber,
                                                          @Field("pageSize") int pageSize);

    /**
     * 发起者获取订单列表
     *
     * @param orderType   订单类型 1：应约工作 2：发布工作
     * @param orderStatus 1招募中，2进行中，3已完成
     * @return
     */
    @FormUrlEncoded
    @POST("api/n_fragment_home/getLaunchOrderList.json")//我发布的订单列表
    Call<JsonResult<List<OrderListDto>>> getLaunchOrderList(@Field("orderType") int orderType,
                                                            @Field("orderStatus") int orderStatus,
                                                            @Field("pageNumber") int pageNumber,
                                                            @Field("pageSize") int pageSize);

    /**
     * 参与者获取订单列表
     *
     * @param orderType   订单类型 1：应约工作 2：发布工作
     * @param orderStatus 1待选中，2.已招募，3进行中，4已完成
     * @return
     */
    @FormUrlEncoded
    @POST("api/n_fragment_home/getJoinOrderList.json")//我参与的订单列表
    Call<JsonResult<List<OrderListDto>>> getJoinOrderList(@Field("orderType") int orderType,
                                                          @Field("orderStatus") int orderStatus,
                                                          @Field("pageNumber") int pageNumber,
                                                          @Field("pageSize") int pageSize);

    /**
     * 我的日程
     */
    @FormUrlEncoded
    @POST("api/n_fragment_home/getSchedule.json")
    Call<JsonResult<List<MyScheduleDto>>> getSchedule(@Field("pageNumber") int pageNumber,
                                                      @Field("pageSize") int pageSize);

    /**
     * 保存老板密码
     *
     * @param bossPassword 密码
     * @return
     */
    @FormUrlEncoded
    @POST("api/n_fragment_home/saveBossPass.json")
    Call<JsonResult<EmptyDto>> saveBossPass(@Field("bossPassword") String bossPassword);

    /**
     * 获取订单详情（发布者）
     *
     * @param id     订单Id
     * @param locLng 经纬度
     * @param locLat
     * @return
     */
    @FormUrlEncoded
    @POST("api/index/getJoinOrderDetail.json")
    Call<JsonResult<MyLauncherOrderDetailDto>> getJoinOrderDetail(@Field("id") String id, @Field("locLng") double locLng, @Field("locLat") double locLat);

    /**
     * 取消报名
     *
     * @param id 订单Id
     * @return
     */
    @FormUrlEncoded
    @POST("api/n_fragment_home/cancelJionOrder.json")
    Call<JsonResult<EmptyDto>> cancelJionOrder(@Field("id") String id);

    /**
     * 取消订单
     *
     * @param id 订单Id
     * @return
     */
    @FormUrlEncoded
    @POST("api/n_fragment_home/cancelOrder.json")
    Call<JsonResult<EmptyDto>> cancelOrder(@Field("id") String id);

    /**
     * 关注工作
     *
     * @param id 订单Id
     * @return
     */
    @FormUrlEncoded
    @POST("api/index/foucusOrder.json")
    Call<JsonResult<EmptyDto>> foucusOrder(@Field("id") String id);

    /**
     * 取消关注工作
     *
     * @param id 订单Id
     * @return
     */
    @FormUrlEncoded
    @POST("api/index/unFoucusOrder.json")
    Call<JsonResult<EmptyDto>> unFoucusOrder(@Field("id") String id);

    /**
     * 应约支付
     *
     * @param id 订单id
     * @return
     */
    @FormUrlEncoded
    @POST("api/index/joinOrder.json")
    Call<JsonResult<String>> joinOrder(@Field("id") String id);

    /**
     * 保单支付
     *
     * @param payType  支付类型 1.微信 2.支付宝
     * @param buyPrice 购买价格
     * @return
     */
    @FormUrlEncoded
    @POST("api/index/paymentOfBreach.json")
    Call<JsonResult<String>> paymentOfInsurance(@Field("payType") int payType,
                                                @Field("buyPrice") String buyPrice);

    /**
     * 支付信息费（用于行家支付给发布者信息费）
     *
     * @param orderId  订单Id
     * @param buyPrice 购买价格
     * @param payType  支付类型 1.微信 2.支付宝
     * @return
     */
    @FormUrlEncoded
    @POST("api/n_fragment_home/paymentOfFee.json")
    Call<JsonResult<String>> paymentOfFee(@Field("orderId") String orderId,
                                          @Field("buyPrice") String buyPrice,
                                          @Field("payType") int payType);

    /**
     * 完成订单（目前用报名者）
     *
     * @param orderId 订单Id
     * @return
     */
    @FormUrlEncoded
    @POST("api/n_fragment_home/completeOrder.json")
    Call<JsonResult<EmptyDto>> completeOrder(@Field("orderId") String orderId);

    /**
     * 确认到达
     *
     * @param orderId 订单Id
     * @param userId  用户Id
     * @return
     */
    @FormUrlEncoded
    @POST("api/n_fragment_home/confirmArriva.json")
    Call<JsonResult<EmptyDto>> confirmArriva(@Field("orderId") String orderId,
                                             @Field("userId") String userId);

    /**
     * 获取评价排行榜列表
     *
     * @param orderId 订单Id
     * @param type    订单类型  1应约  2发布
     * @return
     */
    @FormUrlEncoded
    @POST("api/n_fragment_home/getEvaluatorList.json")
    Call<JsonResult<List<EvaluatorListDto>>> getEvaluatorList(@Field("orderId") String orderId,
                                                              @Field("type") int type);

    /**
     * 发送评价
     *
     * @param orderId       订单Id
     * @param evaluationSet 评价结果
     * @param type          订单类型  1应约  2发布
     * @return
     */
    @FormUrlEncoded
    @POST("api/n_fragment_home/sendEvaluate.json")
    Call<JsonResult<EmptyDto>> sendEvaluate(@Field("orderId") String orderId,
                                            @Field("evaluationSet") String evaluationSet,
                                            @Field("type") int type);

    /**
     * 开始活动
     *
     * @param id 活动id
     * @return
     */
    @FormUrlEncoded
    @POST("api/n_fragment_home/startOrderActivity.json")
    Call<JsonResult<EmptyDto>> startOrderActivity(@Field("id") String id);

    /**
     * 获取行家和安心卡用户位置
     *
     * @param id 订单id
     * @return
     */
    @FormUrlEncoded
    @POST("api/n_fragment_home/getOrderUserLoacation.json")
    Call<JsonResult<List<OrderUserDto>>> getOrderUserLoacation(@Field("id") String id, @Field("type") int type);

    /**
     * 动态提醒
     *
     * @param id 订单id
     * @return
     */
    @FormUrlEncoded
    @POST("api/n_fragment_home/remindPostDynamic.json")
    Call<JsonResult<EmptyDto>> remindPostDynamic(@Field("id") String id);

    /**
     * 是否继续等待接口
     *
     * @param id 订单 id
     * @return
     */
    @FormUrlEncoded
    @POST("api/n_fragment_home/isKeepWaiting.json")
    Call<JsonResult<EmptyDto>> isKeepWaiting(@Field("id") String id);


    /**
     * 支付赏金下单
     *
     * @param orderId  订单Id
     * @param buyPrice 购买价格
     * @param payType  支付类型 1.微信 2.支付宝
     * @return
     */
    @FormUrlEncoded
    @POST("api/n_fragment_home/paymentOfTip.json")
    Call<JsonResult<OrderInfoDto>> paymentOfTip(@Field("orderId") String orderId,
                                                @Field("buyPrice") String buyPrice,
                                                @Field("payType") int payType);

    /**
     * 违约金支付
     *
     * @param payType 支付类型 1.微信 2.支付宝
     * @param type    订单类型
     * @param orderId 订单id
     * @return
     */
    @FormUrlEncoded
    @POST("api/index/toPayBreach.json")
    Call<JsonResult<PayInfoDto>> toPayWXBreach(@Field("payType") int payType,
                                               @Field("type") int type,
                                               @Field("orderId") String orderId);

    /**
     * 违约金支付
     *
     * @param payType 支付类型 1.微信 2.支付宝
     * @param type    订单类型
     * @param orderId 订单id
     * @return
     */
    @FormUrlEncoded
    @POST("api/index/toPayBreach.json")
    Call<JsonResult<String>> toPayZFBBreach(@Field("payType") int payType,
                                            @Field("type") int type,
                                            @Field("orderId") String orderId);

    /**
     * 获取用户详情信息
     *
     * @param id 发布者或者报名者Id
     */
    @FormUrlEncoded
    @POST("api/index/getUserProfile.json")
    Call<JsonResult<OrderGetUserDetailDto>> getUserProfile(@Field("id") String id);

    /**
     * 通过老板密码获取订单列表
     *
     * @param bossPassword 老板密码
     */
    @FormUrlEncoded
    @POST("api/n_fragment_home/getBossOrderList.json")
    Call<JsonResult<List<OrderListDto>>> getBossOrderList(@Field("bossPassword") String bossPassword,
                                                          @Field("type") int type,
                                                          @Field("orderStatus") int orderStatus,
                                                          @Field("pageNumber") int pageNumber,
                                                          @Field("pageSize") int pageSize);


}
