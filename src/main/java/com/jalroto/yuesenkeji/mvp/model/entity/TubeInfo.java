/*
 * Serializable bean for one sample tube tied to an order. It carries sample, tube and product
 * details as strings, plus int ids and a quantity, and every accessor reads or writes its field
 * directly with no checks.
 */
package com.jalroto.yuesenkeji.mvp.model.entity;

import java.io.Serializable;

/**
 * Implementing Serializable requires every field to be serializable too; all are int or String
 * now, so adding a field of a non-serializable type would make serialization of the whole object
 * fail.
 */
public class TubeInfo implements Serializable {
    private int id;
    private int order_id;
    //标本名称
    private String sample_name;
    private String sample_unit;
    private String sample_size;
    private String tube_barcode;
    private String tube_name;
    private String tube_color;
    private String tube_id;
    private String tube_cover;

    private String product_name;

    /**
     * An instance built with the default constructor starts with a quantity of 1, not 0;
     * setTube_quantity accepts any int, including zero or negative values, without checking.
     */
    private int tube_quantity = 1;

    public int getId() {
        return id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getSample_name() {
        return sample_name;
    }

    public String getSample_size() {
        return sample_size;
    }

    public String getSample_unit() {
        return sample_unit;
    }

    public String getTube_barcode() {
        return tube_barcode;
    }

    public String getTube_color() {
        return tube_color;
    }

    public String getTube_cover() {
        return tube_cover;
    }

    public String getTube_id() {
        return tube_id;
    }

    public String getTube_name() {
        return tube_name;
    }

    public int getTube_quantity() {
        return tube_quantity;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setSample_name(String sample_name) {
        this.sample_name = sample_name;
    }

    public void setSample_size(String sample_size) {
        this.sample_size = sample_size;
    }

    public void setSample_unit(String sample_unit) {
        this.sample_unit = sample_unit;
    }

    public void setTube_barcode(String tube_barcode) {
        this.tube_barcode = tube_barcode;
    }

    public void setTube_color(String tube_color) {
        this.tube_color = tube_color;
    }

    public void setTube_cover(String tube_cover) {
        this.tube_cover = tube_cover;
    }

    public void setTube_id(String tube_id) {
        this.tube_id = tube_id;
    }

    public void setTube_name(String tube_name) {
        this.tube_name = tube_name;
    }

    public void setTube_quantity(int tube_quantity) {
        this.tube_quantity = tube_quantity;
    }
}
