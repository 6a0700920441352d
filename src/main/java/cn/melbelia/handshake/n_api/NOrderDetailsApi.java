package cn.melbelia.handshake.n_api;

import cn.melbelia.handshake.n_dto.MCreateGoupDto;
import cn.melbelia.handshake.n_dto.NAppVersionDto;
import cn.melbelia.handshake.n_dto.NDetailAbnormal;
import cn.melbelia.handshake.n_dto.NDetailCancel;
import cn.melbelia.handshake.n_dto.NDetailEvaluateTag;
import cn.melbelia.handshake.n_dto.NDetailServer;
import cn.melbelia.handshake.n_dto.NDetailSkillEdit;
import cn.melbelia.handshake.n_dto.NDetailWaitEvaluate;
import cn.melbelia.handshake.n_dto.NDetailWaitPass;
import cn.melbelia.handshake.n_dto.NDetailWaitServer;
import cn.melbelia.handshake.n_dto.NHomeData;
import cn.melbelia.handshake.n_dto.NPushDetailFinish;
import cn.melbelia.handshake.n_dto.NPushDetailWaitCancel;
import cn.melbelia.handshake.n_dto.NPushDetailWaitComment;
import cn.melbelia.handshake.n_dto.NPushDetailWaitJoin;
import cn.melbelia.handshake.n_dto.NPushDetailWaitServer;

