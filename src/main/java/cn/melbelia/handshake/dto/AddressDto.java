/*
 * Plain data holder for a place: three address strings, a distance kept as text, a coordinate pair
 * and region strings. Each is read and written through a getter and setter with no checks or
 * conversion.
 */
package cn.melbelia.handshake.dto;

public class AddressDto {

    private String address;
    private String address1;
    private String address2;
    /**
     * Distance is stored as a String, so any number in it must be parsed by the caller.
     */
    private String distance;
    /**
     * Latitude and longitude are boxed Double, so an unset value reads as null rather than 0.0,
     * and unboxing it into a double throws NullPointerException.
     */
    private Double lat;
    private Double lng;
    private String province;
    private String city;
    private String ad;
    private String snippet;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAd() {
        return ad;
    }

    public void setAd(String ad) {
        this.ad = ad;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }
}
