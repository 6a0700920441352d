/*
 * Holds one image string, read and written through plain accessors.
 */
package cn.melbelia.handshake.dto;

public class SplashImageDto {

    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
