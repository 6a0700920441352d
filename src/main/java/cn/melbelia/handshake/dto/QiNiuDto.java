/*
 * Holds two strings, a token and a prefix, passed in and out unchanged through plain accessors.
 */
package cn.melbelia.handshake.dto;

public class QiNiuDto {

    private String token;
    private String prefix;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
