/*
 * Retrofit service interface for the client's account, privacy, messaging, coupon, verification
 * and wallet endpoints, each declared as a form-url-encoded POST whose @Field parameters become
 * the body's keys. Every method returns an unexecuted Call, and nothing is sent until the caller
 * executes or enqueues it. Replies are decoded into JsonResult around a typed payload, with
 * EmptyDto where only the status matters. Most methods identify the user through a sessionId
 * field, but several send none, among them feedback, realNameAuthentication, setWithdrawAccount,
 * toWithdraw, the recharge calls and getUserFoucusList. Three methods (toRecharge, toWXRecharge
 * and toZFBRecharge) post identical field names to api/wallet/toRecharge.json, so picking one of
 * them only picks how the reply payload is decoded: BuildChargeListDto, PayInfoDto or a plain
 * String.
 */
package cn.melbelia.handshake.api;

import cn.melbelia.handshake.dto.AttendDto;
import cn.melbelia.handshake.dto.AuthenticationCenterDto;
import cn.melbelia.handshake.dto.BuildChargeListDto;
import cn.melbelia.handshake.dto.BussinessInfoDto;
import cn.melbelia.handshake.dto.ChildInfoDto;
import cn.melbelia.handshake.dto.CouponExchangeListDto;
import cn.melbelia.handshake.dto.GetPrivacyDto;
import cn.melbelia.handshake.dto.GroupProfileDto;
import cn.melbelia.handshake.dto.HelpCenterDto;
import cn.melbelia.handshake.dto.IdentityAuthInfoDto;
import cn.melbelia.handshake.dto.MessageDetailsDto;
import cn.melbelia.handshake.dto.MessageTitleListDto;
import cn.melbelia.handshake.dto.MyAppraiseDto;
import cn.melbelia.handshake.dto.MyCouponDto;
import cn.melbelia.handshake.dto.MyCreditDto;
import cn.melbelia.handshake.dto.MyWalletDto;
import cn.melbelia.handshake.dto.OrderGetUserDetailDto;
import cn.melbelia.handshake.dto.PayInfoDto;
import cn.melbelia.handshake.dto.PriceListDto;
import cn.melbelia.handshake.dto.UserDetailDto;
import cn.melbelia.handshake.dto.UserFoucusListDto;
import cn.melbelia.handshake.dto.WalletDetailDto;
import cn.melbelia.handshake.dto.WithDrawAccountDto;
import cn.melbelia.handshake.dto.WithdrawAccountListDto;
import cn.melbelia.handshake.dto.WithdrawOrderListDto;

import com.library.dto.EmptyDto;
import com.library.http.JsonResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit.create builds the implementation from these annotations, so each method's path and
 * field keys are the whole contract with the server, and renaming a Java method or parameter
 * changes nothing on the wire. Every path lacks a leading slash, so Retrofit resolves it relative
 * to the base URL's path. That only works when the configured base URL ends with a slash.
 */
public interface UserApi {

    /**
     * 关于我们
     *
     * @param la
     * @return
     */
    @FormUrlEncoded
    @POST("api/common/aboutUs.json")
    Call<JsonResult<String>> aboutUs(@Field("la") String la);

    /**
     * 隐私中心_设置
     *
     * @param sessionId inSessionId()
     * @param type      1：设置隐身状态；2：限制陌生人消息推送
     * @param status
     * @return
     */
    @FormUrlEncoded
    @POST("api/common/changeLoginOrPrivacy.json")
    Call<JsonResult<EmptyDto>> changeLoginOrPrivacy(@Field("sessionId") String sessionId,
                                                    @Field("type") int type,
                                                    @Field("status") int status);

    /**
     * 修改密码
     *
     * @param sessionId
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("api/common/changePassword.json")
    Call<JsonResult<EmptyDto>> changePassword(@Field("sessionId") String sessionId,
                                              @Field("password") String password);

    @FormUrlEncoded
    @POST("api/user/changePersonalData.json")
    Call<JsonResult<String>> changePersonalData(@Field("type") int type,
                                                @Field("nickname") String nickname,
                                                @Field("avatar") String avatar,
                                                @Field("sex") String sex,
                                                @Field("occupation") String occupation,
                                                @Field("hobby") String hobby,
                                                @Field("expertise") String expertise,
                                                @Field("address") String address);

    /**
     * 兑换优惠卷
     *
     * @param sessionId
     * @param orderCoupon 优惠卷对应类型
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/conversionCoupon.json")
    Call<JsonResult<String>> conversionCoupon(@Field("sessionId") String sessionId,
                                              @Field("id") String orderCoupon);

    /**
     * 兑换规则
     *
     * @param sessionId
     * @param la
     * @return
     */
    @FormUrlEncoded
    @POST("api/common/convertibilityRule.json")
    Call<JsonResult<String>> convertibilityRule(@Field("sessionId") String sessionId,
                                                @Field("la") String la);

