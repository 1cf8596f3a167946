/*
 * Holds the detail record of one clinic as a plain mutable bean. It is a flat set of private
 * fields, and each get method only returns a field while each set method only stores one, with no
 * validation, conversion or cross-field checks. Nothing is computed here, so any rule about which
 * values are present or consistent is up to the code that fills and reads the object. Int fields
 * start at 0 and String and list fields at null, and they stay that way until a setter touches
 * them, so readers must handle null text and a null doctors list.
 */
package com.jalroto.yuesenkeji.mvp.model.entity;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so an instance is built empty and filled one
 * field at a time through the setters. There is no equals or hashCode override, so two instances
 * with equal fields still compare unequal.
 */
public class NearClinicDetail {

    /**
     * Kept as an int, so a value that was never set reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    private int audit_status;
    private String audit_time;
    private String audit_user_id;
    /**
     * Held as text, like discount_rate, distance, lat and lng, so any arithmetic or numeric
     * comparison needs parsing first. A null or non-numeric value must be handled by the caller.
     */
    private String balance;
    private String business_license_code;
    private String business_license_picture;
    /**
     * city_id and province_id are Strings, while id and user_id are ints, so comparing these ids
     * with int ids elsewhere needs a conversion.
     */
    private String city_id;
    private String city_name;
    private String clinic_address;
    private String clinic_name;
    private String clinic_nature;
    private String clinic_no;
    private String clinic_picture;
    private String clinic_remark;
    /**
     * The int code and clinic_type_name are set independently, and nothing here keeps them in
     * step.
     */
    private int clinic_type;
    private String clinic_type_name;
    private String contact_man;
    private String contact_phone;
    /**
     * Contract and license period bounds, like every time field in this class, are plain strings
     * with no parsing or format check, so treating them as dates is left to the caller.
     */
    private String contract_begin;
    private String contract_end;
    private String contract_picture;
    private String corporation_idcard;
    private String corporation_idcard_back;
    private String corporation_idcard_front;
    private String corporation_name;
    private String create_time;
    private String create_user_id;
    private String discount_rate;
    private String distance;
    private int id;
    /**
     * lat and lng are separate text values. A coordinate pair is only usable when both are
     * non-null and parse as numbers, which this class does not check.
     */
    private String lat;
    private String license_expire_begin;
    private String license_expire_end;
    private String license_name;
    private String license_no;
    private String license_picture;
    private String lng;
    private String organization_type;
    private String province_id;
    private String update_time;
    private int user_id;
    private String province_name;
    private String sign_time;
    /**
     * Nested list of Doctor records, null until setDoctors is called and possibly empty.
     */
    private List<Doctor> doctors;

    /**
     * Getters return the stored field directly: the value itself for Strings and ints, and the
     * same list object for doctors.
     */
    public int getAudit_status() {
        return audit_status;
    }

    public String getAudit_time() {
        return audit_time;
    }

    public String getAudit_user_id() {
        return audit_user_id;
    }

    public String getBalance() {
        return balance;
    }

    public String getBusiness_license_code() {
        return business_license_code;
    }

