/*
 * Holds one clinic entry as six text fields with plain getters and setters and no logic.
 */
package com.jalroto.yuesenkeji.mvp.model.entity;

public class PendingClinic {

    private String clinic_address;
    /**
     * clinic_id, num and total_amount are all Strings, unlike OrderDetail's int clinic_id.
     * Matching an entry to an order, counting, or summing amounts therefore needs parsing, and
     * null or non-numeric text is left to the caller.
     */
    private String clinic_id;
    private String clinic_name;
    private String num;
    private String order_time;
    private String total_amount;

    public String getClinic_address() {
        return clinic_address;
    }

    public String getClinic_id() {
        return clinic_id;
    }

    public String getClinic_name() {
        return clinic_name;
    }

    public String getNum() {
        return num;
    }

    public String getOrder_time() {
        return order_time;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setClinic_address(String clinic_address) {
        this.clinic_address = clinic_address;
    }

    public void setClinic_id(String clinic_id) {
        this.clinic_id = clinic_id;
    }

    public void setClinic_name(String clinic_name) {
        this.clinic_name = clinic_name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }
}
