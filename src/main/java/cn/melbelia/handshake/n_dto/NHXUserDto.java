/*
 * Holds a nickname and an avatar string, each stored and returned as given through a getter and
 * setter.
 */
package cn.melbelia.handshake.n_dto;

public class NHXUserDto {

    private String nickname;
    private String avatar;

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
}
