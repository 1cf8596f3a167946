/*
 * Serves as a filter option for the pop-tab library: getTab_name picks the shown text, value is
 * what FilterItemHolder returns beside it, and tabs holds the option's children.
 */
package com.jalroto.yuesenkeji.app.view.poptabviewHodler.myloader;

import android.text.TextUtils;

import com.ccj.poptabview.base.BaseFilterTabBean;

import java.util.List;

/**
 * 筛选项：列表显示 label（或 name，或选择器的第一、二级文字），value 为提交给接口的筛选值
 */
public class FilterItem extends BaseFilterTabBean<FilterItem> {

    private String label;
    private String name;
    private String value;
    private String key;
    private String extra;
    private String id;
    private String group;
    // 选择器弹窗选中的各级文字
    private String firstText;
    private String secondText;
    private String thirdText;
    private String fourthText;
    private List<FilterItem> tabs;

    /**
     * Returns the first non-empty of label and name; otherwise joins firstText and secondText with
     * no separator, null parts as empty, e.g. firstText "A" and secondText "B" give "AB".
     * thirdText and fourthText never appear here, and with nothing set the result is an empty
     * string.
     */
    @Override
    public String getTab_name() {
        if (!TextUtils.isEmpty(label)) return label;
        if (!TextUtils.isEmpty(name)) return name;
        return (firstText == null ? "" : firstText) + (secondText == null ? "" : secondText);
    }

    @Override
    public void setTab_name(String tab_name) {
        this.label = tab_name;
    }

    @Override
    public List<FilterItem> getTabs() {
        // The children list itself, not a copy; null when never set.
        return tabs;
    }

    @Override
    public void setTabs(List<FilterItem> tabs) {
        this.tabs = tabs;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setFirstText(String firstText) {
        this.firstText = firstText;
    }

    public void setSecondText(String secondText) {
        this.secondText = secondText;
    }

    public void setThirdText(String thirdText) {
        this.thirdText = thirdText;
    }

    public void setFourthText(String fourthText) {
        this.fourthText = fourthText;
    }
}
