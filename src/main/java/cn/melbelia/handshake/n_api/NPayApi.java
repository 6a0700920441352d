package cn.melbelia.handshake.n_api;

import cn.melbelia.handshake.n_dto.NSkillApplyDto;

import com.library.http.JsonResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * In submitServer the language goes under "la", while the parameter named l_a is sent as
 * "itemLatitude". priceStar goes out as "exceptTime", and price_total as "myPrice". submitOrder
 * sends no "la" at all, and its coupon key is "couPonId", with case kept as written. The dinner
 * calls pass every field, language included, as a String, and a null String is left out of the
 * form.
 */
public interface NPayApi {

    /**
     * 提交技能申请
     *
     * @param sessionId    SessionId
     * @param la           语言
     * @param seriverId    技能serviceId
     * @param lon          经
     * @param lat          纬
     * @param content      备注
     * @param l_l          技能服务经
     * @param l_a          技能服务纬
     * @param l_address    技能地址
     * @param l_province   技能省
     * @param l_city       技能市
     * @param l_district   技能区
     * @param phone        联系手机号
     * @param priceStar    期望见面时间戳
     * @param price_total  期望价格
     * @param address      我的地址
     * @param province     我的省
     * @param city         我的市
     * @param district     我的区
     * @param paymentId    支付方式
     * @param userCouponId 优惠券id
     * @return JsonResult
     */
    @FormUrlEncoded
    @POST("api/server/submitServer.json")
    Call<JsonResult<NSkillApplyDto>> submitServer(
            @Field("sessionId") String sessionId,
            @Field("la") int la,
            @Field("serverId") int seriverId,
            @Field("longitude") double lon,
            @Field("latitude") double lat,
            @Field("content") String content,
            @Field("itemLongitude") double l_l,
            @Field("itemLatitude") double l_a,
            @Field("itemAddress") String l_address,
            @Field("itemProvince") String l_province,
            @Field("itemCity") String l_city,
            @Field("itemDistrict") String l_district,
            @Field("phone") String phone,
            @Field("exceptTime") long priceStar,
            @Field("myPrice") float price_total,
            @Field("address") String address,
            @Field("province") String province,
            @Field("city") String city,
            @Field("district") String district,
            @Field("paymentId") int paymentId,
            @Field("userCouponId") int userCouponId
    );


    /**
     * 预支付菜
     *
     * @param sessionId SessionId
     * @param orderId   合拍主订单orderId
     * @param itemIds   子订单id
     * @param paymentId 支付方式
     * @param coupounId 优惠券id
     * @return JsonResult
     */
    @FormUrlEncoded
    @POST("api/order/submitOrder.json")
    Call<JsonResult<String>> submitOrder(
            @Field("sessionId") String sessionId,
            @Field("orderId") int orderId,
            @Field("itemIds") String itemIds,
            @Field("paymentId") int paymentId,
            @Field("couPonId") int coupounId
    );

    /**
     * 提交饭局预订
     *
     * @param token     sessionId
     * @param count     参与人数
     * @param dinnerId  饭局Id
     * @param name      预订人名字
     * @param phone     预订人电话
     * @param mail      预订人邮箱
     * @param payMethod 预订人支付方式
     * @param needHelp  是否需要小助手 0 不需要
     * @param la        语言
     * @return JsonResult
     */
    @FormUrlEncoded
    @POST("api/dinnerOrder/submitOrder.json")
    Call<JsonResult<String>> submitDinnerOrder(
            @Field("sessionId") String token,
            @Field("joinNum") String count,
            @Field("dinnerId") String dinnerId,
            @Field("name") String name,
            @Field("phone") String phone,
            @Field("email") String mail,
            @Field("payMethod") String payMethod,
            @Field("isHelp") String needHelp,
            @Field("la") String la
    );

    /**
     * 获取预支付状态
     *
     * @param token    SessionId
     * @param dinnerId 饭局id
     * @param la       语言
     * @return JsonResult
     */
    @FormUrlEncoded
    @POST("api/dinnerOrder/paymentStatus.json")
    Call<JsonResult<Integer>> getDinnerOrderStatus(
            @Field("sessionId") String token,
            @Field("dinnerId") String dinnerId,
            @Field("la") String la
    );
}
