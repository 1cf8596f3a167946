/*
 * Holds the chosen options of one filter tab in selection order, each as a display name and a
 * submitted value.
 */
package com.jalroto.yuesenkeji.app.view.poptabviewHodler.myloader;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个筛选 tab 选中的结果，交给 OnPopTabSetListener
 */
public class MyFilterParamsBean {

    private List<Item> items = new ArrayList<>();

    /**
     * Returns the live list; FilterItemHolder fills a new bean by adding to it.
     */
    public List<Item> getItems() {
        return items;
    }

    public static class Item {
        private final String name;
        private final String value;

        public Item(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
