/*
 * Holds one collected user entry: user id, avatar, nickname, sex, distance, three identity flags,
 * credit points and a list of server strings. Each accessor reads or writes its field directly
 * with no checks.
 */
package cn.melbelia.handshake.n_dto;

import java.util.List;

public class NCollectionUserDto {

    private int userId;
    private String avatar;
    private String nickName;
    private int sex;
    private float distance;
    /**
     * The three isIdentity fields are ints rather than booleans, so callers compare numbers; each
     * reads 0 until set, the same as an explicit 0.
     */
    private int isIdentityZhifubao;
    private int isIdentityAuthentication;
    private int isIdentityWeixin;
    /**
     * creditPoints is an int, so it holds values up to 2147483647 and reads 0 when unset.
     */
    private int creditPoints;
    /**
     * servers is held by reference: setServers keeps the passed list and getServers returns it
     * unchanged, so setting null yields a null read.
     */
    private List<String> servers;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public int getIsIdentityZhifubao() {
        return isIdentityZhifubao;
    }

    public void setIsIdentityZhifubao(int isIdentityZhifubao) {
        this.isIdentityZhifubao = isIdentityZhifubao;
    }

    public int getIsIdentityAuthentication() {
        return isIdentityAuthentication;
    }

    public void setIsIdentityAuthentication(int isIdentityAuthentication) {
        this.isIdentityAuthentication = isIdentityAuthentication;
    }

    public int getIsIdentityWeixin() {
        return isIdentityWeixin;
    }

    public void setIsIdentityWeixin(int isIdentityWeixin) {
        this.isIdentityWeixin = isIdentityWeixin;
    }

    public int getCreditPoints() {
        return creditPoints;
    }

    public void setCreditPoints(int creditPoints) {
        this.creditPoints = creditPoints;
    }

    public List<String> getServers() {
        return servers;
    }

    public void setServers(List<String> servers) {
        this.servers = servers;
    }
}