    /**
     * 意见反馈
     *
     * @param names   字符串的拼接
     * @param content
     * @return
     */
    @FormUrlEncoded
    @POST("api/common/feedback.json")
    Call<JsonResult<EmptyDto>> feedback(
            @Field("image") String names,
            @Field("content") String content);


    /**
     * The Java name differs from the path authenticationCentre.json. The server sees only the path
     * string, so that string must stay as it is even if the method is renamed. Only sessionId is
     * sent, and the reply is decoded into AuthenticationCenterDto.
     */
    @FormUrlEncoded
    @POST("api/user/authenticationCentre.json")
    Call<JsonResult<AuthenticationCenterDto>> getAuthentication(@Field("sessionId") String sessionId);

    /**
     * 获取孩子信息
     *
     * @param sessionId
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/childInfo.json")
    Call<JsonResult<ChildInfoDto>> getChildInfo(@Field("sessionId") String sessionId);

    /**
     * Reads couponList.json into CouponExchangeListDto items. This is a separate endpoint and
     * payload type from myCoupon, which reads myCoupon.json into MyCouponDto, so the two lists
     * cannot be swapped without changing the decoded type. Only sessionId is sent; there is no
     * paging here, unlike the message and wallet-log lists.
     */
    @FormUrlEncoded
    @POST("api/user/couponList.json")
    Call<JsonResult<List<CouponExchangeListDto>>> getCouponList(@Field("sessionId") String sessionId);

    /**
     * Fetches the attendance records as a List of AttendDto for the session, while
     * toDailyAttendance posts the check-in itself and returns EmptyDto. A caller wanting the
     * updated list after checking in has to issue this call separately once that post completes.
     * The space between the closing angle brackets is legal Java and has no effect.
     */
    @FormUrlEncoded
    @POST("api/user/getDailyAttendanceList.json")
    Call<JsonResult<List<AttendDto>> > getDailyAttendanceList(@Field("sessionId") String sessionId);

    /**
     * 获取群信息
     *
     * @param hxGroupId
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/group/getGroupProfile.json")
    Call<JsonResult<GroupProfileDto>> getGroupProfile(@Field("hxGroupId") String hxGroupId);

    /**
     * Reads the stored identity data for the session into IdentityAuthInfoDto. Submission goes
     * through realNameAuthentication, which posts the keys name and idCard and sends no sessionId,
     * so the two calls differ in how the user is identified in the body.
     */
    @FormUrlEncoded
    @POST("api/user/getIdentityAuthInfo.json")
    Call<JsonResult<IdentityAuthInfoDto>> getIdentityAuthInfo(@Field("sessionId") String sessionId);

    /**
     * 消息中心_消息详情
     *
     * @param mesId
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/getMessageDetails.json")
    Call<JsonResult<MessageDetailsDto>> getMessageDetails(@Field("mesId") String mesId);

    /**
     * 消息列表
     *
     * @param sessionId
     * @param pageNumber
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/getMessageTitleList.json")
    Call<JsonResult<List<MessageTitleListDto>>> getMessageTitleList(@Field("sessionId") String sessionId,
                                                                    @Field("pageNumber") int pageNumber,
                                                                    @Field("pageSize") int pageSize);

    /**
     * 获取用户详情
     *
     * @param sessionId inSessionId()
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/getPersonalData.json")
    Call<JsonResult<UserDetailDto>> getPersonalData(@Field("sessionId") String sessionId);

    /**
     * 获取手机号
     *
     * @param sessionId
     * @return
     */
    @FormUrlEncoded
    @POST("api/common/changePhone.json")
    Call<JsonResult<String>> getPhoneNumber(@Field("sessionId") String sessionId);

    /**
     * 获取购买价格列表
     *
     * @param sessionId
     * @return
     */
    @FormUrlEncoded
    @POST("api/wallet/getPriceList.json")
    Call<JsonResult<PriceListDto>> getPriceList(@Field("sessionId") String sessionId);


