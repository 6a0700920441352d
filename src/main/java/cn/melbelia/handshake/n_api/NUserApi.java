/*
 * Declares the Retrofit service for points, coupons, wallet, verification, profile, collection and
 * sharing requests. Each request is a form-encoded POST to a path relative to the Retrofit base
 * URL. A method only builds a Call; nothing is sent until the caller runs execute or enqueue on
 * it, and a Call runs once unless cloned. Each argument becomes a form field under its annotated
 * key, not its Java parameter name, and the converter the Retrofit instance was built with parses
 * the reply into the declared JsonResult type. Several paths are shared by more than one method,
 * so the method chosen decides which fields are sent and what type the reply is read as.
 */
package cn.melbelia.handshake.n_api;

import cn.melbelia.handshake.dto.AuthenticationCenterDto;
import cn.melbelia.handshake.dto.GetPrivacyDto;
import cn.melbelia.handshake.dto.MyCouponDto;
import cn.melbelia.handshake.dto.PriceListDto;
import cn.melbelia.handshake.dto.WithdrawAccountListDto;
import cn.melbelia.handshake.dto.WithdrawOrderListDto;
import cn.melbelia.handshake.n_dto.LoginOrRegisterDto;
import cn.melbelia.handshake.n_dto.NCollectionDinnerDto;
import cn.melbelia.handshake.n_dto.NCollectionRequireDto;
import cn.melbelia.handshake.n_dto.NCollectionSkillDto;
import cn.melbelia.handshake.n_dto.NCollectionUserDto;
import cn.melbelia.handshake.n_dto.NExchangeTicketDto;
import cn.melbelia.handshake.n_dto.NIndexOrderParam;
import cn.melbelia.handshake.n_dto.NIndexSkillParam;
import cn.melbelia.handshake.n_dto.NIntegralCountDto;
import cn.melbelia.handshake.n_dto.NMyIntegralDetailDto;
import cn.melbelia.handshake.n_dto.NRealNameDto;
import cn.melbelia.handshake.n_dto.NRechargePayDto;
import cn.melbelia.handshake.n_dto.NResultDto;
import cn.melbelia.handshake.n_dto.NShareInfoDto;
import cn.melbelia.handshake.n_dto.NUserFullParam;
import cn.melbelia.handshake.n_dto.NUserIndexPageDto;
import cn.melbelia.handshake.n_dto.NUserSimpleParamDto;

import com.library.dto.EmptyDto;
import com.library.http.JsonResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation from these annotations at runtime through Retrofit.create.
 * The interface declares no fields, so one instance can serve every caller.
 */
public interface NUserApi {
    /**
     * Paged log request: both ints are written as decimal text, so page 2 with size 20 posts
     * pageNumber=2 and pageSize=20. Whether paging starts at 0 or 1 is decided by the server, not
     * here.
     */
    @FormUrlEncoded
    @POST("api/userIntegral/myIntegralAccountLog.json")
    Call<JsonResult<List<NMyIntegralDetailDto>>> getmyIntegralAccountLog(@Field("sessionId") String sessionId,
                                                                         @Field("pageNumber") int pageNumber,
                                                                         @Field("pageSize") int pageSize,
                                                                         @Field("la") String la);

    /**
     * The long currentYearAndMonth is posted under the key dateTime and written with
     * String.valueOf. Whatever number the caller computes is sent unchanged, so the caller must
     * build the form the server expects.
     */
    @FormUrlEncoded
    @POST("api/userIntegral/myIntegralCount.json")
    Call<JsonResult<NIntegralCountDto>> myIntegralCount(@Field("sessionId") String sessionId,
                                                        @Field("la") String la,
                                                        @Field("dateTime") long currentYearAndMonth);

    /**
     * Unlike the neighbouring points calls, no sessionId is sent, only la and couponId. The reply
     * data is an EmptyDto, so the outcome has to be read from the JsonResult wrapper.
     */
    @FormUrlEncoded
    @POST("api/userIntegral/integralExchange.json")
    Call<JsonResult<EmptyDto>> integralExchange(@Field("la") String la,
                                                @Field("couponId") String couponId);

    /**
     * The total arrives as a boxed Integer inside JsonResult. A missing value leaves it null, so
     * callers should check before unboxing.
     */
    @FormUrlEncoded
    @POST("api/userIntegral/myIntegralAccount.json")
    Call<JsonResult<Integer>> myIntegralAccount(@Field("sessionId") String sessionId,
                                                @Field("la") String la);

