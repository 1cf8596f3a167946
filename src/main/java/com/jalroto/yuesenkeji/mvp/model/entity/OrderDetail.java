/*
 * Holds one order as a serializable bean with order-level amounts, times, status and patient data,
 * plus nested product lines and a tube list. Each is exposed through getters and setters that
 * store and return values without checks. Two static helpers turn raw codes into display text:
 * formatGender maps a gender code string to a single character, and formatOrderStaute maps a
 * status code string to a status label. Both take Strings while the matching fields,
 * patient_gender and order_status, are ints, so a caller converts the field first, for example
 * String.valueOf(getOrder_status()).
 */
package com.jalroto.yuesenkeji.mvp.model.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable lets an OrderDetail be written with Java serialization, but only if
 * every object reachable from it is serializable too, including each element of products and
 * tubes; otherwise a NotSerializableException is thrown. With no declared serialVersionUID, the
 * runtime derives one from the class shape, so adding or removing fields makes earlier serialized
 * forms unreadable.
 */
public class OrderDetail implements Serializable {

    /**
     * actual_amount, discount_amount, order_amount and paid_amount are all text. Totals or
     * differences between them must be parsed by the caller, and nothing here ties them together.
     */
    private String actual_amount;
    private String cancel_time;
    private int clinic_id;
    private String clinic_name;
    private String collect_time;
    private String confirm_time;
    private String create_time;
    private String discountRate;
    private String discount_amount;
    private int doctor_id;
    private int id;
    private String order_amount;
    private String order_no;
    private String order_remark;
    /**
     * Holds the int code that formatOrderStaute interprets. An unset value stays 0, which becomes
     * "0" after conversion and is shown as 未付款.
     */
    private int order_status;
    private String order_time;
    private String paid_amount;
    private String patient_age;
    /**
     * An int code. After conversion, 1 becomes "1" and formatGender shows 男, while 0, 2 or an
     * unset 0 all show 女.
     */
    private int patient_gender;
    private String patient_phone;
    /**
     * An int code that this class does not map to any text.
     */
    private int pay_method;
    private String pay_time;
    private String refund_time;
    private String refuse_reason;
    private String report_url;
    private String sending_doctor_name;
    private String success_time;
    private String update_time;
    private String user_id;
    private String patient_name;
    /**
     * products and tubes are null until set; products holds ProductsBean lines and tubes holds
     * TubeInfo records.
     */
    private List<ProductsBean> products;
    private List<TubeInfo> tubes;
    private int patient_id;

    /**
     * Only the exact string "1" gives 男. Any other non-empty input, such as "0", "2" or " 1" with
     * a leading space, gives 女.
     */
    public static String formatGender(String gender) {
        if (TextUtils.isEmpty(gender)) return "";
        return gender.equals("1") ? "男" : "女";
    }

    //状态：-10已取消，10待确认，20审核拒绝，30已确认，100已完成。 未付款
    public static String formatOrderStaute(String orderStaute) {
        // TextUtils.isEmpty covers both null and empty input before any equals call, so a missing
        // code returns an empty string instead of throwing.
        if (TextUtils.isEmpty(orderStaute)) return "";
        // Matching uses exact String.equals, so "10" gives 待确认, but "010" or "10 " with a trailing
        // space fall through to the last branch.
        if (orderStaute.equals("10")) {
            return "待确认";
        } else if (orderStaute.equals("-10")) {
            return "已取消";
        } else if (orderStaute.equals("20")) {
            return "审核拒绝";
        } else if (orderStaute.equals("30")) {
            return "已确认";
        } else if (orderStaute.equals("100")) {
            return "已完成";
        } else {
            // Catch-all branch: any non-empty code not listed above, for example "0" or "40", is
            // shown as 未付款, so an unknown code is never reported as an error.
            return "未付款";
        }
    }

    public String getActual_amount() {
        return actual_amount;
    }

    public String getCancel_time() {
        return cancel_time;
    }

    public int getClinic_id() {
        return clinic_id;
    }

    public String getClinic_name() {
        return clinic_name;
    }

    public String getCollect_time() {
        return collect_time;
    }