    public String getBusiness_license_picture() {
        return business_license_picture;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getClinic_address() {
        return clinic_address;
    }

    public String getClinic_name() {
        return clinic_name;
    }

    public String getClinic_nature() {
        return clinic_nature;
    }

    public String getClinic_no() {
        return clinic_no;
    }

    public String getClinic_picture() {
        return clinic_picture;
    }

    public String getClinic_remark() {
        return clinic_remark;
    }

    public int getClinic_type() {
        return clinic_type;
    }

    public String getClinic_type_name() {
        return clinic_type_name;
    }

    public String getContact_man() {
        return contact_man;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public String getContract_begin() {
        return contract_begin;
    }

    public String getContract_end() {
        return contract_end;
    }

    public String getContract_picture() {
        return contract_picture;
    }

    public String getCorporation_idcard() {
        return corporation_idcard;
    }

    public String getCorporation_idcard_back() {
        return corporation_idcard_back;
    }

    public String getCorporation_idcard_front() {
        return corporation_idcard_front;
    }

    public String getCorporation_name() {
        return corporation_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCreate_user_id() {
        return create_user_id;
    }

    public String getDiscount_rate() {
        return discount_rate;
    }

    public String getDistance() {
        return distance;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing doctors through the
     * result changes this object's list. The result is null if setDoctors was never called.
     */
    public List<Doctor> getDoctors() {
        return doctors;
    }

    public int getId() {
        return id;
    }

    public String getLat() {
        return lat;
    }

    public String getLicense_expire_begin() {
        return license_expire_begin;
    }

    public String getLicense_expire_end() {
        return license_expire_end;
    }

    public String getLicense_name() {
        return license_name;
    }

    public String getLicense_no() {
        return license_no;
    }

    public String getLicense_picture() {
        return license_picture;
    }

    public String getLng() {
        return lng;
    }

    public String getOrganization_type() {
        return organization_type;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getSign_time() {
        return sign_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public int getUser_id() {
        return user_id;
    }

    /**
     * Setters accept any value, including null or negative numbers, and overwrite the field
     * without notifying anything.
     */
    public void setAudit_status(int audit_status) {
        this.audit_status = audit_status;
    }

    public void setAudit_time(String audit_time) {
        this.audit_time = audit_time;
    }

    public void setAudit_user_id(String audit_user_id) {
        this.audit_user_id = audit_user_id;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBusiness_license_code(String business_license_code) {
        this.business_license_code = business_license_code;
    }

    public void setBusiness_license_picture(String business_license_picture) {
        this.business_license_picture = business_license_picture;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setClinic_address(String clinic_address) {
        this.clinic_address = clinic_address;
    }

    public void setClinic_name(String clinic_name) {
        this.clinic_name = clinic_name;
    }

    public void setClinic_nature(String clinic_nature) {
        this.clinic_nature = clinic_nature;
    }

    public void setClinic_no(String clinic_no) {
        this.clinic_no = clinic_no;
    }

    public void setClinic_picture(String clinic_picture) {
        this.clinic_picture = clinic_picture;
    }

    public void setClinic_remark(String clinic_remark) {
        this.clinic_remark = clinic_remark;
    }

    public void setClinic_type(int clinic_type) {
        this.clinic_type = clinic_type;
    }

    public void setClinic_type_name(String clinic_type_name) {
        this.clinic_type_name = clinic_type_name;
    }

    public void setContact_man(String contact_man) {
        this.contact_man = contact_man;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public void setContract_begin(String contract_begin) {
        this.contract_begin = contract_begin;
    }

    public void setContract_end(String contract_end) {
        this.contract_end = contract_end;
    }

    public void setContract_picture(String contract_picture) {
        this.contract_picture = contract_picture;
    }

    public void setCorporation_idcard(String corporation_idcard) {
        this.corporation_idcard = corporation_idcard;
    }

    public void setCorporation_idcard_back(String corporation_idcard_back) {
        this.corporation_idcard_back = corporation_idcard_back;
    }

    public void setCorporation_idcard_front(String corporation_idcard_front) {
        this.corporation_idcard_front = corporation_idcard_front;
    }

    public void setCorporation_name(String corporation_name) {
        this.corporation_name = corporation_name;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCreate_user_id(String create_user_id) {
        this.create_user_id = create_user_id;
    }

    public void setDiscount_rate(String discount_rate) {
        this.discount_rate = discount_rate;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here too.
     */
    public void setDoctors(List<Doctor> doctors) {
        this.doctors = doctors;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLicense_expire_begin(String license_expire_begin) {
        this.license_expire_begin = license_expire_begin;
    }

    public void setLicense_expire_end(String license_expire_end) {
        this.license_expire_end = license_expire_end;
    }

    public void setLicense_name(String license_name) {
        this.license_name = license_name;
    }

    public void setLicense_no(String license_no) {
        this.license_no = license_no;
    }

    public void setLicense_picture(String license_picture) {
        this.license_picture = license_picture;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setOrganization_type(String organization_type) {
        this.organization_type = organization_type;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setSign_time(String sign_time) {
        this.sign_time = sign_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    /**
     * user_id is an int here, unlike OrderDetail's String user_id, so copying between the two
     * needs an explicit conversion.
     */
    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

}
