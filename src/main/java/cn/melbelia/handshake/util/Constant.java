/*
 * Holds shared constants: a default page size, a currency symbol string, a preference key, a block
 * of message codes counted up from one base, and the set of characters allowed in passwords.
 */
package cn.melbelia.handshake.util;

/**
 * 说明：公共常量类
 */
public class Constant {

    /**
     * 每次拉取数据条数
     */
    public static final int DEFAULT_PAGE_SIZE = 10;


    /**
     * Built from a single char escape, so the symbol does not depend on the encoding of the source
     * file.
     */
    public static final String REN_MIN_BI =String.valueOf('\u00A5');
    public static final String SPLASH_IMAGE = "splash_image";

    public static final int MESSAGE_CODE_LOCATION_SUCCESS =1001;
    /**
     * Each code adds a step of one to the base, so this one is 1002 and the last one, the
     * completion refresh, is 1008. Deriving them all from one base keeps them distinct.
     */
    public static final int MESSAGE_CODE_LOCATION_FAIL =MESSAGE_CODE_LOCATION_SUCCESS+1;
    public static final int MESSAGE_CODE_REFRESH_ORDER_LIST =MESSAGE_CODE_LOCATION_SUCCESS+2;
    public static final int MESSAGE_CODE_REFRESH_MAIN_ORDER_LIST=MESSAGE_CODE_LOCATION_SUCCESS+3;
    public static final int MESSAGE_CODE_REFRESH_CIRCLE_LIST=MESSAGE_CODE_LOCATION_SUCCESS+4;
    public static final int MESSAGE_CODE_REFRESH_CONTACT_LIST=MESSAGE_CODE_LOCATION_SUCCESS+5;
    public static final int MESSAGE_CODE_REFRESH_CONVERSATION=MESSAGE_CODE_LOCATION_SUCCESS+6;
    public static final int MESSAGE_CODE_REFRESH_ISCOMPLETE=MESSAGE_CODE_LOCATION_SUCCESS+7;
    /**
     * 密码的字符
     */
    public static final String PWD_DIGITS = "abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";



}
