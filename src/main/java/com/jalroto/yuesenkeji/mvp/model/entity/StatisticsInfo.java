/*
 * Holds summary statistics as Strings (tube, order, clinic and sign counts, plus a total amount)
 * together with per-clinic ClinicPerformanceBean entries. The same kinds of totals are int and
 * double in StatisticsClinicDetail. So code that moves values between the two must parse these
 * Strings and handle null or non-numeric text. Nothing here checks that clinic_num matches the
 * size of clinic_performance, or that the entries' amounts add up to total_amount.
 */
package com.jalroto.yuesenkeji.mvp.model.entity;

import java.util.List;

public class StatisticsInfo {

    private String tube_num;
    /**
     * Text, not a number. Adding it to another amount without parsing would concatenate the
     * Strings.
     */
    private String total_amount;
    private String order_num;
    private String clinic_num;
    private String sign_num;
    /**
     * Null until set, and shared by reference through the getter and setter.
     */
    private List<ClinicPerformanceBean> clinic_performance;

    public String getTube_num() {
        return tube_num;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getOrder_num() {
        return order_num;
    }

    public String getClinic_num() {
        return clinic_num;
    }

    public String getSign_num() {
        return sign_num;
    }

    public List<ClinicPerformanceBean> getClinic_performance() {
        return clinic_performance;
    }

    public void setTube_num(String tube_num) {
        this.tube_num = tube_num;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public void setClinic_num(String clinic_num) {
        this.clinic_num = clinic_num;
    }

    public void setSign_num(String sign_num) {
        this.sign_num = sign_num;
    }

    public void setClinic_performance(List<ClinicPerformanceBean> clinic_performance) {
        this.clinic_performance = clinic_performance;
    }

    /**
     * One clinic's row. It holds three identifiers (clinic_no, id and clinic_id), and this code
     * does not say which one identifies the clinic.
     */
    public static class ClinicPerformanceBean {

        private String clinic_no;
        private String id;
        private String user_name;
        private String clinic_id;
        /**
         * Amount as text, so parse it before summing the rows.
         */
        private String amount;
        private String clinic_name;

        public String getClinic_no() {
            return clinic_no;
        }

        public String getId() {
            return id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getClinic_id() {
            return clinic_id;
        }

        public String getAmount() {
            return amount;
        }

        public String getClinic_name() {
            return clinic_name;
        }

        public void setClinic_no(String clinic_no) {
            this.clinic_no = clinic_no;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setClinic_id(String clinic_id) {
            this.clinic_id = clinic_id;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setClinic_name(String clinic_name) {
            this.clinic_name = clinic_name;
        }
    }
}
