/*
 * Pairs a title with a selection flag that defaults to false. The package-private fields are also
 * reachable directly from this package.
 */
package com.jalroto.yuesenkeji.mvp.model.entity;

public class ProductHeader {

    String title;
    boolean isSelect;

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
