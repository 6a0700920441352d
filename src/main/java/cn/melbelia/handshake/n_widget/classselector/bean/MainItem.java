/*
 * A first-level category with its name, selected flag, type and second-level ClassItem list.
 * getSubItems returns the list that was passed in, not a copy, so changes made through it are
 * visible to every holder of that list.
 */
package cn.melbelia.handshake.n_widget.classselector.bean;

import java.util.List;

/**
 * 一级分类及其下的二级分类
 */
public class MainItem {

    private String name;
    private boolean isCheck;
    private int type;
    private List<ClassItem> subItems;

    public MainItem(String name, boolean isCheck, int type, List<ClassItem> subItems) {
        this.name = name;
        this.isCheck = isCheck;
        this.type = type;
        this.subItems = subItems;
    }

    public List<ClassItem> getSubItems() {
        return subItems;
    }
}
