package com.jalroto.yuesenkeji.app.view.picker;

import java.util.List;

/**
 * A node in a tree up to three levels deep. getTitle and a() both return the label, and children
 * may be null at any level.
 */
public class PickerItem implements d.a.b.a {

    private String _label;
    private String _code;

    public List<PickerItem> children;

    // 选择器中显示的文本
    @Override
    public String a() {
        return _label;
    }

    public String getCode() {
        return _code;
    }

    public List<PickerItem> getChildren(){
        return children;
    }

    public String getTitle(){
        return _label;
    }

    public void setCode(String _code) {
        this._code = _code;
    }

    public void setChecked(boolean check){
    }

    public void setChildren(List<PickerItem> children) {
        this.children = children;
    }

    public void setLabel(String _label) {
        this._label = _label;
    }
}