    /**
     * Sends only sessionId. The reply is a list of NExchangeTicketDto, a different element type
     * from the MyCouponDto list that myCoupon returns.
     */
    @FormUrlEncoded
    @POST("api/user/couponList.json")
    Call<JsonResult<List<NExchangeTicketDto>>> couponList(@Field("sessionId") String sessionId);

    /**
     * Same sessionId and la pair as most calls here; the reply is parsed as a list of MyCouponDto.
     */
    @FormUrlEncoded
    @POST("api/user/myCoupon.json")
    Call<JsonResult<List<MyCouponDto>>> myCoupon(@Field("sessionId") String sessionId,
                                                 @Field("la") String la);

    /**
     * Reads the stored record as an NRealNameDto. realNameAuthentication is the call that submits
     * the name and idCard values.
     */
    @FormUrlEncoded
    @POST("api/user/getIdentityAuthInfo.json")
    Call<JsonResult<NRealNameDto>> getIdentityAuthInfo(@Field("sessionId") String sessionId,
                                                       @Field("la") String la);

    /**
     * Parameter names and wire keys differ: openId is posted as unionId. The int type is written
     * as decimal text; removeBinding also takes an int type under the same key.
     */
    @FormUrlEncoded
    @POST("api/wallet/setWithdrawAccount.json")
    Call<JsonResult<EmptyDto>> setWithdrawAccount(@Field("sessionId") String sessionId,
                                                  @Field("la") String la,
                                                  @Field("type") int type,
                                                  @Field("unionId") String openId,
                                                  @Field("nickname") String nickname,
                                                  @Field("ucode") String ucode);

    /**
     * The reply is parsed into a single WithdrawAccountListDto, not a List.
     */
    @FormUrlEncoded
    @POST("api/wallet/getWithdrawAccount.json")
    Call<JsonResult<WithdrawAccountListDto>> getWithdrawAccount(@Field("sessionId") String sessionId,
                                                                @Field("la") String la);

    /**
     * Returns a plain String payload rather than a DTO, so any further parsing of it is left to
     * the caller.
     */
    @FormUrlEncoded
    @POST("api/wallet/getAlipayAuthRequestParam.json")
    Call<JsonResult<String>> getAlipayAuthRequestParam(@Field("sessionId") String sessionId,
                                                       @Field("la") String la);

    /**
     * Carries only la and no sessionId. With EmptyDto as the data type, the answer lies entirely
     * in the JsonResult status.
     */
    @FormUrlEncoded
    @POST("api/common/hasPayPassword.json")
    Call<JsonResult<EmptyDto>> hasPayPassword(@Field("la") String la);

    /**
     * The password string goes into the form body under the key password, as entered by the
     * caller.
     */
    @FormUrlEncoded
    @POST("api/common/verifyPayPassword.json")
    Call<JsonResult<EmptyDto>> verifyPayPassword(@Field("la") String la,
                                                 @Field("password") String password);

    /**
     * newPwd is posted under the same key, password, that verifyPayPassword uses; neither call
     * sends sessionId.
     */
    @FormUrlEncoded
    @POST("api/common/changePayPassword.json")
    Call<JsonResult<EmptyDto>> changePayPassword(@Field("la") String la,
                                                 @Field("password") String newPwd);

    /**
     * Only the int type distinguishes which binding the request names. It is sent as decimal text
     * alongside sessionId and la.
     */
    @FormUrlEncoded
    @POST("api/wallet/removeBinding.json")
    Call<JsonResult<EmptyDto>> removeBinding(@Field("sessionId") String sessionId,
                                             @Field("la") String la,
                                             @Field("type") int type);

    /**
     * Wire keys differ from parameter names: amount goes out as balance and code as phone. amount
     * is a String, so the caller controls formatting, and "10.00" is sent exactly as written.
     * isManual is an int flag sent as its decimal text.
     */
    @FormUrlEncoded
    @POST("api/wallet/toRecharge.json")
    Call<JsonResult<NRechargePayDto>> toRecharge(@Field("sessionId") String sessionId,
                                                 @Field("la") String la,
                                                 @Field("balance") String amount,
                                                 @Field("payType") int payType,
                                                 @Field("phone") String code,
                                                 @Field("isManual") int isManual);

    /**
     * amount is again a String sent verbatim, and type is an int. The reply is parsed as
     * WithdrawOrderListDto.
     */
    @FormUrlEncoded
    @POST("api/wallet/toWithdraw.json")
    Call<JsonResult<WithdrawOrderListDto>> toWithdraw(@Field("sessionId") String sessionId,
                                                      @Field("la") String la,
                                                      @Field("amount") String amount,
                                                      @Field("type") int type);

