package com.jalroto.yuesenkeji.app.view.picker;

import java.util.List;

/**
 * A node in a tree up to three levels deep. getTitle and a() both return the label, and children
 * may be null at any level.
 */
public class PickerItem implements com.contrarywind.interfaces.IPickerViewData {

    private String _label;
    private String _code;

    public List<PickerItem> children;

    // 选择器中显示的文本
    @Override
    public String getPickerViewText() {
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

    // 调用方使用的别名：name 即 label，id 即 code
    public void setName(String name) {
        this._label = name;
    }

    public void setId(String id) {
        this._code = id;
    }

    public String getId() {
        return _code;
    }
}
