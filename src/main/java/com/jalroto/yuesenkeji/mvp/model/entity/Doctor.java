/*
 * Plain data holder for a doctor record. Every field is a String, including ids, timestamps and
 * gender, and each has a getter and setter with no checks or conversion. Unset fields stay null.
 */
package com.jalroto.yuesenkeji.mvp.model.entity;

public class Doctor {

    private String api_token;
    /**
     * city_id and city_name are independent fields, so setting one leaves the other unchanged and
     * callers must keep them consistent. The same holds for province_id and province_name.
     */
    private String city_id;
    private String city_name;
    private String client_id;
    /**
     * Links the doctor to a clinic only by an id string; no clinic object is held.
     */
    private String clinic_id;
    /**
     * Timestamps are kept as strings, so any date parsing is left to callers. Comparing them as
     * text puts them in date order only if the server uses a fixed-width format.
     */
    private String create_time;
    private String doctor_address;
    /**
     * Gender is a free string; no codes are defined or checked here.
     */
    private String doctor_gender;
    private String doctor_name;
    private String doctor_phone;
    private String doctor_remark;
    /**
     * The record id is a String here, whereas ClinicType uses an int id.
     */
    private String id;
    private String login_platform;
    /**
     * Holds whatever the server sends under this key; no code in this class reads or compares it
     * beyond the getter.
     */
    private String password_hash;
    private String province_id;
    private String province_name;
    private String update_time;

    public String getApi_token() {
        return api_token;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getClient_id() {
        return client_id;
    }

    public String getClinic_id() {
        return clinic_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDoctor_address() {
        return doctor_address;
    }

    public String getDoctor_gender() {
        return doctor_gender;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public String getDoctor_phone() {
        return doctor_phone;
    }

    public String getDoctor_remark() {
        return doctor_remark;
    }

    public String getId() {
        return id;
    }

    public String getLogin_platform() {
        return login_platform;
    }

    public String getPassword_hash() {
        return password_hash;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setApi_token(String api_token) {
        this.api_token = api_token;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public void setClinic_id(String clinic_id) {
        this.clinic_id = clinic_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDoctor_address(String doctor_address) {
        this.doctor_address = doctor_address;
    }

    public void setDoctor_gender(String doctor_gender) {
        this.doctor_gender = doctor_gender;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public void setDoctor_phone(String doctor_phone) {
        this.doctor_phone = doctor_phone;
    }

    public void setDoctor_remark(String doctor_remark) {
        this.doctor_remark = doctor_remark;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogin_platform(String login_platform) {
        this.login_platform = login_platform;
    }

    public void setPassword_hash(String password_hash) {
        this.password_hash = password_hash;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
