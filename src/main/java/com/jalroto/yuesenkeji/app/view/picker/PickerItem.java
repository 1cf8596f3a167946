package com.jalroto.yuesenkeji.app.view.picker;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A node in a tree up to three levels deep. getTitle and getPickerViewText both return the label,
 * and children may be null at any level.
 */
public class PickerItem implements IPickerViewData {

    private String label;
    private String code;

    public List<PickerItem> children;

    // 选择器中显示的文本
    @Override
    public String getPickerViewText() {
        return label;
    }

    public String getCode() {
        return code;
    }

    public List<PickerItem> getChildren(){
        return children;
    }

    public String getTitle(){
        return label;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setChecked(boolean check){
    }

    public void setChildren(List<PickerItem> children) {
        this.children = children;
    }

    public void setLabel(String label) {
        this.label = label;
    }

}