    /**
     * Sends only sessionId; the reply is read into PriceListDto.
     */
    @FormUrlEncoded
    @POST("api/wallet/getPriceList.json")
    Call<JsonResult<PriceListDto>> getPriceList(@Field("sessionId") String sessionId);

    /**
     * Three-argument overload of msg. The two-argument overload at the end posts to the same path
     * without la, and Java picks between them by argument count.
     */
    @FormUrlEncoded
    @POST("api/common/msg.json")
    Call<JsonResult<EmptyDto>> msg(@Field("la") String la, @Field("phone") String newPhone, @Field("msgType") int msgType);

    /**
     * oldPhone is posted under the key phone, and the code under verifyCode. verifyType is its own
     * key, separate from msgType in msg.
     */
    @FormUrlEncoded
    @POST("api/common/verifyCode.json")
    Call<JsonResult<EmptyDto>> verifyCode(@Field("la") String la, @Field("phone") String oldPhone,
                                          @Field("verifyType") int verifyType,
                                          @Field("verifyCode") String verifyCode);

    /**
     * Posts the new phone under phone and reads a String back. getPhoneNumber posts to the same
     * path with only sessionId, so that request carries no phone field.
     */
    @FormUrlEncoded
    @POST("api/common/changePhone.json")
    Call<JsonResult<String>> updateNewPhone(@Field("sessionId") String sessionId, @Field("la") String la,
                                            @Field("phone") String phone);

    /**
     * Sends only sessionId; the reply is parsed into GetPrivacyDto.
     */
    @FormUrlEncoded
    @POST("api/common/getPrivacy.json")
    Call<JsonResult<GetPrivacyDto>> getPrivacy(@Field("sessionId") String sessionId);

    /**
     * Both ints are written as decimal text. The path serves both settings named in it, so the
     * type value is what separates them.
     */
    @FormUrlEncoded
    @POST("api/common/changeLoginOrPrivacy.json")
    Call<JsonResult<EmptyDto>> changeLoginOrPrivacy(@Field("sessionId") String sessionId,
                                                    @Field("type") int type,
                                                    @Field("status") int status);

    /**
     * The method name differs from the path segment authenticationCentre; the reply is parsed into
     * AuthenticationCenterDto.
     */
    @FormUrlEncoded
    @POST("api/user/authenticationCentre.json")
    Call<JsonResult<AuthenticationCenterDto>> getAuthentication(@Field("sessionId") String sessionId);

    @FormUrlEncoded
    @POST("api/user/realNameAuthentication.json")
    Call<JsonResult<EmptyDto>> realNameAuthentication(@Field("sessionId") String sessionId,
                                                      @Field("la") String la,
                                                      @Field("name") String name,
                                                      @Field("idCard") String idCard);

    /**
     * Five String fields, each under its own key. Any that is null is omitted from the request.
     */
    @FormUrlEncoded
    @POST("api/user/weixinAuthentication.json")
    Call<JsonResult<EmptyDto>> weixinAuthentication(@Field("sessionId") String sessionId,
                                                    @Field("unionId") String unionId,
                                                    @Field("token") String token,
                                                    @Field("nickname") String nickname,
                                                    @Field("userId") String userId);

    /**
     * The parameter is named appId but is posted under the key la, so the value passed fills that
     * slot.
     */
    @FormUrlEncoded
    @POST("api/user/getAlipaySignInfo.json")
    Call<JsonResult<String>> getAlipaySignInfo(@Field("sessionId") String sessionId,
                                               @Field("la") String appId);

    /**
     * auth_code and user_id are renamed on the wire to authCode and userId.
     */
    @FormUrlEncoded
    @POST("api/user/alipayAuthentication.json")
    Call<JsonResult<EmptyDto>> AlipayAuthentication(@Field("sessionId") String sessionId,
                                                    @Field("authCode") String auth_code,
                                                    @Field("userId") String user_id);

    /**
     * The int authStatus is posted under la. From here several methods send la as an int, while
     * earlier ones send a String, so the argument type follows the method chosen.
     */
    @FormUrlEncoded
    @POST("api/myZoe/myZoe.json")
    Call<JsonResult<NUserSimpleParamDto>> getSimpleUserInfo(@Field("sessionId") String sessionId,
                                                            @Field("la") int authStatus);

