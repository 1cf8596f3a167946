// Stand-in for Android-PickerView's wheel (com.contrarywind.listener.OnItemSelectedListener): a wheel settled on an item.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
