package cn.melbelia.handshake.api;

import cn.melbelia.handshake.dto.ProjectDto;
import cn.melbelia.handshake.dto.QiNiuDto;
import cn.melbelia.handshake.dto.RegisterUserDto;
import cn.melbelia.handshake.dto.SplashImageDto;
import cn.melbelia.handshake.n_dto.UserDto;

import com.library.dto.EmptyDto;
import com.library.http.JsonResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Every method only builds a Retrofit Call. Nothing is sent until the caller executes or enqueues
 * it, and each Call runs once, so a retry needs clone().
 */
public interface AuthApi {

    /**
     * 【新】 验证验证码 接口
     */
    @FormUrlEncoded
    @POST("api/common/verifyCode.json")
    Call<JsonResult<EmptyDto>> verifyCode(
            @Field("phone") String phone,
            @Field("verifyType") int verifyType,/*0：重置密码  1：注册*/
            @Field("verifyCode") String verifyCode /*短信验证码*/);

    /**
     * 【新】验证手机号
     *
     * @param phone
     * @param msgType 0：忘记密码 1：注册
     * @return
     */
    @FormUrlEncoded
    @POST("api/common/msg.json")
    Call<JsonResult<EmptyDto>> checkPhoneNumber(@Field("phone") String phone,
                                                @Field("msgType") int msgType);

    /**
     * 【新】验证码登录
     */
    @FormUrlEncoded
    @POST("api/auths/userQuickLogin.json")
    Call<JsonResult<UserDto>> userQuickLogin(
                                             @Field("phone") String phone,
                                             @Field("code") String code,
                                             @Field("systemType") int systemType /*设备类型：0：android 1:     ios 2:web 3:其它*/);

    /**
     * 登记接口
     */
    @FormUrlEncoded
    @POST("api/auths/register.json")
    Call<JsonResult<UserDto>> register(@Field("phone") String phone,
                                       @Field("password") String password,
                                       @Field("nickname") String nickname,
                                       @Field("avatar") String avatar,
                                       @Field("systemType") int systemType/*设备类型：0：android 1: ios 2:web 3:其它*/);

    /**
     * 普通登录接口
     */
    @FormUrlEncoded
    @POST("api/auths/userLogin.json")
    Call<JsonResult<UserDto>> userLogin(@Field("phone") String phone,
                                        @Field("password") String password,
                                        @Field("systemType") int systemType/*设备类型：0：android 1: ios 2:web 3:其它*/);

    /**
     * 上传七牛token接口
     *
     * @param token
     */
    @FormUrlEncoded
    @POST("api/common/getUploads.json")
    Call<JsonResult<QiNiuDto>> getUploads(@Field("sessionId") String token);

    /**
     * 重置密码=保存用户密码
     */
    @FormUrlEncoded
    @POST("api/user/saveUserPassword.json")
    Call<JsonResult<EmptyDto>> saveUserPassword(@Field("phone") String phone,
                                                @Field("password") String password);

    /**
     * 第三方登录
     */
    @FormUrlEncoded
    @POST("api/auths/socialLogin.json")
    Call<JsonResult<UserDto>> socialLogin(@Field("avatar") String avatar,
                                          @Field("ucode") String ucode,
                                          @Field("nickname") String nickname,
                                          @Field("type") int type,
                                          @Field("unionId") String unionId,
                                          @Field("systemType") int systemType);

    /**
     * 第三方登录注册接口
     * phone  手机号
     * nickname  用户微信昵称
     * avatar  用户微信头像
     * ucode  用户微信code
     * type  登录类型：1：QQ 2：微信 3：微博 4：苹果 5：手机号
     */
    @FormUrlEncoded
    @POST("api/auths/socialRegister.json")
    Call<JsonResult<UserDto>> socialRegister(@Field("phone") String phone,
                                             @Field("nickname") String nickname,
                                             @Field("avatar") String avatar,
                                             @Field("ucode") String ucode,
                                             @Field("type") int type,
                                             @Field("unionId") String unionId);