    /**
     * Same field pair as getSimpleUserInfo but a different path, with the richer NUserFullParam as
     * the reply type.
     */
    @FormUrlEncoded
    @POST("api/user/getPersonalData.json")
    Call<JsonResult<NUserFullParam>> getFullUserInfo(@Field("sessionId") String sessionId,
                                                     @Field("la") int authStatus);

    /**
     * Twelve fields in one request. Null Strings are dropped from the body, but sex, la and type
     * are primitives and so are always sent, even when the caller means to change only one field.
     */
    @FormUrlEncoded
    @POST("api/user/changePersonalData.json")
    Call<JsonResult<Integer>> updateUserInfo(@Field("sessionId") String sessionId,
                                             @Field("nickname") String newUserName,
                                             @Field("birthday") String newBirth,
                                             @Field("occupation") String newJob,
                                             @Field("fullAddress") String newLoc,
                                             @Field("introduce") String newBriefIntro,
                                             @Field("avatar") String newCheadImgUri,
                                             @Field("expertise") String newExpert,
                                             @Field("hobby") String newHobby,
                                             @Field("sex") int newSex,
                                             @Field("la") int la,
                                             @Field("type") int type);

    /**
     * images is a single String, so any set of images has to be combined into that one value
     * before the call. videoTime is also text rather than a number.
     */
    @FormUrlEncoded
    @POST("api/user/addImageVideo.json")
    Call<JsonResult<NResultDto>> uploadImageVideo(@Field("sessionId") String sessionId,
                                                  @Field("la") int authStatus,
                                                  @Field("images") String images,
                                                  @Field("introduceVideo") String introduceVideo,
                                                  @Field("videoTime") String videoTime,
                                                  @Field("videoImg") String videoImg);

    /**
     * The new background reference is posted under image, with la as a String here.
     */
    @FormUrlEncoded
    @POST("api/myZoe/changeIndexBackgroud.json")
    Call<JsonResult<EmptyDto>> changeIndexBackgroud(@Field("sessionId") String sessionId,
                                                    @Field("la") String la,
                                                    @Field("image") String newBg);

    /**
     * targetId and type are ints sent as decimal text, the same encoding the myCollection queries
     * use for type.
     */
    @FormUrlEncoded
    @POST("api/myZoe/removeCollection.json")
    Call<JsonResult<String>> removeCollection(@Field("sessionId") String sessionId,
                                              @Field("la") int la,
                                              @Field("targetId") int targetId,
                                              @Field("type") int type);

    /**
     * Four methods post the identical field set to myCollection.json and differ only in the
     * element type the reply is parsed into. The method picked must agree with the type value
     * passed, or the converter reads the list into the wrong DTO.
     */
    @FormUrlEncoded
    @POST("api/myZoe/myCollection.json")
    Call<JsonResult<List<NCollectionUserDto>>> getCollectionUser(@Field("sessionId") String sessionId,
                                                                 @Field("la") int la,
                                                                 @Field("pageNumber") int pageNumber,
                                                                 @Field("pageSize") int pageSize,
                                                                 @Field("type") int type);
    /**
     * Same request as getCollectionUser; the reply list is parsed as NCollectionSkillDto.
     */
    @FormUrlEncoded
    @POST("api/myZoe/myCollection.json")
    Call<JsonResult<List<NCollectionSkillDto>>> getCollectionSkill(@Field("sessionId") String sessionId,
                                                                   @Field("la") int la,
                                                                   @Field("pageNumber") int pageNumber,
                                                                   @Field("pageSize") int pageSize,
                                                                   @Field("type") int type);
    /**
     * Same request again; the reply list is parsed as NCollectionDinnerDto.
     */
    @FormUrlEncoded
    @POST("api/myZoe/myCollection.json")
    Call<JsonResult<List<NCollectionDinnerDto>>> getCollectionDinner(@Field("sessionId") String sessionId,
                                                                     @Field("la") int la,
                                                                     @Field("pageNumber") int pageNumber,
                                                                     @Field("pageSize") int pageSize,
                                                                     @Field("type") int type);

    /**
     * Same request again; the reply list is parsed as NCollectionRequireDto.
     */
    @FormUrlEncoded
    @POST("api/myZoe/myCollection.json")
    Call<JsonResult<List<NCollectionRequireDto>>> getCollectionRequire(@Field("sessionId") String sessionId,
                                                                       @Field("la") int la,
                                                                       @Field("pageNumber") int pageNumber,
                                                                       @Field("pageSize") int pageSize,
                                                                       @Field("type") int type);
    /**
     * userId is an int here, while getUserPagerInfo takes a long id. The doubles are written with
     * Double.toString, so 116.4 is sent as 116.4 but 0.00001 is sent as 1.0E-5.
     */
    @FormUrlEncoded
    @POST("api/myZoe/searchUserOrderList.json")
    Call<JsonResult<List<NIndexOrderParam>>> getUserReqs(@Field("sessionId") String sessionId,
                                                         @Field("la") int la,
                                                         @Field("pageNumber") int pageNumber,
                                                         @Field("pageSize") int pageSize,
                                                         @Field("userId") int userId,
                                                         @Field("longitude") double longitude,
                                                         @Field("latitude") double latitude);

