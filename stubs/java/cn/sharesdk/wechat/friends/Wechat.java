/*
 * Stand-in for ShareSDK's WeChat (friends) platform (see cn.sharesdk.framework.Platform).
 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME, "微信用户", "wechat_union_0001");
    }
}