    /**
     * 退出登录接口
     *
     * @param la sessionId 所要操作用户的session Id
     * @return
     */
    @FormUrlEncoded
    @POST("api/auths/userLogout.json")
    Call<JsonResult<EmptyDto>> userLogout(@Field("la") String la);

    /**
     * 获取用户身份
     *
     * @param type appType 端口类型   (用户端=1，行家端=2,企业端=3，渠道端=5)
     */
    @FormUrlEncoded
    @POST("api/auths/getUserProperty.json")
    Call<JsonResult<List<ProjectDto>>> getUserProperty(@Field("type") int type);

    /**
     * 完善信息
     *
     * @param id                         用户id
     * @param nickname                   昵称
     * @param isInformationPerfection
     * @param occupations                职业 多个
     * @param name                       姓名
     * @param idCard                     身份证
     * @param isIdentityAuthentication   0未完善 1已完善
     * @param hobbys                     爱好 多个
     * @param expertises                 擅长 多个
     * @param expertiseCertificates      擅长证书  多个
     * @param isBusinessAuthentication   是否是商家 1是 0否
     * @param businessName               商家名称
     * @param businessPhone              商家手机号
     * @param businessLicense            执照   多张
     * @param businessMainProjectId      主营项目 多个
     * @param businessProductPicture     商品照片 多张
     * @param businessAddr               商家地址
     * @param isChildAuthentication      是否是儿童发布者 1是 0否
     * @param childName                  儿童姓名
     * @param childSex                   性别 1男;2女
     * @param childAge                   年龄
     * @param childHobby                 爱好
     * @param childSpecialty             特长
     * @param childIntroduce             儿童介绍
     * @param businessPhoneType          商家电话类型:0座机;1手机;
     * @return
     */
    @FormUrlEncoded
    @POST("api/auths/perfectUserDetail.json")
    Call<JsonResult<RegisterUserDto>> perfectUserDetail(
            @Field("id") String id,
            @Field("nickname") String nickname,
            @Field("isInformationPerfection") int isInformationPerfection,
            @Field("occupations") String occupations,
            @Field("hobbys") String hobbys,
            @Field("expertises") String expertises,
            @Field("expertiseCertificates") String expertiseCertificates,

            @Field("isChildAuthentication") int isChildAuthentication,
            @Field("childName") String childName,
            @Field("childAge") String childAge,
            @Field("childSex") String childSex,
            @Field("childHobby") String childHobby,
            @Field("childSpecialty") String childSpecialty,
            @Field("childIntroduce") String childIntroduce,

            @Field("isIdentityAuthentication") int isIdentityAuthentication,
            @Field("name") String name,
            @Field("idCard") String idCard,

            @Field("isBusinessAuthentication") int isBusinessAuthentication,
            @Field("businessName") String businessName,
            @Field("businessPhoneType") int businessPhoneType,
            @Field("businessPhone") String businessPhone,
            @Field("businessMainProjectId") String businessMainProjectId,
            @Field("businessAddr") String businessAddr,
            @Field("businessLicense") String businessLicense,
            @Field("businessProductPicture") String businessProductPicture);

    /**
     * 激活页获取锁屏图片
     *
     * @param la sessionid
     */
    @FormUrlEncoded
    @POST("api/common/getBootpage.json")
    Call<JsonResult<SplashImageDto>> getBootpage(@Field("la") String la);

    /**
     * 换脸刷刷登录接口
     *
     * @param openId   唯一id
     * @param phone    手机号  非必须
     * @param avatar   头像  非必须
     * @param nickname 昵称 非必须
     * @return UserDto
     */
    @FormUrlEncoded
    @POST("api/auths/faceswipingTokenLogin.json")
    Call<JsonResult<UserDto>> faceswipingTokenLogin(@Field("openId") String openId,
                                                    @Field("groupUid") String groupUid,
                                                    @Field("phone") String phone,
                                                    @Field("avatar") String avatar,
                                                    @Field("nickname") String nickname);

    /**
     * 检测手机号是否存在
     *
     * @param phone
     * @return
     */
    @FormUrlEncoded
    @POST("api/common/msg.json")
    Call<JsonResult<EmptyDto>> msg(@Field("phone") String phone, @Field("msgType") int msgType);
}