import com.library.dto.EmptyDto;
import com.library.http.JsonResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NOrderDetailsApi {

    /**
     * 获取待接我的服务的详情
     *
     * @param l_a       语言
     * @param sessionId sessionId
     * @param orderId   订单Id
     * @return JsonResult
     */
    @FormUrlEncoded
    @POST("api/server/getServerOrderDetail.json")
    Call<JsonResult<NDetailServer>> getServerDetail(
            @Field("la") int l_a,
            @Field("sessionId") String sessionId,
            @Field("orderId") int orderId
    );

    /**
     * 确认完成某条服务
     *
     * @param l_a       语言
     * @param sessionId sessionId
     * @param orderId   订单Id
     * @return JsonResult
     */
    @FormUrlEncoded
    @POST("api/server/confirmComplete.json")
    Call<JsonResult<EmptyDto>> confirmCompleteServerDetail(
            @Field("la") int l_a,
            @Field("sessionId") String sessionId,
            @Field("orderId") int orderId
    );

    /**
     * 签到
     *
     * @param l_a       语言
     * @param sessionId sessionId
     * @param orderId   订单Id
     * @param longitude 经
     * @param latitude  纬
     * @param address   详细地址
     * @param province  省
     * @param city      市
     * @param dstrict   区
     * @return JsonResult
     */
    @FormUrlEncoded
    @POST("api/server/signIn.json")
    Call<JsonResult<EmptyDto>> signInServerDetail(
            @Field("la") int l_a,
            @Field("sessionId") String sessionId,
            @Field("orderId") int orderId,
            @Field("longitude") double longitude,
            @Field("latitude") double latitude,
            @Field("address") String address,
            @Field("province") String province,
            @Field("city") String city,
            @Field("dstrict") String dstrict
    );

    /**
     * 申请取消服务
     *
     * @param l_a       语言
     * @param sessionId sessionId
     * @param orderId   订单Id
     * @return JsonResult
     */
    @FormUrlEncoded
    @POST("api/server/applyCancelServer.json")
    Call<JsonResult<EmptyDto>> cancelServerDetail(
            @Field("la") int l_a,
            @Field("sessionId") String sessionId,
            @Field("orderId") int orderId
    );

    /**
     * 强制取消服务
     *
     * @param l_a       语言
     * @param sessionId sessionId
     * @param orderId   订单Id
     * @return JsonResult
     */
    @FormUrlEncoded
    @POST("api/server/remainCancelServer.json")
    Call<JsonResult<EmptyDto>> forceCancelServerDetail(
            @Field("la") int l_a,
            @Field("sessionId") String sessionId,
            @Field("orderId") int orderId
    );

    /**
     * 接受取消服务的请求
     *
     * @param l_a       语言
     * @param sessionId sessionId
     * @param orderId   订单Id
     * @param type      0同意取消，1拒绝取消
     * @return JsonResult
     */
    @FormUrlEncoded
    @POST("api/server/handleCancelServer.json")
    Call<JsonResult<EmptyDto>> agreeCancelDetail(
            @Field("la") int l_a,
            @Field("sessionId") String sessionId,
            @Field("orderId") int orderId,
            @Field("type") int type
    );

    /**
     * 接受申请服务的请求
     *
     * @param l_a       语言
     * @param sessionId sessionId
     * @param orderId   订单Id
     * @param longitude 经
     * @param latitude  纬
     * @param address   详细地址
     * @param province  省
     * @param city      市
     * @param dstrict   区
     * @param type      0同意服务，1不同意服务
     * @return JsonResult
     */
    @FormUrlEncoded
    @POST("api/server/agreeApply.json")
    Call<JsonResult<EmptyDto>> agreeApplyServerDetail(
            @Field("la") int l_a,
            @Field("sessionId") String sessionId,
            @Field("orderId") int orderId,
            @Field("longitude") double longitude,
            @Field("latitude") double latitude,
            @Field("address") String address,
            @Field("province") String province,
            @Field("city") String city,
            @Field("dstrict") String dstrict,
            @Field("type") int type
    );

    /**
     * 接受确认其他合拍者签到
     *
     * @param l_a       语言
     * @param sessionId sessionId
     * @param orderId   订单Id
     * @return JsonResult
     */
    @FormUrlEncoded
    @POST("api/server/confirmAttend.json")
    Call<JsonResult<EmptyDto>> confirmOtherSignServerDetail(
            @Field("la") int l_a,
            @Field("sessionId") String sessionId,
            @Field("orderId") int orderId
    );

    /**
     * 评价数据
     *
     * @param l_a       语言
     * @param sessionId sessionId
     * @param type      0是服务者评价，1是邀约者评价
     * @return JsonResult
     */
    @FormUrlEncoded
    @POST("api/order/evaluateValueList.json")
    Call<JsonResult<List<NDetailEvaluateTag>>> getEvaluateTags(
            @Field("la") int l_a,
            @Field("sessionId") String sessionId,
            @Field("type") int type
    );

    /**
     * 我的技能服务，评价
     *
     * @param l_a           语言
     * @param sessionId     sessionId
     * @param address       地址
     * @param province      省
     * @param city          市
     * @param dstrict       区
     * @param longitude     经
     * @param latitude      纬
     * @param startNum      分数
     * @param evaluateValue 评价标签
     * @param content       评价内容
     * @param anony         0实名，1匿名
     * @param orderId       服务项订单id
     * @return JsonResult
     */
    @FormUrlEncoded
    @POST("api/server/myOrderEvaluateServer.json")
    Call<JsonResult<EmptyDto>> pushMySkillEvaluate(
            @Field("la") int l_a,
            @Field("sessionId") String sessionId,
            @Field("address") String address,
            @Field("province") String province,
            @Field("city") String city,
            @Field("dstrict") String dstrict,
            @Field("longitude") double longitude,
            @Field("latitude") double latitude,
            @Field("startNum") float startNum,
            @Field("evaluateValue") String evaluateValue,
            @Field("content") String content,
            @Field("anony") int anony,
            @Field("orderId") int orderId
    );

    /**
     * 获取某个技能的详情
     *
     * @param l_a        语言
     * @param sessionId  sessionId
     * @param pageNumber 页码
     * @param pageSize   页容量
     * @param serverId   技能id
     * @param longitude  经
     * @param latitude   纬
     * @return JsonResult
     */
    @FormUrlEncoded
    @POST("api/server/getServerDetail.json")
    Call<JsonResult<NDetailSkillEdit>> getSkillDetail(
            @Field("la") int l_a,
            @Field("sessionId") String sessionId,
            @Field("pageNumber") int pageNumber,
            @Field("pageSize") int pageSize,
            @Field("serverId") int serverId,
            @Field("longitude") double longitude,
            @Field("latitude") double latitude
    );

    /**
     * 获取主页数据
     *
     * @param l_a       语言
     * @param longitude 经
     * @param latitude  纬
     * @param city      城市
     * @return JsonResult
     */
    @FormUrlEncoded
    @POST("api/index/supportOrder.json")
    Call<JsonResult<NHomeData>> getHomeData(
            @Field("la") int l_a,
            @Field("longitude") double longitude,
            @Field("latitude") double latitude,
            @Field("city") String city
    );

    //-------------------------我待接合的推送的服务---------------------------------------

    /**
     * 获取待接的合拍
     *
     * @param l_a         语言
     * @param sessionId   sessionId
     * @param orderItemId 服务子订单id
     * @return JsonResult
     */
    @FormUrlEncoded
    @POST("api/order/myStayByServerOrder.json")
    Call<JsonResult<NDetailWaitServer>> getOrderWaitServer(
            @Field("la") int l_a,
            @Field("sessionId") String sessionId,
            @Field("orderItemId") int orderItemId
    );

    /**
     * 合拍接单
     *
     * @param l_a         语言
     * @param sessionId   sessionId
     * @param orderItemId 服务子订单id
     * @param address     详细地址
     * @param province    省
     * @param city        市
     * @param dstrict     区
     * @param longitude   经
     * @param latitude    纬
     * @return JsonResult
     */
    @FormUrlEncoded
    @POST("api/order/myStayByServerSignOrder.json")
    Call<JsonResult<EmptyDto>> signUpMyJoin(
            @Field("la") int l_a,
            @Field("sessionId") String sessionId,
            @Field("orderItemId") int orderItemId,
            @Field("address") String address,
            @Field("province") String province,
            @Field("city") String city,
            @Field("dstrict") String dstrict,
            @Field("longitude") double longitude,
            @Field("latitude") double latitude
    );

    /**
     * 取消合拍
     *
     * @param l_a         语言
     * @param sessionId   sessionId
     * @param orderItemId 服务子订单id
     * @return JsonResult
     */
    @FormUrlEncoded
    @POST("api/order/myStayByServerCancelOrder.json")
    Call<JsonResult<EmptyDto>> cancelOrderWaitServer(
            @Field("la") int l_a,
            @Field("sessionId") String sessionId,
            @Field("orderItemId") int orderItemId
    );

    /**
     * 同意取消以及服务
     *
     * @param l_a         语言
     * @param sessionId   sessionId
     * @param orderItemId 服务子订单id
     * @return JsonResult
     */
    @FormUrlEncoded
    @POST("api/order/myStayByServerAgreeOrder.json")
    Call<JsonResult<EmptyDto>> agreeCancelOrderWaitServer(
            @Field("la") int l_a,
            @Field("sessionId") String sessionId,
            @Field("orderItemId") int orderItemId
    );

    /**
     * 不同意取消服务
     *
     * @param l_a         语言
     * @param sessionId   sessionId
     * @param orderItemId 服务子订单id
     * @return JsonResult
     */
    @FormUrlEncoded
    @POST("api/order/myStayByServerDisAgreeOrder.json")
    Call<JsonResult<EmptyDto>> disagreeCancelOrderWaitServer(
            @Field("la") int l_a,
            @Field("sessionId") String sessionId,
            @Field("orderItemId") int orderItemId
    );

    //-------------------------我推送的合拍，待合拍---------------------------------------

    /**
     * 获取待接之后的详情
     *
     * @param l_a       语言
     * @param sessionId sessionId
     * @param orderId   订单id
     * @return JsonResult
     */
    @FormUrlEncoded
    @POST("api/order/myServerMessageOrder.json")
    Call<JsonResult<NPushDetailWaitServer>> getMyPushOrderDetailWaitServer(
            @Field("la") int l_a,
            @Field("sessionId") String sessionId,
            @Field("orderId") int orderId
    );

    /**
     * 取消合拍
     *
     * @param l_a       语言
     * @param sessionId sessionId
     * @param orderId   订单id
     * @return JsonResult
     */
    @FormUrlEncoded
    @POST("api/order/myServerMessageCancelOrder.json")
    Call<JsonResult<EmptyDto>> cancelMyPushOrderWaitServer(
            @Field("la") int l_a,
            @Field("sessionId") String sessionId,
            @Field("orderId") int orderId
    );

    /**
     * 强制接单
     *
     * @param l_a         语言
     * @param sessionId   sessionId
     * @param orderItemId 服务订单id
     * @return JsonResult
     */
    @FormUrlEncoded
    @POST("api/order/myServerMessageForceSignOrder.json")
    Call<JsonResult<EmptyDto>> forceSignInMyPushOrderWaitServer(
            @Field("la") int l_a,
            @Field("sessionId") String sessionId,
            @Field("orderItemId") String orderItemId
    );

    /**
     * 同意取消待服务
     *
     * @param l_a         语言
     * @param sessionId   sessionId
     * @param orderItemId 服务订单id
     * @return JsonResult
     */
    @FormUrlEncoded
    @POST("api/order/myServerMessageAgreeCancelOrder.json")
    Call<JsonResult<EmptyDto>> agreeCancelMyPushOrderWaitServer(
            @Field("la") int l_a,
            @Field("sessionId") String sessionId,
            @Field("orderItemId") int orderItemId
    );

    /**
     * 拒绝取消待服务项
     *
     * @param l_a         语言
     * @param sessionId   sessionId
     * @param orderItemId 服务订单id
     * @return JsonResult
     */
    @FormUrlEncoded
    @POST("api/order/myServerMessageRefuseCancelOrder.json")
    Call<JsonResult<EmptyDto>> disagreeCancelMyPushOrderWaitServer(
            @Field("la") int l_a,
            @Field("sessionId") String sessionId,
            @Field("orderItemId") int orderItemId
    );

    /**
     * 合拍待服务签到
     *
     * @param l_a         语言
     * @param sessionId   sessionId
     * @param orderId     服务订单id
     * @param address     详细地址
     * @param province    省
     * @param city        市
     * @param dstrict     区
     * @param longitude   经
     * @param latitude    纬
     * @return JsonResult
     */
    @FormUrlEncoded
    @POST("api/order/myServerMessageSignOrder.json")
    Call<JsonResult<EmptyDto>> signInMyPushDetailWaitServer(
            @Field("la") int l_a,
            @Field("sessionId") String sessionId,
            @Field("orderId") int orderId,
            @Field("longitude") double longitude,
            @Field("latitude") double latitude,
            @Field("address") String address,
            @Field("province") String province,
            @Field("city") String city,
            @Field("dstrict") String dstrict
    );

    //-------------------------我推送的合拍，待支付，取消，异常---------------------------------------

    @FormUrlEncoded
    @POST("api/order/myStayByOrder.json")
    Call<JsonResult<NDetailWaitPass>> getOrderWaitPass(
            @Field("la") int l_a,
            @Field("sessionId") String sessionId,
            @Field("orderItemId") int orderItemId
    );

    /**
     * This one sends the sub-order id under the key "itemId", not "orderItemId" as
     * getOrderWaitPass does. Pass the same number, but keep the key as written.
     */
    @FormUrlEncoded
    @POST("api/order/myStayByOrderCancel.json")
    Call<JsonResult<EmptyDto>> cancelOrderWaitPass(
            @Field("la") int l_a,
            @Field("sessionId") String sessionId,
            @Field("itemId") int itemId
    );

    /**
     * Fetches detail by sub-order id under "orderItemId" and decodes the data into
     * NDetailAbnormal. The request is the same shape as getOrderWaitPass; only the path and the
     * response type differ.
     */
    @FormUrlEncoded
    @POST("api/order/myStayByServerByEndOrder.json")
    Call<JsonResult<NDetailAbnormal>> getOrderAbnormal(
            @Field("la") int l_a,
            @Field("sessionId") String sessionId,
            @Field("orderItemId") int orderItemId
    );

    /**
     * Also keyed by sub-order id under "orderItemId", with the data decoded into NDetailCancel.
     */
    @FormUrlEncoded
    @POST("api/order/myStayByServerByJoinCancelOrder.json")
    Call<JsonResult<NDetailCancel>> getOrderCancel(
            @Field("la") int l_a,
            @Field("sessionId") String sessionId,
            @Field("orderItemId") int orderItemId
    );

    /**
     * 评价某个用户
     *
     * @param l_a           语言
     * @param sessionId     sessionId
     * @param address       详细地址
     * @param province      省
     * @param city          市
     * @param dstrict       区
     * @param longitude     经
     * @param latitude      纬
     * @param number        分数
     * @param evaluateValue 评价标签
     * @param content       评价内容
     * @param anony         0实名，1匿名
     * @param orderItemId   服务子订单id
     * @return JsonResult
     */
    @FormUrlEncoded
    @POST("api/order/myStayByServerSignEvaluateOrder.json")
    Call<JsonResult<EmptyDto>> pushMyJoinEvaluate(
            @Field("la") int l_a,
            @Field("sessionId") String sessionId,
            @Field("address") String address,
            @Field("province") String province,
            @Field("city") String city,
            @Field("dstrict") String dstrict,
            @Field("longitude") double longitude,
            @Field("latitude") double latitude,
            @Field("number") float number,
            @Field("evaluateValue") String evaluateValue,
            @Field("content") String content,
            @Field("anony") int anony,
            @Field("orderItemId") int orderItemId
    );

    /**
     * Same form fields as pushMyJoinEvaluate, posted to a different path. It rates the single
     * sub-order named by orderItemId, whereas pushMyOrderAllEvaluate sends a main orderId. The
     * score goes under "number", not "startNum" as in pushMySkillEvaluate, and a float is
     * formatted with Float.toString: 4.5f is sent as "4.5" and 5f as "5.0". Per the sibling
     * comments, anony is 0 for real name and 1 for anonymous.
     */
    @FormUrlEncoded
    @POST("api/order/myServerMessageEvaluateSomeOneOrder.json")
    Call<JsonResult<EmptyDto>> pushMyOrderSingleEvaluate(
            @Field("la") int l_a,
            @Field("sessionId") String sessionId,
            @Field("address") String address,
            @Field("province") String province,
            @Field("city") String city,
            @Field("dstrict") String dstrict,
            @Field("longitude") double longitude,
            @Field("latitude") double latitude,
            @Field("number") float number,
            @Field("evaluateValue") String evaluateValue,
            @Field("content") String content,
            @Field("anony") int anony,
            @Field("orderItemId") int orderItemId
    );

    /**
     * 评价所有人
     *
     * @param l_a           语言
     * @param sessionId     sessionId
     * @param address       详细地址
     * @param province      省
     * @param city          市
     * @param dstrict       区
     * @param longitude     经
     * @param latitude      纬
     * @param number        分数
     * @param evaluateValue 评价标签
     * @param content       评价内容
     * @param anony         0实名，1匿名
     * @param orderId       主订单id
     * @return JsonResult
     */
    @FormUrlEncoded
    @POST("api/order/myServerMessageEvaluateAllOrder.json")
    Call<JsonResult<EmptyDto>> pushMyOrderAllEvaluate(
            @Field("la") int l_a,
            @Field("sessionId") String sessionId,
            @Field("address") String address,
            @Field("province") String province,
            @Field("city") String city,
            @Field("dstrict") String dstrict,
            @Field("longitude") double longitude,
            @Field("latitude") double latitude,
            @Field("number") float number,
            @Field("evaluateValue") String evaluateValue,
            @Field("content") String content,
            @Field("anony") int anony,
            @Field("orderId") int orderId
    );

    /**
     * Takes a sub-order id under "orderItemId" and decodes the data into NDetailWaitEvaluate.
     */
    @FormUrlEncoded
    @POST("api/order/myStayByServerByEvaluateOrder.json")
    Call<JsonResult<NDetailWaitEvaluate>> getOrderEvaluate(
            @Field("la") int l_a,
            @Field("sessionId") String sessionId,
            @Field("orderItemId") int orderItemId
    );

    /**
     * 我邀约待支付
     *
     * @param l_a       语言
     * @param sessionId sessionId
     * @param orderId   主订单id
     * @return JsonResult
     */
    @FormUrlEncoded
    @POST("api/order/myServerMessageConfirOrder.json")
    Call<JsonResult<EmptyDto>> confirmFinishMyPushOrder(
            @Field("la") int l_a,
            @Field("sessionId") String sessionId,
            @Field("orderId") int orderId
    );

    /**
     * Takes the main order id under "orderId", unlike the sub-order lookups above, and decodes the
     * data into NPushDetailWaitCancel.
     */
    @FormUrlEncoded
    @POST("api/order/myServerMessageCancelByOrder.json")
    Call<JsonResult<NPushDetailWaitCancel>> getMyPushOrderWaitCancel(
            @Field("la") int l_a,
            @Field("sessionId") String sessionId,
            @Field("orderId") int orderId
    );

    /**
     * 获取我推送的待评价的详情
     *
     * @param l_a       语言
     * @param sessionId sessionId
     * @param orderId   订单id
     * @return JsonResult
     */
    @FormUrlEncoded
    @POST("api/order/myServerMessageEvaluatedOrder.json")
    Call<JsonResult<NPushDetailWaitComment>> getMyPushOrderWaitComment(
            @Field("la") int l_a,
            @Field("sessionId") String sessionId,
            @Field("orderId") int orderId
    );

    /**
     * 强制取消待支付
     *
     * @param l_a       语言
     * @param sessionId sessionId
     * @param orderId   主订单id
     * @return JsonResult
     */
    @FormUrlEncoded
    @POST("api/order/remainCancelOrder.json")
    Call<JsonResult<EmptyDto>> forceCancelMyPushOrder(
            @Field("la") int l_a,
            @Field("sessionId") String sessionId,
            @Field("orderId") int orderId
    );

    /**
     * 获取我推送的已结束的详情
     *
     * @param l_a       语言
     * @param sessionId sessionId
     * @param orderId   订单id
     * @return JsonResult
     */
    @FormUrlEncoded
    @POST("api/order/myServerMessageEenddingOrder.json")
    Call<JsonResult<NPushDetailFinish>> getMyPushOrderFinish(
            @Field("la") int l_a,
            @Field("sessionId") String sessionId,
            @Field("orderId") int orderId
    );

    /**
     * 强制取消我参与的合拍
     *
     * @param l_a         语言
     * @param sessionId   sessionId
     * @param orderItemId 服务子订单id
     * @return JsonResult
     */
    @FormUrlEncoded
    @POST("api/order/myJoinRemainCancelOrder.json")
    Call<JsonResult<EmptyDto>> forceCancelMyJoinOrder(
            @Field("la") int l_a,
            @Field("sessionId") String sessionId,
            @Field("orderItemId") int orderItemId
    );

    //-------------------------我推送的合拍，待报名---------------------------------------

    /**
     * 获取待报名的详情
     *
     * @param l_a       语言
     * @param sessionId sessionId
     * @param orderId   订单id
     * @return JsonResult
     */
    @FormUrlEncoded
    @POST("api/order/mySigUpOrder.json")
    Call<JsonResult<NPushDetailWaitJoin>> getMyPushOrderDetailWaitJoin(
            @Field("la") int l_a,
            @Field("sessionId") String sessionId,
            @Field("orderId") int orderId
    );

    /**
     * 取消合拍
     *
     * @param l_a       语言
     * @param sessionId sessionId
     * @param orderId   订单Id
     * @return JsonResult
     */
    @FormUrlEncoded
    @POST("api/order/mySigUpOrderCancel.json")
    Call<JsonResult<EmptyDto>> cancelMyPushOrderWaitJoin(
            @Field("la") int l_a,
            @Field("sessionId") String sessionId,
            @Field("orderId") int orderId
    );

    /**
     * 获取app版本号
     *
     * @param type 1安卓，2ios
     * @return JsonResult
     */
    @FormUrlEncoded
    @POST("api/auths/isNotMandatory.json")
    Call<JsonResult<NAppVersionDto>> getAppVersionCode(
            @Field("type") String type
    );

    /**
     * 轮询我参与的订单状态
     *
     * @param l_a         语言
     * @param sessionId   sessionId
     * @param orderItemId 服务子订单
     * @return JsonResult
     */
    @FormUrlEncoded
    @POST("api/order/getMyPublishShowStatus.json")
    Call<JsonResult<Integer>> getMyJoinOrderStatus(
            @Field("la") int l_a,
            @Field("sessionId") String sessionId,
            @Field("orderItemId") int orderItemId
    );

    /**
     * 轮询我推送的订单状态
     *
     * @param l_a       语言
     * @param sessionId sessionId
     * @param orderId   订单id
     * @return JsonResult
     */
    @FormUrlEncoded
    @POST("api/order/getMyPublishOrderStatus.json")
    Call<JsonResult<Integer>> getMyPushOrderStatus(
            @Field("la") int l_a,
            @Field("sessionId") String sessionId,
            @Field("orderId") int orderId
    );

    /**
     * This status poll sends its id under the plain key "id", whereas the two polls above use
     * "orderItemId" and "orderId". The result is a boxed Integer, so unboxing it without a null
     * check throws if the data comes back null. The meaning of each status code is not defined
     * here.
     */
    @FormUrlEncoded
    @POST("api/server/getServerOrderStatus.json")
    Call<JsonResult<Integer>> getServerOrderStatus(
            @Field("la") int l_a,
            @Field("sessionId") String sessionId,
            @Field("id") int id
    );

    /**
     * 领取完组之后回调
     *
     * @param l_a       语言
     * @param sessionId sessionId
     * @param orderId   我推送主订单id
     * @return JsonResult
     */
    @FormUrlEncoded
    @POST("api/order/isCreateGroup.json")
    Call<JsonResult<MCreateGoupDto>> doCreateGroup(
            @Field("la") int l_a,
            @Field("sessionId") String sessionId,
            @Field("orderId") int orderId
    );

    /**
     * 领取完大群组之后
     *
     * @param l_a       语言
     * @param sessionId sessionId
     * @param orderId   我推送主订单id
     * @return JsonResult
     */
    @FormUrlEncoded
    @POST("api/order/isSecondCreateGroup.json")
    Call<JsonResult<MCreateGoupDto>> doSecondCreateGroup(
            @Field("la") int l_a,
            @Field("sessionId") String sessionId,
            @Field("orderId") int orderId
    );
}
