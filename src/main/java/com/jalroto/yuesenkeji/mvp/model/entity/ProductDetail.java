/*
 * Holds the full record of one product together with its TubesBean list, where each entry
 * describes a sample tube attached to the product. Unlike ProductData, the id and both category
 * ids are ints. They therefore default to 0 when never set and cannot be null, so 0 can't be told
 * apart from a missing value. Price and the time fields remain Strings. The tubes list is null
 * until set, and it is stored and returned by reference.
 */
package com.jalroto.yuesenkeji.mvp.model.entity;

import java.util.List;

public class ProductDetail {

    private String clinical_significance;
    private String create_time;
    private String create_user_id;
    /**
     * An int that defaults to 0. A record whose id was never filled reads as id 0.
     */
    private int id;
    private String product_body;
    private String product_price;
    private String report_time;
    /**
     * Numeric category id, 0 by default, where ProductData keeps the same kind of value as a
     * String.
     */
    private int product_cate_id;
    private int product_cate_pid;
    private String product_subname;
    private String product_name;
    private String test_method;
    private String update_user_id;
    private String price_code;
    private String update_time;
    /**
     * Null until setTubes is called, and shared by reference with whoever set or read it.
     */
    private List<TubesBean> tubes;

    public String getClinical_significance() {
        return clinical_significance;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCreate_user_id() {
        return create_user_id;
    }

    public int getId() {
        return id;
    }

    public String getProduct_body() {
        return product_body;
    }

    public String getProduct_price() {
        return product_price;
    }

    public String getReport_time() {
        return report_time;
    }

    public int getProduct_cate_id() {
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

    public String getPrice_code() {
        return price_code;
    }

    public String getUpdate_time() {
        return update_time;
    }

    /**
     * Returns the stored list itself or null. Mutating it alters this product's tube data.
     */
    public List<TubesBean> getTubes() {
        return tubes;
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

    public void setId(int id) {
        this.id = id;
    }

    public void setProduct_body(String product_body) {
        this.product_body = product_body;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }

    public void setReport_time(String report_time) {
        this.report_time = report_time;
    }

    public void setProduct_cate_id(int product_cate_id) {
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

    public void setPrice_code(String price_code) {
        this.price_code = price_code;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setTubes(List<TubesBean> tubes) {
        this.tubes = tubes;
    }

    /**
     * One tube needed for the product: numeric ids, an amount, and text names for the sample, the
     * tube and the unit.
     */
    public static class TubesBean {

        /**
         * Links the tube to a product by id. Nothing checks that it equals the enclosing
         * ProductDetail's id.
         */
        private int product_id;
        /**
         * A double that defaults to 0.0 and is read together with sample_unit. For example, 2.5
         * with a unit of mL means 2.5 of that unit. No unit conversion happens here, and decimal
         * values such as 0.1 are stored with binary floating-point rounding.
         */
        private double sample_size;
        /**
         * Defaults to 0 when absent, just like product_id.
         */
        private int tube_id;
        private String sample_unit;
        private String sample_name;
        private String tube_name;

        public int getProduct_id() {
            return product_id;
        }

        public double getSample_size() {
            return sample_size;
        }

        public int getTube_id() {
            return tube_id;
        }

        public String getSample_unit() {
            return sample_unit;
        }

        public String getSample_name() {
            return sample_name;
        }

        public String getTube_name() {
            return tube_name;
        }

        public void setProduct_id(int product_id) {
            this.product_id = product_id;
        }

        public void setSample_size(double sample_size) {
            this.sample_size = sample_size;
        }

        public void setTube_id(int tube_id) {
            this.tube_id = tube_id;
        }

        public void setSample_unit(String sample_unit) {
            this.sample_unit = sample_unit;
        }

        public void setSample_name(String sample_name) {
            this.sample_name = sample_name;
        }

        public void setTube_name(String tube_name) {
            this.tube_name = tube_name;
        }
    }
}
