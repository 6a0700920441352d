/*
 * Serializable holder for one recommended entry: a server id, image, avatar, title, price text and
 * a nickname, through plain accessors.
 */
package cn.melbelia.handshake.n_dto;

import java.io.Serializable;

public class MPopularRecommDto implements Serializable {

    /**
     * Reads 0 when never set.
     */
    private int serverId;
    private String image;
    private String avatar;
    private String title;
    private String showPriceStr;
    /**
     * Spelled nickName here but nickname in MHomeNineSkillList.PopServersVoBean, so the two fields
     * do not match by name.
     */
    private String nickName;

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShowPriceStr() {
        return showPriceStr;
    }

    public void setShowPriceStr(String showPriceStr) {
        this.showPriceStr = showPriceStr;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
