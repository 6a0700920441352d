/*
 * Generic list item made of a view type, edit and check flags, and a payload of type T, all
 * mutable.
 */
package cn.melbelia.handshake.n_dao;

public class BaseItem<T> {

    private int type;
    private boolean isEdit;
    private boolean isCheck;
    private T date;

    /**
     * The constructor takes isCheck before isEdit, the reverse of the field order, so swapped
     * arguments still compile.
     */
    public BaseItem(int type, boolean isCheck, boolean isEdit, T date) {
        this.type = type;
        this.isEdit = isEdit;
        this.isCheck = isCheck;
        this.date = date;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Callers that hold a raw BaseItem get the payload as Object and must cast it themselves.
     */
    public T getDate() {
        return date;
    }

    public void setDate(T date) {
        this.date = date;
    }
}
