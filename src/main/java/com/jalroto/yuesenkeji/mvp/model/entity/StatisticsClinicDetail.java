/*
 * Holds statistics for one clinic: a total amount as a double, order and tube counts as ints, and
 * a list of OrderDetail entries. The numeric fields default to 0 or 0.0 when absent, so an empty
 * result and a real zero look the same. StatisticsInfo keeps the same kinds of totals as Strings
 * instead.
 */
package com.jalroto.yuesenkeji.mvp.model.entity;

import java.util.List;

public class StatisticsClinicDetail {

    private String clinic_no;
    private String user_name;
    /**
     * A double, so sums carry binary rounding. For example, 0.1 + 0.2 yields 0.30000000000000004,
     * so format the value before display.
     */
    private double total_amount;
    /**
     * Not checked against the size of list. The two can disagree.
     */
    private int order_num;
    private int tube_num;
    /**
     * Null until setList is called, and stored and returned by reference.
     */
    private List<OrderDetail> list;

    public String getClinic_no() {
        return clinic_no;
    }

    public String getUser_name() {
        return user_name;
    }

    public double getTotal_amount() {
        return total_amount;
    }

    public int getOrder_num() {
        return order_num;
    }

    public int getTube_num() {
        return tube_num;
    }

    public List<OrderDetail> getList() {
        return list;
    }

    public void setClinic_no(String clinic_no) {
        this.clinic_no = clinic_no;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setTotal_amount(double total_amount) {
        this.total_amount = total_amount;
    }

    public void setOrder_num(int order_num) {
        this.order_num = order_num;
    }

    public void setTube_num(int tube_num) {
        this.tube_num = tube_num;
    }

    public void setList(List<OrderDetail> list) {
        this.list = list;
    }
}
