package cn.melbelia.handshake.api;

import cn.melbelia.handshake.dto.BannerDto;
import cn.melbelia.handshake.dto.BusinessListDto;
import cn.melbelia.handshake.dto.GetFastActListDto;
import cn.melbelia.handshake.dto.InsuranceDto;
import cn.melbelia.handshake.dto.OrderGetUserDetailDto;
import cn.melbelia.handshake.dto.OrderListInMainDto;
import cn.melbelia.handshake.dto.PayInfoDto;
import cn.melbelia.handshake.dto.PaymentTypeListDto;
import cn.melbelia.handshake.dto.ProjectDto;
import cn.melbelia.handshake.dto.TaskCommentDto;
import cn.melbelia.handshake.dto.UserIsBossPassDto;

import com.library.dto.EmptyDto;
import com.library.http.JsonResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TaskApi {

    /**
     * 发布老板订单
     *
     * @param itemPayType
     * @param couponId                 体验券id
     * @param itemName
     * @param itemIntroduce
     * @param itemAddress
     * @param itemLongitude
     * @param itemLatitude
     * @param itemStartTime            开始时间
     * @param itemApplicationEndtime   报名截止时间
     * @param itemJoinNum
     * @param itemAmount
     * @param itemTip
     * @param itemPersonCharge
     * @param itemPhone
     * @param itemSex
     * @param itemStartAge
     * @param itemEndAge
     * @param itemTimeType
     * @param itemTakingObject
     * @param itemTakingType
     * @param skills
     * @param insurances
     * @param userIds
     * @param groupIds
     * @return
     */
    @FormUrlEncoded
    @POST("api/n_fragment_home/addBossOrder.json")
    Call<JsonResult<String>> addBossOrder(
            @Field("payType") int itemPayType,
            @Field("couponId") String couponId,                   //体验券id
            @Field("itemName") String itemName,                //招聘标题
            @Field("itemIntroduce") String itemIntroduce,            //任务简介（介绍）
            @Field("itemAddress") String itemAddress,
            @Field("itemLongitude") String itemLongitude,
            @Field("itemLatitude") String itemLatitude,
            @Field("itemStartTime") long itemStartTime,              //开始时间
            @Field("itemApplicationEndtime") long itemApplicationEndtime, //报名截止时间
            @Field("itemJoinNum") int itemJoinNum,
            @Field("itemAmount") String itemAmount,                 //费用（金额）
            @Field("itemTip") String itemTip,
            @Field("itemPersonCharge") String itemPersonCharge,       //负责人/联系人
            @Field("itemPhone") String itemPhone,
            @Field("itemSex") String itemSex,              //性别
            @Field("itemStartAge") String itemStartAge,
            @Field("itemEndAge") String itemEndAge,
            @Field("itemTimeType") int itemTimeType,
            @Field("itemTakingObject") int itemTakingObject,
            @Field("itemTakingType") int itemTakingType,
            @Field("skills") String skills,
            @Field("insurances") String insurances,
            @Field("userIds") String userIds,
            @Field("groupIds") String groupIds);

    /**
     * 商家提交
     *
     * @param itemPayType
     * @param couponId
     * @param itemName
     * @param itemIntroduce
     * @param itemAddress
     * @param itemLongitude
     * @param itemLatitude
     * @param itemStartTime
     * @param itemApplicationEndtime
     * @param itemJoinNum
     * @param itemAmount
     * @param industries
     * @param sessionId
     * @return
     */
    @FormUrlEncoded
    @POST("api/n_fragment_home/addBusinessOrder.json")
    Call<JsonResult<String>> addBusinessOrder(
            @Field("payType") int itemPayType,
            @Field("couponId") String couponId,
            @Field("itemName") String itemName,
            @Field("itemIntroduce") String itemIntroduce,
            @Field("itemAddress") String itemAddress,
            @Field("itemLongitude") String itemLongitude,
            @Field("itemLatitude") String itemLatitude,
            @Field("itemStartTime") long itemStartTime,
            @Field("itemApplicationEndtime") long itemApplicationEndtime,
            @Field("itemJoinNum") int itemJoinNum,
            @Field("itemAmount") String itemAmount,
            @Field("industries") String industries,                //支持的业务
            @Field("sessionId") String sessionId);                    //inSessionId()

    /**
     * 招聘急活
     *
     * @param itemName               任务标题
     * @param itemIntroduce
     * @param itemAddress
     * @param itemLongitude
     * @param itemLatitude
     * @param itemStartTime          开始时间
     * @param itemJoinNum
     * @param itemTimeType
     * @param userIds
     * @param groupIds
     * @param faseAct                急活时间
     * @param paymentMethod          悬赏任务的pay
     * @param launchHXGroupId
     * @param launchGourpId
     * @return
     */
    @FormUrlEncoded
    @POST("api/n_fragment_home/addFastOrder.json")
    Call<JsonResult<String>> addFastOrder(
            @Field("itemName") String itemName,
            @Field("itemIntroduce") String itemIntroduce,
            @Field("itemAddress") String itemAddress,
            @Field("itemLongitude") String itemLongitude,
            @Field("itemLatitude") String itemLatitude,
            @Field("itemStartTime") long itemStartTime,
            @Field("itemJoinNum") int itemJoinNum,
            @Field("itemTimeType") int itemTimeType,
            @Field("userIds") String userIds,
            @Field("groupIds") String groupIds,
            @Field("faseAct") String faseAct,                  //急活时间
            @Field("paymentMethod") int paymentMethod,         //悬赏任务的pay
            @Field("launchHxGroupId") String launchHXGroupId,  //群聊的环信群id
            @Field("launchGourpId") String launchGourpId);  //群聊的我们的hx_group_info表中的id

    /**
     * 招聘附近的人
     *
     * @param itemName
     * @param itemIntroduce
     * @param itemAddress
     * @param itemLongitude
     * @param itemLatitude
     * @param itemStartTime
     * @param itemApplicationEndtime
     * @param itemJoinNum
     * @param itemPersonCharge
     * @param itemPhone
     * @param itemTimeType
     * @param itemTakingObject
     * @param itemTakingType
     * @param userIds
     * @param groupIds
     * @param paymentMethod            悬赏任务的pay
     * @param occupations
     * @return
     */
    @FormUrlEncoded
    @POST("api/n_fragment_home/addNearbyOrder.json")
    Call<JsonResult<String>> addNearbyOrder(
            @Field("itemName") String itemName,
            @Field("itemIntroduce") String itemIntroduce,
            @Field("itemAddress") String itemAddress,
            @Field("itemLongitude") String itemLongitude,
            @Field("itemLatitude") String itemLatitude,
            @Field("itemStartTime") long itemStartTime,
            @Field("itemApplicationEndtime") long itemApplicationEndtime,
            @Field("itemJoinNum") int itemJoinNum,
            @Field("itemPersonCharge") String itemPersonCharge,
            @Field("itemPhone") String itemPhone,
            @Field("itemTimeType") int itemTimeType,
            @Field("itemTakingObject") int itemTakingObject,
            @Field("itemTakingType") int itemTakingType,
            @Field("userIds") String userIds,
            @Field("groupIds") String groupIds,
            @Field("paymentMethod") int paymentMethod,
            @Field("occupations") String occupations);

    /**
     * 招聘家长订单
     *
     * @param itemPayType 支付方式
     * @param couponId    体验券id
     * @param itemNanme
     * @param itemIntroduce
     * @param itemAddress
     * @param itemLongitude
     * @param itemLatitude
     * @param itemStartTime
     * @param itemApplicationEndtime 报名截止时间
     * @param itemJoinNum
     * @param itemAmount
     * @param sessionId
     * @param itemPersonCharge       负责人/联系人
     * @param itemPhone
     * @param itemSex                性别
     * @param itemStartAge
     * @param itemEndAge
     * @param itemDuration           时长
     * @param itemDurationUnit
     * @param itemTimeType
     * @param itemTakingObject
     * @param itemTakingType
     * @param itemPromptTime
     * @param occupations            职业类型
     * @param insurances
     * @param userIds
     * @param groupIds
     * @return
     */
    @FormUrlEncoded
    @POST("api/n_fragment_home/addParentOrder.json")
    Call<JsonResult<String>> addParentOrder(
            @Field("payType") int itemPayType,
            @Field("couponId") String couponId,
            @Field("itemName") String itemNanme,
            @Field("itemIntroduce") String itemIntroduce,
            @Field("itemAddress") String itemAddress,
            @Field("itemLongitude") String itemLongitude,
            @Field("itemLatitude") String itemLatitude,
            @Field("itemStartTime") long itemStartTime,
            @Field("itemApplicationEndtime") long itemApplicationEndtime,
            @Field("itemJoinNum") int itemJoinNum,
            @Field("itemAmount") String itemAmount,
            @Field("sessionId") String sessionId,
            @Field("itemPersonCharge") String itemPersonCharge,
            @Field("itemPhone") String itemPhone,
            @Field("itemSex") String itemSex,
            @Field("itemStartAge") String itemStartAge,
            @Field("itemEndAge") String itemEndAge,
            @Field("itemDuration") int itemDuration,
            @Field("itemDurationUnit") int itemDurationUnit,
            @Field("itemTimeType") int itemTimeType,
            @Field("itemTakingObject") int itemTakingObject,
            @Field("itemTakingType") int itemTakingType,
            @Field("itemPromptTime") String itemPromptTime,
            @Field("occupations") String occupations,
            @Field("insurances") String insurances,
            @Field("userIds") String userIds,
            @Field("groupIds") String groupIds);

    /**
     * 招聘兼职打工
     *
     * @param itemPayType            支付方式
     * @param couponId               体验券id
     * @param itemName
     * @param info
     * @param itemAddress
     * @param itemLongitude
     * @param itemLatitude
     * @param itemStartTime
     * @param itemApplicationEndtime 报名截止时间
     * @param itemJoinNum
     * @param itemAmount
     * @param itemPhone
     * @param sessionId              inSessionId()
     * @return
     */
    @FormUrlEncoded
    @POST("api/n_fragment_home/addParttimeJobOrder.json")
    Call<JsonResult<String>> addParttimeJobOrder(
            @Field("payType") int itemPayType,
            @Field("couponId") String couponId,
            @Field("itemName") String itemName,               //标题
            @Field("itemIntroduce") String info,
            @Field("itemAddress") String itemAddress,
            @Field("itemLongitude") String itemLongitude,
            @Field("itemLatitude") String itemLatitude,
            @Field("itemStartTime") long itemStartTime,
            @Field("itemApplicationEndtime") long itemApplicationEndtime,
            @Field("itemJoinNum") int itemJoinNum,
            @Field("itemAmount") String itemAmount,         //费用（金额）
            @Field("itemPhone") String itemPhone,
            @Field("sessionId") String sessionId);                   //session

    /**
     * 招聘分销
     *
     * @param itemPayType
     * @param couponId
     * @param itemName
     * @param itemIntroduce
     * @param itemAddress
     * @param itemLongitude
     * @param itemLatitude
     * @param itemStartTime
     * @param itemApplicationEndtime
     * @param itemJoinNum
     * @param itemAmount
     * @param orderRecruitmentId
     * @param itemDiscount
     * @return
     */
    @FormUrlEncoded
    @POST("api/n_fragment_home/addPromotionOrder.json")
    Call<JsonResult<String>> addPromotionOrder(
            @Field("payType") int itemPayType,
            @Field("couponId") String couponId,
            @Field("itemName") String itemName,               //标题
            @Field("itemIntroduce") String itemIntroduce,
            @Field("itemAddress") String itemAddress,
            @Field("itemLongitude") String itemLongitude,
            @Field("itemLatitude") String itemLatitude,
            @Field("itemStartTime") long itemStartTime,
            @Field("itemApplicationEndtime") long itemApplicationEndtime,
            @Field("itemJoinNum") int itemJoinNum,
            @Field("itemAmount") String itemAmount,           //费用（金额）
            @Field("orderRecruitmentId") String orderRecruitmentId,
            @Field("itemDiscount") String itemDiscount);

    /**
     * 获取轮播图
     *
     * @return
     */
    @POST("api/index/getBanner.json")
    Call<JsonResult<List<BannerDto>>> getBanner();

    /**
     * 招聘类型列表
     *
     * @param la
     * @return
     */
    @FormUrlEncoded
    @POST("api/n_fragment_home/getBusinessList.json")
    Call<JsonResult<List<BusinessListDto>>> getBusinessList(@Field("la") String la);

    /**
     * 急活查询
     *
     * @param la
     * @return
     */
    @FormUrlEncoded
    @POST("api/n_fragment_home/getFastActList.json")
    Call<JsonResult<List<GetFastActListDto>>> getFastActList(@Field("la") String la);

    /**
     * 获取游戏订单列表
     *
     * @param hxId 环信群组id
     * @return
     */
    @FormUrlEncoded
    @POST("api/n_fragment_home/getGameOrderList.json")
    Call<JsonResult<List<OrderGetUserDetailDto.UserOrderProfileResultBean>>> getGameOrderList(@Field("hxGroupId") String hxId);

    @POST("api/n_fragment_home/getIndustryList.json")
    Call<JsonResult<List<ProjectDto>>> getIndustryList();

    /**
     * 保险
     *
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("api/index/getSystemInsurance.json")
    Call<JsonResult<List<InsuranceDto>>> getInsurance(@Field("type") int type);

    @POST("api/n_fragment_home/getOccupationList.json")
    Call<JsonResult<List<ProjectDto>>> getOccupationList();

    /**
     * Returns a paged list of evaluations for one order. pageNumber and pageSize are sent exactly
     * as given, with no default on this side, so callers must pass the numbering the server
     * expects. Both are ints, so both are always present in the body.
     */
    @FormUrlEncoded
    @POST("api/index/getOrderEvaluateList.json")
    Call<JsonResult<List<TaskCommentDto>>> getOrderEvaluateList(@Field("orderId") String orderId,
                                                                @Field("pageNumber") int pageNumber,
                                                                @Field("pageSize") int pageSize);

    /**
     * 获取支付方式列表
     *
     * @param la
     * @return
     */
    @FormUrlEncoded
    @POST("api/n_fragment_home/getPaymentTypeList.json")
    Call<JsonResult<List<PaymentTypeListDto>>> getPaymentTypeList(@Field("la") String la);

    /**
     * 判断用户通过商家认证
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/n_fragment_home/getUserIsBossPass.json")
    Call<JsonResult<UserIsBossPassDto>> getUserIsBossPass(@Field("sessionId") String sessionId);

    /**
     * The field key here is id, not userId or sessionId. The element type is the same nested
     * UserOrderProfileResultBean that getGameOrderList returns, so a change to that bean affects
     * both lists.
     */
    @FormUrlEncoded
    @POST("api/index/getUserOrderProfileList.json")
    Call<JsonResult<List<OrderGetUserDetailDto.UserOrderProfileResultBean>>> getUserOrderProfileList(@Field("id") String id,
                                                                                                     @Field("pageNumber") int pageNumber,
                                                                                                     @Field("pageSize") int pageSize);

    /**
     * Both searchOrder overloads post to the same path, and Java picks one by argument count and
     * types: eight arguments here, five below. Only this one sends orderType, itemTakingObject,
     * paymentMethod and vague. The ints are always in the body. Passing null for vague drops that
     * key entirely rather than sending an empty value.
     */
    @FormUrlEncoded
    @POST("api/index/searchOrder.json")
    Call<JsonResult<List<OrderListInMainDto>>> searchOrder(@Field("orderType") int orderType,
                                                           @Field("itemTakingObject") int itemTakingObject,
                                                           @Field("paymentMethod") int paymentMethod,
                                                           @Field("latitude") String latitude,
                                                           @Field("longitude") String longitude,
                                                           @Field("pageNumber") int pageNumber,
                                                           @Field("pageSize") int pageSize,
                                                           @Field("vague") String vague);

    /**
     * This five-argument search sends itemTimeType with the shared location and paging fields. It
     * sends none of the type, object, payment or keyword fields. Two overloads with the same
     * parameter types cannot coexist, so keep the two parameter lists distinct when adding fields
     * to either.
     */
    @FormUrlEncoded
    @POST("api/index/searchOrder.json")
    Call<JsonResult<List<OrderListInMainDto>>> searchOrder(@Field("itemTimeType") int itemTimeType,
                                                           @Field("latitude") String latitude,
                                                           @Field("longitude") String longitude,
                                                           @Field("pageNumber") int pageNumber,
                                                           @Field("pageSize") int pageSize);

    /**
     * 订单评价
     *
     * @param evaluateType
     * @param contextType
     * @param order_id             订单id
     * @param evaluateContext
     * @param evaluateId
     * @param replyType
     * @return
     */
    @FormUrlEncoded
    @POST("api/n_fragment_home/setEvaluate.json")
    Call<JsonResult<EmptyDto>> setEvaluate(@Field("evaluateType") int evaluateType,
                                           @Field("contextType") int contextType,
                                           @Field("orderId") String order_id,
                                           @Field("content") String evaluateContext,
                                           @Field("evaluateId") String evaluateId,
                                           @Field("replyType") int replyType);

    /**
     * 用钱包支付
     *
     * @param id 订单id
     * @return
     */
    @FormUrlEncoded
    @POST("api/n_fragment_home/toPayByWallet.json")
    Call<JsonResult<String>> toPayByWallet(@Field("id") String id);

    /**
     * 微信支付
     *
     * @param id 订单id
     * @return
     */
    @FormUrlEncoded
    @POST("api/n_fragment_home/toPayOrder.json")
    Call<JsonResult<PayInfoDto>> toPayOrder(@Field("id") String id);

    /**
     * 支付宝支付
     *
     * @param id 订单id
     * @return
     */
    @FormUrlEncoded
    @POST("api/n_fragment_home/toPayOrder.json")
    Call<JsonResult<String>> toPayOrderZFB(@Field("id") String id);

    /**
     * 查询订单状态
     *
     * @param id 订单id
     * @return
     */
    @FormUrlEncoded
    @POST("api/n_fragment_home/updateOrderCheckPay.json")
    Call<JsonResult<EmptyDto>> updateOrderCheckPay(@Field("orderId") String id,
                                                   @Field("payType") int payType);

}
