/*
 * Holds a banner item's int id and its image, title and url strings through plain accessors.
 */
package cn.melbelia.handshake.n_dto;

import java.io.Serializable;

/**
 * Implementing Serializable lets Java serialization write all four fields; each field is a String
 * or an int, so no other type has to be serializable.
 */
public class NHomeBannerDto implements Serializable {

    private int id;
    private String image;
    private String title;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
