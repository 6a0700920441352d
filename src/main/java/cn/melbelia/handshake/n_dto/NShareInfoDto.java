/*
 * Holds title, content, link and imageUrl strings through plain getters and setters, with no
 * checks on the link or image values.
 */
package cn.melbelia.handshake.n_dto;

public class NShareInfoDto {

    private String title;
    private String content;
    /**
     * Stored as a plain String, so nothing here parses or validates it as a URL.
     */
    private String link;
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
