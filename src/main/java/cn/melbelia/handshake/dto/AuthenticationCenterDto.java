/*
 * Holds a user's verification state as three int flags plus nickname and real-name strings. Each
 * is exposed through a plain getter and setter with no checks or conversion.
 */
package cn.melbelia.handshake.dto;

public class AuthenticationCenterDto {


    /**
     * isIdentityZhifubao : 1
     * isIdentityWeixin : 1
     * isIdentityAuthentication : 1
     */

    /**
     * 微信昵称
     */
    private String weChatNickName;
    /**
     * 支付宝昵称
     */
    private String alipayNickName;

    /**
     * 真实姓名
     */
    private String realName;


    /**
     * Stored as given; this class does not restrict the range of any of the three flags.
     */
    private int isIdentityZhifubao;
    private int isIdentityWeixin;
    private int isIdentityAuthentication;

    /**
     * Returns weixinNickname, a field kept apart from weChatNickName. Setting one never changes
     * the other, so callers must use the pair their data fills.
     */
    public String getWeixinNickname() {
        return weixinNickname;
    }

    public void setWeixinNickname(String weixinNickname) {
        this.weixinNickname = weixinNickname;
    }

    private String weixinNickname;

    public String getAlipayNickName() {
        return alipayNickName;
    }

    public void setAlipayNickName(String alipayNickName) {
        this.alipayNickName = alipayNickName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * Reads weChatNickName, the field under the nickname comment above, not weixinNickname.
     */
    public String getWeChatNickName() {
        return weChatNickName;
    }

    public void setWeChatNickName(String weChatNickName) {
        this.weChatNickName = weChatNickName;
    }

    public int getIsIdentityZhifubao() {
        return isIdentityZhifubao;
    }

    public void setIsIdentityZhifubao(int isIdentityZhifubao) {
        this.isIdentityZhifubao = isIdentityZhifubao;
    }

    public int getIsIdentityWeixin() {
        return isIdentityWeixin;
    }

    public void setIsIdentityWeixin(int isIdentityWeixin) {
        this.isIdentityWeixin = isIdentityWeixin;
    }

    public int getIsIdentityAuthentication() {
        return isIdentityAuthentication;
    }

    public void setIsIdentityAuthentication(int isIdentityAuthentication) {
        this.isIdentityAuthentication = isIdentityAuthentication;
    }
}