    /**
     * The int id and the two coordinates go out as text; no paging fields are sent, unlike
     * getUserReqs.
     */
    @FormUrlEncoded
    @POST("api/myZoe/serverSkills.json")
    Call<JsonResult<List<NIndexSkillParam>>> getUserServices(@Field("sessionId") String sessionId,
                                                             @Field("la") int la,
                                                             @Field("id") int id,
                                                             @Field("longitude") double longitude,
                                                             @Field("latitude") double latitude);

    /**
     * id is a long written as decimal text, and hxId is passed through as a String.
     */
    @FormUrlEncoded
    @POST("api/myZoe/homePage.json")
    Call<JsonResult<NUserIndexPageDto>> getUserPagerInfo(@Field("sessionId") String sessionId,
                                                         @Field("la") int la,
                                                         @Field("id") long id,
                                                         @Field("hxId") String hxId);

    /**
     * Four-argument overload: targetId is a String, and content_type is posted under the key
     * themeId.
     */
    @FormUrlEncoded
    @POST("api/user/getShareInfo.json")
    Call<JsonResult<NShareInfoDto>> getShareInfo(@Field("sessionId") String sessionId,
                                                 @Field("type") int type,
                                                 @Field("targetId") String targetId,
                                                 @Field("themeId") String content_type);

    /**
     * Three-argument overload to the same path, with a long targetId and no themeId field. Passing
     * a long selects this one, and a String with a themeId selects the other.
     */
    @FormUrlEncoded
    @POST("api/user/getShareInfo.json")
    Call<JsonResult<NShareInfoDto>> getShareInfo(@Field("sessionId") String sessionId,
                                                 @Field("type") int type,
                                                 @Field("targetId") long id);

    /**
     * Parameter names do not match keys: feedback fills image and feedback1 fills content. No
     * sessionId is sent.
     */
    @FormUrlEncoded
    @POST("api/common/feedback.json")
    Call<JsonResult<EmptyDto>> feedback(@Field("image") String feedback, @Field("content") String feedback1);

    /**
     * The device address and inviterPhone share one request, and a null inviterPhone is left out
     * of the body.
     */
    @FormUrlEncoded
    @POST("api/user/getMacAddress.json")
    Call<JsonResult<EmptyDto>> getMacAddress(@Field("sessionId") String sessionId,
                                             @Field("la") String la, @Field("macAddress") String macAddress,
                                             @Field("inviterPhone") String inviterPhone);

    /**
     * The score arrives as a boxed Integer, so a missing value is null.
     */
    @FormUrlEncoded
    @POST("api/userCredit/myCredit.json")
    Call<JsonResult<Integer>> getMyCredit(@Field("sessionId") String sessionId, @Field("la") String la);

    /**
     * Sends sessionId and the new value under password, without la.
     */
    @FormUrlEncoded
    @POST("api/common/changePassword.json")
    Call<JsonResult<EmptyDto>> changePassword(@Field("sessionId") String sessionId, @Field("password") String newPassword);

    /**
     * Takes no sessionId, so it can be called before a session exists. mobile, lan, type and
     * verification are posted as phone, la, systemType and code.
     */
    @FormUrlEncoded
    @POST("api/auths/loginRegistration.json")
    Call<JsonResult<LoginOrRegisterDto>> userLoginOrRegister(@Field("phone") String mobile,
            @Field("la") String lan,
            @Field("systemType") int type,
            @Field("code") String verification);

    /**
     * Two-argument overload of msg without la, posting to the same path as the three-argument one.
     */
    @FormUrlEncoded
    @POST("api/common/msg.json")
    Call<JsonResult<EmptyDto>> msg(@Field("phone") String phone, @Field("msgType") int msgType);

    /**
     * Posts to the same changePhone path as updateNewPhone but with only sessionId, so no phone
     * field is in this request. The reply is read as a String.
     */
    @FormUrlEncoded
    @POST("api/common/changePhone.json")
    Call<JsonResult<String>> getPhoneNumber(@Field("sessionId") String sessionId);

}
