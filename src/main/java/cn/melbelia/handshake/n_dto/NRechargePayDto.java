/*
 * Wraps a single String value, tocodeurl, with one getter and one setter.
 */
package cn.melbelia.handshake.n_dto;

public class NRechargePayDto {

    private String tocodeurl;

    public String getTocodeurl() {
        return tocodeurl;
    }

    public void setTocodeurl(String tocodeurl) {
        this.tocodeurl = tocodeurl;
    }
}
