/*
 * Holds one product's descriptive, pricing and audit fields, all as Strings with plain getters and
 * setters and no validation. It records both a category id and a parent category id, and it keeps
 * who created and last updated the record and when. Unlike ProductDetail in this package, the ids
 * here are Strings and there is no tube list. So converting between the two types means parsing
 * ids and treating null or non-numeric text explicitly.
 */
package com.jalroto.yuesenkeji.mvp.model.entity;

public class ProductData {

    private String clinical_significance;
    private String create_time;
    private String create_user_id;
    /**
     * Free text with no format enforced here.
     */
    private String report_time;
    /**
     * Kept apart from product_price. Nothing here links the code to the amount.
     */
    private String price_code;
    /**
     * Parent category id, paired with product_cate_id. This class does not check that the two form
     * a valid parent-child pair.
     */
    private String product_cate_pid;
    private String product_body;
    /**
     * Price is a String, so totals require parsing. Adding two prices as Strings would concatenate
     * them, not sum them.
     */
    private String product_price;
    private String id;
    private String product_cate_id;
    private String product_subname;
    private String product_name;
    private String test_method;
    private String update_user_id;
    private String update_time;

    public String getClinical_significance() {
        return clinical_significance;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCreate_user_id() {
        return create_user_id;
    }

    public String getReport_time() {
        return report_time;
    }

    public String getPrice_code() {
        return price_code;
    }

    public String getProduct_cate_pid() {
        return product_cate_pid;
    }

    public String getProduct_body() {
        return product_body;
    }

    /**
     * Returns the raw price text, or null if it was never set.
     */
    public String getProduct_price() {
        return product_price;
    }

    public String getId() {
        return id;
    }

    public String getProduct_cate_id() {
        return product_cate_id;
    }

    public String getProduct_subname() {
        return product_subname;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getTest_method() {
        return test_method;
    }

    public String getUpdate_user_id() {
        return update_user_id;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setClinical_significance(String clinical_significance) {
        this.clinical_significance = clinical_significance;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCreate_user_id(String create_user_id) {
        this.create_user_id = create_user_id;
    }

    public void setReport_time(String report_time) {
        this.report_time = report_time;
    }

    public void setPrice_code(String price_code) {
        this.price_code = price_code;
    }

    public void setProduct_cate_pid(String product_cate_pid) {
        this.product_cate_pid = product_cate_pid;
    }

    public void setProduct_body(String product_body) {
        this.product_body = product_body;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProduct_cate_id(String product_cate_id) {
        this.product_cate_id = product_cate_id;
    }

    public void setProduct_subname(String product_subname) {
        this.product_subname = product_subname;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setTest_method(String test_method) {
        this.test_method = test_method;
    }

    public void setUpdate_user_id(String update_user_id) {
        this.update_user_id = update_user_id;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
