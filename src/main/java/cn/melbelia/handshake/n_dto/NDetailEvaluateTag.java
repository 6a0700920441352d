/*
 * Wraps a single title string with a getter and setter; it is null until set.
 */
package cn.melbelia.handshake.n_dto;

public class NDetailEvaluateTag {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