    /**
     * 获取隐私中心获取登录状态和隐身状态
     *
     * @param sessionId
     * @return
     */
    @FormUrlEncoded
    @POST("api/common/getPrivacy.json")
    Call<JsonResult<GetPrivacyDto>> getPrivacy(@Field("sessionId") String sessionId);

    /**
     * 获取用户信息
     *
     * @param hxId
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/friends/getInfoBuyHxId.json")
    Call<JsonResult<OrderGetUserDetailDto>> getUserByhxid(@Field("hxId") String hxId);

    /**
     * Takes a userId rather than a sessionId, so the caller chooses whose evaluations to page
     * through. pageNumber and pageSize are sent as plain ints with no check here, and their base
     * and limits are the server's to decide. The path sits under api/n_fragment_home rather than
     * api/user, unlike most profile reads in this interface. The missing spaces after the
     * annotations are only formatting.
     */
    @FormUrlEncoded
    @POST("api/n_fragment_home/getUserEvaluateList.json")
    Call<JsonResult<List<MyAppraiseDto>>> getUserEvaluateList(@Field("userId")String userId,
                                                              @Field("pageNumber")int pageNumber,
                                                              @Field("pageSize") int pageSize);

    /**
     * 获取关注列表
     *
     * @param pageNumber
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/getUserFoucusList.json")
    Call<JsonResult<List<UserFoucusListDto>>> getUserFoucusList(@Field("pageNumber") int pageNumber,
                                                                @Field("pageSize") int pageSize);

    /**
     * 获取钱包信息
     *
     * @param sessionId
     * @return
     */
    @FormUrlEncoded
    @POST("api/wallet/getWallet.json")
    Call<JsonResult<MyWalletDto>> getWallet(@Field("sessionId") String sessionId);

    /**
     * 获取钱包详细信息
     *
     * @param sessionId
     * @param pageNumber
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("api/wallet/getWalletLogList.json")
    Call<JsonResult<List<WalletDetailDto>>> getWalletLogList(@Field("sessionId") String sessionId,
                                                             @Field("pageNumber") int pageNumber,
                                                             @Field("pageSize") int pageSize);

    /**
     * 获取提现账户
     *
     * @param sessionId
     * @param la
     * @return
     */
    @FormUrlEncoded
    @POST("api/wallet/getWithdrawAccount.json")
    Call<JsonResult<WithdrawAccountListDto>> getWithdrawAccount(@Field("sessionId") String sessionId,
                                                                @Field("la") String la);

    /**
     * The method name, the path getbusinessInfo.json and the DTO BussinessInfoDto each spell the
     * word differently. Only the path string reaches the server, so the Java names can be changed
     * freely, but editing the path would point the call at another endpoint.
     */
    @FormUrlEncoded
    @POST("api/user/getbusinessInfo.json")
    Call<JsonResult<BussinessInfoDto>> getbussinessInfo(@Field("sessionId") String sessionId);

    /**
     * Posts only sessionId to myCredit.json and decodes the reply into MyCreditDto. As with the
     * other read calls here, a failed or rejected request still arrives through the returned Call,
     * so status handling happens wherever the call is executed.
     */
    @FormUrlEncoded
    @POST("api/user/myCredit.json")
    Call<JsonResult<MyCreditDto>> getmyCredit(@Field("sessionId") String sessionId);

    /**
     * 帮助中心
     *
     * @param la
     * @return
     */
    @FormUrlEncoded
    @POST("api/common/helpCenter.json")
    Call<JsonResult<List<HelpCenterDto>>> helpCenter(@Field("la") String la);

    /**
     * 帮助中心详情
     *
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("api/common/helpCenterView.json")
    Call<JsonResult<String>> helpCenterView(@Field("id") String id);

    /**
     * 获取验证码
     *
     * @param phone
     * @param msgType 验证码类型
     */
    @FormUrlEncoded
    @POST("api/common/msg.json")
    Call<JsonResult<EmptyDto>> msg(@Field("phone") String phone,
                                   @Field("msgType") int msgType);

