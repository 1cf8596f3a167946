/*
 * One page of a list; list starts empty, so a page without a list field reads as no items.
 */
package com.jalroto.yuesenkeji.mvp.model.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表：list 为当前页数据，page_count 为总页数。
 */
public class ListDataNet<T> {
    private List<T> list = new ArrayList<>();
    private int page_count;

    public List<T> getList() {
        return list;
    }

    public int getPage_count() {
        return page_count;
    }
}
