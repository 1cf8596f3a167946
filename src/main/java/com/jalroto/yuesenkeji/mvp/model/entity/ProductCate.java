/*
 * Holds one product category as an id, a name and a product count, all Strings with plain
 * accessors.
 */
package com.jalroto.yuesenkeji.mvp.model.entity;

public class ProductCate {

    private String id;
    private String product_cate_name;
    private String product_num;

    public String getId() {
        return id;
    }

    public String getProduct_cate_name() {
        return product_cate_name;
    }

    /**
     * The count is text and null until set, so parse it before any numeric use.
     */
    public String getProduct_num() {
        return product_num;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProduct_cate_name(String product_cate_name) {
        this.product_cate_name = product_cate_name;
    }

    public void setProduct_num(String product_num) {
        this.product_num = product_num;
    }
}
