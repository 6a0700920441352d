/*
 * Interface used only as a holder of String constants; every field is implicitly public static
 * final, so callers read them as HawkKey.X. The keys name stored values for the session, the user
 * profile, home page caches and location. Each string value is the key itself, so two fields with
 * the same text would address the same entry, and the values have to stay distinct.
 */
package com.library.utils;

/**
 * desc  : key接口，封装所有key值
 */

public interface HawkKey {
    /**
     * 手机号码
     */
    String USER_PHONE = "hawk_phone";
    /**
     * SessionId
     */
    String SESSION_ID = "hawk_session_id";

    /**
     * 是不是第一次安装
     */
    String FIRST_INSTALL = "hawk_first_install";


    /**
     * 邀请码
     */
    String INVITE_PHONE = "hawk_invite_phone";

    /**
     * User
     */
    String USER = "hawk_user";

    /**
     * 是否已经登录
     */
    String HAS_LOGIN = "hawk_has_login";

    /**
     * 是否实名验证
     */
    String IS_REALNAME_AUTH = "hawk_realname_auth";

    /**
     * 用户ID
     */
    String USER_ID = "hawk_user_id";

    /**
     * Separate from USER_ID, whose value is hawk_user_id, so the two keys address different
     * entries.
     */
    String ID = "hawk_id";

    /**
     * 指纹登录
     */
    String FINGERLOGIN = "hawk_finger_login";

    /**
     * 是否完善用户信息
     */
    String USER_INFO_COMPLETE = "hawk_user_info_complete";

    /**
     * 用户头像地址
     */
    String AVATAR = "hawk_avatar";

    /**
     * 用户账号
     */
    String USER_ACCOUNT = "hawk_user_account";

    /**
     * 更新订单列表
     */
    String UPDATE_ORDER_LIST = "hawk_update_order_list";

    /**
     * 首页九宫格缓存
     */
    String MHomeNineSkillList = "hawk_m_home_nine_skill_data";

    /**
     * 首页热门推荐缓存
     */
    String PopularRecomm = "hawk_m_home_cache";
    /**
     * 首页缓存
     */
    String NHomeData = "hawk_n_home_cache";
    /**
     * 首页banner数据缓存
     */
    String NBannerList = "hawk_n_banner_list";
    /**
     * 首页入口列表数据缓存
     */
    String NEntryList = "hawk_n_entry_list";
    /**
     * 首页城市数据缓存
     */
    String NHomeCity = "hawk_n_home_city";
    /**
     * 当前城市缓存
     */
    String NCurCity = "hawk_n_cur_city";
    /**
     * This latitude and longitude pair, under the NHome prefix, is held apart from the NUser
     * location keys below, which use their own values.
     */
    String NHomeLat = "hawk_n_cur_lat";//当前位置纬度
    String NHomeLng = "hawk_n_cur_lng";//当前位置经度
    String NUserProvince = "hawk_n_user_province";//用户当前位置省份
    String NUserCity = "hawk_n_user_city";//用户当前位置城市
    String NUserDistrict = "hawk_n_user_district";//用户当前位置区县
    String NUserLat = "hawk_n_user_lat";//用户当前位置纬度
    String NUserLng = "hawk_n_user_lng";//用户当前位置经度
    String NUserAddress = "hawk_n_user_address";//用户当前位置地址
    /**
     * Callers pass the string value, not the field name, so NUserTips and the other fields can be
     * renamed in code without changing the key.
     */
    String NUserTips = "hawk_n_user_tips";
    /**
     * 分类列表数据缓存
     */
    String NClassData = "hawk_n_class_data";
    /**
     * 系统消息数据缓存
     */
    String NSysMessage = "hawk_n_sysymsg";
    /**
     * 系统消息最后查询时间
     */
    String NSysMsgTime = "hawk_n_sysymsg_time";

    /**
     * 是否完成用户引导
     */
    String ISCOMPLETEUSERGUIDE = "is_complete_user_guide";
}
