/*
 * Holds a short user profile through plain getters and setters, with no logic beyond two field
 * defaults.
 */
package cn.melbelia.handshake.n_dto;

/**
 * 用户信息简介
 */

public class NUserSimpleParamDto {

    //昵称
    private String nickname;
    //头像
    private String avatar;
    //商铺状态
    private int storeStatus=2;
    //支付宝认证
    private int isIdentityZhifubao;
    //是否微信认证
    private int isIdentityWeixin;
    //实名认证
    private int isIdentityAuthentication;
    //芝麻认证
    private int isSesameCreditAuth=2;
    //芝麻信用分
    private String creditScore;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * storeStatus starts at 2 rather than 0, so an object whose setStoreStatus is never called
     * reports 2 here.
     */
    public int getStoreStatus() {
        return storeStatus;
    }

    public void setStoreStatus(int storeStatus) {
        this.storeStatus = storeStatus;
    }

    /**
     * The three identity flags have no initializer, so they read 0 until set, unlike storeStatus
     * and isSesameCreditAuth, which read 2.
     */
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

    /**
     * Returns 2 for a new object, from the field's initializer, until setIsSesameCreditAuth
     * replaces it.
     */
    public int getIsSesameCreditAuth() {
        return isSesameCreditAuth;
    }

    public void setIsSesameCreditAuth(int isSesameCreditAuth) {
        this.isSesameCreditAuth = isSesameCreditAuth;
    }

    /**
     * creditScore is a String, so it reads null when unset and needs parsing before any numeric
     * comparison.
     */
    public String getCreditScore() {
        return creditScore;
    }

    public void setCreditScore(String creditScore) {
        this.creditScore = creditScore;
    }
}
