/*
 * Holds one patient record as a plain bean whose getters and setters only return and store fields,
 * with no checks. Patient age is an int here but a String in OrderDetail, so moving it between the
 * two needs a text conversion, while gender is an int in both.
 */
package com.jalroto.yuesenkeji.mvp.model.entity;

import java.util.List;

public class PatientInfo {

    private String business_user_id;
    private String create_time;
    private int doctor_id;
    private int id;
    /**
     * patient_age and patient_gender read 0 when unset, and 0 can also be a real value. To display
     * gender with OrderDetail.formatGender, pass String.valueOf(getPatient_gender()).
     */
    private int patient_age;
    private int patient_gender;
    private String patient_name;
    private String patient_phone;
    private String patient_remark;
    private String update_time;
    /**
     * Tags are a list of plain strings, null until set. getPatient_tags returns that list itself,
     * so changes made through it affect this record.
     */
    private List<String> patient_tags;

    public String getBusiness_user_id() {
        return business_user_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getDoctor_id() {
        return doctor_id;
    }

    public int getId() {
        return id;
    }

    public int getPatient_age() {
        return patient_age;
    }

    public int getPatient_gender() {
        return patient_gender;
    }

    public String getPatient_name() {
        return patient_name;
    }

    public String getPatient_phone() {
        return patient_phone;
    }

    public String getPatient_remark() {
        return patient_remark;
    }

    public List<String> getPatient_tags() {
        return patient_tags;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setBusiness_user_id(String business_user_id) {
        this.business_user_id = business_user_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDoctor_id(int doctor_id) {
        this.doctor_id = doctor_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPatient_age(int patient_age) {
        this.patient_age = patient_age;
    }

    public void setPatient_gender(int patient_gender) {
        this.patient_gender = patient_gender;
    }

    public void setPatient_name(String patient_name) {
        this.patient_name = patient_name;
    }

    public void setPatient_phone(String patient_phone) {
        this.patient_phone = patient_phone;
    }

    public void setPatient_remark(String patient_remark) {
        this.patient_remark = patient_remark;
    }

    public void setPatient_tags(List<String> patient_tags) {
        this.patient_tags = patient_tags;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