    public String getConfirm_time() {
        return confirm_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDiscountRate() {
        return discountRate;
    }

    public String getDiscount_amount() {
        return discount_amount;
    }

    public int getDoctor_id() {
        return doctor_id;
    }

    public int getId() {
        return id;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getOrder_remark() {
        return order_remark;
    }

    public int getOrder_status() {
        return order_status;
    }

    public String getOrder_time() {
        return order_time;
    }

    public String getPaid_amount() {
        return paid_amount;
    }

    public String getPatient_age() {
        return patient_age;
    }

    public int getPatient_gender() {
        return patient_gender;
    }

    public int getPatient_id() {
        return patient_id;
    }

    public String getPatient_name() {
        return patient_name;
    }

    public String getPatient_phone() {
        return patient_phone;
    }

    public int getPay_method() {
        return pay_method;
    }

    public String getPay_time() {
        return pay_time;
    }

    /**
     * Returns the stored list itself, not a copy, and null when no products were set.
     */
    public List<ProductsBean> getProducts() {
        return products;
    }

    public String getRefund_time() {
        return refund_time;
    }

    public String getRefuse_reason() {
        return refuse_reason;
    }

    public String getReport_url() {
        return report_url;
    }

    public String getSending_doctor_name() {
        return sending_doctor_name;
    }

    public String getSuccess_time() {
        return success_time;
    }

    /**
     * Like getProducts, hands out the live list, so callers should null-check before iterating.
     */
    public List<TubeInfo> getTubes() {
        return tubes;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setActual_amount(String actual_amount) {
        this.actual_amount = actual_amount;
    }

    public void setCancel_time(String cancel_time) {
        this.cancel_time = cancel_time;
    }

    public void setClinic_id(int clinic_id) {
        this.clinic_id = clinic_id;
    }

    public void setClinic_name(String clinic_name) {
        this.clinic_name = clinic_name;
    }

    public void setCollect_time(String collect_time) {
        this.collect_time = collect_time;
    }

    public void setConfirm_time(String confirm_time) {
        this.confirm_time = confirm_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDiscountRate(String discountRate) {
        this.discountRate = discountRate;
    }

    public void setDiscount_amount(String discount_amount) {
        this.discount_amount = discount_amount;
    }

    public void setDoctor_id(int doctor_id) {
        this.doctor_id = doctor_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setOrder_remark(String order_remark) {
        this.order_remark = order_remark;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public void setPaid_amount(String paid_amount) {
        this.paid_amount = paid_amount;
    }

    public void setPatient_age(String patient_age) {
        this.patient_age = patient_age;
    }

    public void setPatient_gender(int patient_gender) {
        this.patient_gender = patient_gender;
    }

    public void setPatient_id(int patient_id) {
        this.patient_id = patient_id;
    }

    public void setPatient_name(String patient_name) {
        this.patient_name = patient_name;
    }

    public void setPatient_phone(String patient_phone) {
        this.patient_phone = patient_phone;
    }

    public void setPay_method(int pay_method) {
        this.pay_method = pay_method;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    public void setRefund_time(String refund_time) {
        this.refund_time = refund_time;
    }

    public void setRefuse_reason(String refuse_reason) {
        this.refuse_reason = refuse_reason;
    }

    public void setReport_url(String report_url) {
        this.report_url = report_url;
    }

    public void setSending_doctor_name(String sending_doctor_name) {
        this.sending_doctor_name = sending_doctor_name;
    }

    public void setSuccess_time(String success_time) {
        this.success_time = success_time;
    }

    public void setTubes(List<TubeInfo> tubes) {
        this.tubes = tubes;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Nested line item of an order. It is static so it can be created without an enclosing
     * OrderDetail, and Serializable so it can travel inside the products list when the order is
     * serialized.
     */
    public static class ProductsBean implements Serializable {

        /**
         * Prices and total_amount are text, and nothing here checks whether total_amount matches
         * actual_price times product_quantity.
         */
        private String actual_price;
        private int id;
        private int order_id;
        private String origin_price;
        private int product_id;
        private String product_name;
        /**
         * An int that reads 0 when unset.
         */
        private int product_quantity;
        private String report_time;
        /**
         * Each line carries its own report_url and report_time, separate from the order-level
         * report_url.
         */
        private String report_url;
        private String total_amount;

        public String getActual_price() {
            return actual_price;
        }

        public int getId() {
            return id;
        }

        public int getOrder_id() {
            return order_id;
        }

        public String getOrigin_price() {
            return origin_price;
        }

        public int getProduct_id() {
            return product_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public int getProduct_quantity() {
            return product_quantity;
        }

        public String getReport_time() {
            return report_time;
        }

        public String getReport_url() {
            return report_url;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public void setActual_price(String actual_price) {
            this.actual_price = actual_price;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public void setOrigin_price(String origin_price) {
            this.origin_price = origin_price;
        }

        public void setProduct_id(int product_id) {
            this.product_id = product_id;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public void setProduct_quantity(int product_quantity) {
            this.product_quantity = product_quantity;
        }

        public void setReport_time(String report_time) {
            this.report_time = report_time;
        }

        public void setReport_url(String report_url) {
            this.report_url = report_url;
        }

        /**
         * Stored as given, so recomputing the total after changing quantity or price is the
         * caller's job.
         */
        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }
    }
}
