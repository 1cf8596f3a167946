/*
 * Data holder for the home summary reply of getAppSummary: an ad image, a carousel list of
 * strings, order and sending counts as ints and a double total amount. Unset fields keep Java
 * defaults: null for the strings and the list, 0 for the numbers. setCarousels stores the list
 * reference it is given.
 */
package com.jalroto.yuesenkeji.mvp.model.entity;

import java.util.List;

public class IndexSummary {
    private String ad_img;
    private List<String> carousels;
    private int order_num;
    private int sending_num;
    private double total_amount;

    public String getAd_img() {
        return ad_img;
    }

    public List<String> getCarousels() {
        return carousels;
    }

    public int getOrder_num() {
        return order_num;
    }

    public int getSending_num() {
        return sending_num;
    }

    public double getTotal_amount() {
        return total_amount;
    }

    public void setAd_img(String ad_img) {
        this.ad_img = ad_img;
    }

    public void setCarousels(List<String> carousels) {
        this.carousels = carousels;
    }

    public void setOrder_num(int order_num) {
        this.order_num = order_num;
    }

    public void setSending_num(int sending_num) {
        this.sending_num = sending_num;
    }

    public void setTotal_amount(double total_amount) {
        this.total_amount = total_amount;
    }
}
