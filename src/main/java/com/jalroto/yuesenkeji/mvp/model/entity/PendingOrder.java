/*
 * Holds one order as plain mutable fields, with a getter and setter for each and a nested list of
 * ProductsBean line items. Every scalar is kept as a String, including amounts, age, ids and
 * times, so no parsing, rounding or format check happens here. A caller that needs a number or a
 * date must convert the text itself and handle null or malformed values. Every field starts as
 * null, including the products list, and each setter stores exactly the reference it is given.
 */
package com.jalroto.yuesenkeji.mvp.model.entity;

import java.util.List;

public class PendingOrder {

    private String order_no;
    private String order_time;
    private String order_status;
    /**
     * The four amount fields (order, paid, discount, actual) are independent Strings. Nothing here
     * computes one from another or checks that they agree, for example that paid equals order
     * minus discount.
     */
    private String order_amount;
    private String paid_amount;
    private String discount_amount;
    private String patient_name;
    /**
     * Age is text, so it may be empty or non-numeric. Parse it before comparing or sorting.
     */
    private String patient_age;
    private String patient_gender;
    private String patient_phone;
    private String doctor_id;
    private String create_time;
    private String update_time;
    private String patient_id;
    private String pay_method;
    private String clinic_id;
    private String id;
    /**
     * Each of the event times (refund, cancel, confirm, pay, collect) is set separately and may be
     * null. This class never ties them to order_status.
     */
    private String refund_time;
    private String sending_doctor_name;
    private String cancel_time;
    private String order_remark;
    private String actual_amount;
    private String confirm_time;
    private String pay_time;
    private String refuse_reason;
    private String collect_time;
    private String user_id;
    /**
     * Stored as raw text, with no URL parsing or checking in this class.
     */
    private String report_url;
    /**
     * Null until setProducts is called.
     */
    private List<ProductsBean> products;

    public String getOrder_no() {
        return order_no;
    }

    public String getOrder_time() {
        return order_time;
    }

    /**
     * Returns the status text exactly as stored. No mapping to a fixed set of states happens here.
     */
    public String getOrder_status() {
        return order_status;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getPaid_amount() {
        return paid_amount;
    }

    public String getDiscount_amount() {
        return discount_amount;
    }

    public String getPatient_name() {
        return patient_name;
    }

    public String getPatient_age() {
        return patient_age;
    }

    public String getPatient_gender() {
        return patient_gender;
    }

    public String getPatient_phone() {
        return patient_phone;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getPatient_id() {
        return patient_id;
    }

    public String getPay_method() {
        return pay_method;
    }

    public String getClinic_id() {
        return clinic_id;
    }

    /**
     * id and order_no are two separate identifiers. Nothing in this class keeps them consistent.
     */
    public String getId() {
        return id;
    }

    public String getRefund_time() {
        return refund_time;
    }

    public String getSending_doctor_name() {
        return sending_doctor_name;
    }

    public String getCancel_time() {
        return cancel_time;
    }

    public String getOrder_remark() {
        return order_remark;
    }

    public String getActual_amount() {
        return actual_amount;
    }

    public String getConfirm_time() {
        return confirm_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getRefuse_reason() {
        return refuse_reason;
    }

    public String getCollect_time() {
        return collect_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getReport_url() {
        return report_url;
    }

    /**
     * Returns the stored list reference itself, or null if it was never set. Callers should
     * null-check before iterating, and any change they make to the list changes this order's
     * items.
     */
    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public void setPaid_amount(String paid_amount) {
        this.paid_amount = paid_amount;
    }

    public void setDiscount_amount(String discount_amount) {
        this.discount_amount = discount_amount;
    }

    public void setPatient_name(String patient_name) {
        this.patient_name = patient_name;
    }

    public void setPatient_age(String patient_age) {
        this.patient_age = patient_age;
    }

    public void setPatient_gender(String patient_gender) {
        this.patient_gender = patient_gender;
    }

    public void setPatient_phone(String patient_phone) {
        this.patient_phone = patient_phone;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    public void setPay_method(String pay_method) {
        this.pay_method = pay_method;
    }

    public void setClinic_id(String clinic_id) {
        this.clinic_id = clinic_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRefund_time(String refund_time) {
        this.refund_time = refund_time;
    }

    public void setSending_doctor_name(String sending_doctor_name) {
        this.sending_doctor_name = sending_doctor_name;
    }

    public void setCancel_time(String cancel_time) {
        this.cancel_time = cancel_time;
    }

    public void setOrder_remark(String order_remark) {
        this.order_remark = order_remark;
    }

    public void setActual_amount(String actual_amount) {
        this.actual_amount = actual_amount;
    }

    public void setConfirm_time(String confirm_time) {
        this.confirm_time = confirm_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public void setRefuse_reason(String refuse_reason) {
        this.refuse_reason = refuse_reason;
    }

    public void setCollect_time(String collect_time) {
        this.collect_time = collect_time;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setReport_url(String report_url) {
        this.report_url = report_url;
    }

    /**
     * Stores the caller's list without copying it, so later changes the caller makes to that list
     * show through getProducts.
     */
    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    /**
     * One line item of the order. Its quantity is a String, so it must be parsed before any
     * arithmetic. Its order_id is not checked against the enclosing order's id or order_no.
     */
    public static class ProductsBean {

        private String product_name;
        private String product_quantity;
        private String order_id;

        public String getProduct_name() {
            return product_name;
        }

        public String getProduct_quantity() {
            return product_quantity;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public void setProduct_quantity(String product_quantity) {
            this.product_quantity = product_quantity;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }
    }
}
