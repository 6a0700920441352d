/*
 * Carries an integer type and three independent boolean flags; the no-argument constructor leaves
 * type at 0 and every flag false.
 */
package cn.melbelia.handshake.n_event;

public class NUserOrderTipsEvent {
    public NUserOrderTipsEvent() {

    }

    public NUserOrderTipsEvent(int type) {
        this.type = type;
    }

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Each of the three flags is set and read on its own; setting one never changes the others.
     */
    private boolean isFanju;//标识已读未读，true为未读 false为已读
    private boolean isJineng;
    private boolean isXuqiu;

    public boolean isXuqiu() {
        return isXuqiu;
    }

    public void setXuqiu(boolean xuqiu) {
        isXuqiu = xuqiu;
    }

    public boolean isJineng() {
        return isJineng;
    }

    public void setJineng(boolean jineng) {
        isJineng = jineng;
    }

    public boolean isFanju() {
        return isFanju;
    }

    public void setFanju(boolean fanju) {
        isFanju = fanju;
    }
}