    /**
     * 我的优惠卷
     *
     * @param sessionId
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/myCoupon.json")
    Call<JsonResult<List<MyCouponDto>>> myCoupon(@Field("sessionId") String sessionId);

    /**
     * 实名认证
     *
     * @param realname 真实姓名
     * @param idCode   身份证号
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/realNameAuthentication.json")
    Call<JsonResult<EmptyDto>> realNameAuthentication(@Field("name") String realname,
                                                      @Field("idCard") String idCode);

    /**
     * 移除指纹密码
     *
     * @param sessionId
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/removeFingermarkToken.json")
    Call<JsonResult<EmptyDto>> removeFingermarkToken(@Field("sessionId") String sessionId);

    /**
     * 保存指纹密码
     *
     * @param sessionId
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/saveFingermarkToken.json")
    Call<JsonResult<EmptyDto>> saveFingermarkToken(@Field("sessionId") String sessionId);

    /**
     * 设置提现账户
     *
     * @param type        1.微信  2.支付宝
     * @param account     账户
     * @param accountName 账户名
     * @return
     */
    @FormUrlEncoded
    @POST("api/wallet/setWithdrawAccount.json")
    Call<JsonResult<WithDrawAccountDto>> setWithdrawAccount(@Field("type") int type,
                                                            @Field("account") String account,
                                                            @Field("name") String accountName);

    /**
     * 商业认证
     *
     * @param sessionId
     * @param businessName
     * @param businessPhone
     * @param businessMainProject
     * @param businessLicense
     * @param businessProductPicture
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/storeAuthentication.json")
    Call<JsonResult<EmptyDto>> storeAuthentication(@Field("sessionId") String sessionId,
                                                   @Field("businessName") String businessName,
                                                   @Field("businessPhone") String businessPhone,
                                                   @Field("businessMainProject") String businessMainProject,
                                                   @Field("businessLicense") String businessLicense,
                                                   @Field("businessProductPicture") String businessProductPicture);

    /**
     * 每日签到
     *
     * @param sessionId inSessionId()
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/toDailyAttendance.json")
    Call<JsonResult<EmptyDto>> toDailyAttendance(@Field("sessionId") String sessionId);


    /**
     * 充值
     *
     * @param accountBalance 充值金额
     * @param payType        支付方式
     * @param phone          手机号
     * @return
     */
    @FormUrlEncoded
    @POST("api/wallet/toRecharge.json")
    Call<JsonResult<BuildChargeListDto>> toRecharge(@Field("balance") String accountBalance,
                                                    @Field("payType") String payType,
                                                    @Field("phone") String phone);

    /**
     * 微信充值
     *
     * @param payType        1.支付宝支付 2.微信支付
     * @param accountBalance 充值金额
     * @param phone          手机号
     * @return
     */
    @FormUrlEncoded
    @POST("api/wallet/toRecharge.json")
    Call<JsonResult<PayInfoDto>> toWXRecharge(@Field("balance") String accountBalance,
                                              @Field("payType") int payType,
                                              @Field("phone") String phone);

    /**
     * 提现
     *
     * @param amount 金额
     * @param type   1.微信  2.支付宝
     * @return
     */
    @FormUrlEncoded
    @POST("api/wallet/toWithdraw.json")
    Call<JsonResult<WithdrawOrderListDto>> toWithdraw(@Field("amount") String amount,
                                                      @Field("type") int type);

    /**
     * 支付宝充值
     *
     * @param payType        1.支付宝支付 2.微信支付
     * @param accountBalance 充值金额
     * @param phone          手机号
     * @return
     */
    @FormUrlEncoded
    @POST("api/wallet/toRecharge.json")
    Call<JsonResult<String>> toZFBRecharge(@Field("balance") String accountBalance,
                                           @Field("payType") int payType,
                                           @Field("phone") String phone);

    /**
     * 更新孩子信息
     *
     * @param sessionId        inSessionId()
     * @param name             昵称
     * @param old              年纪
     * @param sex              0默认 1男 2女
     * @param statu_introduced 学习情况描述
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/updateChildInfo.json")
    Call<JsonResult<EmptyDto>> updateChildInfo(@Field("sessionId") String sessionId,
                                               @Field("childName") String name,
                                               @Field("childAge") int old,
                                               @Field("childSex") int sex,
                                               @Field("childIntroduce") String statu_introduced);

    /**
     * 验证码验证
     *
     * @param sessionId
     * @param phone
     * @param phoneType
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("api/common/verifyCode.json")
    Call<JsonResult<EmptyDto>> verifyCode(@Field("sessionId") String sessionId,
                                          @Field("phone") String phone,
                                          @Field("verifyType") int phoneType,
                                          @Field("verifyCode") String code);
}
