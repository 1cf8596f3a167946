/*
 * Clinic list item returned by searchClinics, getPendingClinicsList and getSimilarClinics. It also
 * has a static helper that turns an audit status code into a Chinese label. Every field is a
 * string, coordinates and distance included, and the accessors store and return values unchanged.
 */
package com.jalroto.yuesenkeji.mvp.model.entity;

import android.text.TextUtils;

public class NearClinic {

    private String audit_status;
    private String clinic_address;
    private String clinic_name;
    private String clinic_no;
    private String clinic_picture;
    private String clinic_type_name;
    private String contact_man;
    /**
     * distance, lat and lng are text, so any arithmetic needs parsing first; lat and lng can be
     * passed as-is to calls such as getClinicDetail.
     */
    private String distance;
    private String id;
    private String lat;
    private String lng;

    /**
     * Maps the audit code as follows: null or empty gives "", "-1" gives 已拒绝 (rejected), "1" gives
     * 已通过 (approved), and any other value, such as "0" or "2", gives 待审核 (pending review). The
     * empty check runs first, so equals is never called on null.
     */
    public static String formatState(String audit_status){
        if(TextUtils.isEmpty(audit_status))return "";
        return audit_status.equals("-1")?"已拒绝":audit_status.equals("1")?"已通过":"待审核";
    }
    
    public String getAudit_status() {
        return audit_status;
    }

    public String getClinic_address() {
        return clinic_address;
    }

    public String getClinic_name() {
        return clinic_name;
    }

    public String getClinic_no() {
        return clinic_no;
    }

    public String getClinic_picture() {
        return clinic_picture;
    }

    public String getClinic_type_name() {
        return clinic_type_name;
    }

    public String getContact_man() {
        return contact_man;
    }

    public String getDistance() {
        return distance;
    }

    public String getId() {
        return id;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public void setAudit_status(String audit_status) {
        this.audit_status = audit_status;
    }

    public void setClinic_address(String clinic_address) {
        this.clinic_address = clinic_address;
    }

    public void setClinic_name(String clinic_name) {
        this.clinic_name = clinic_name;
    }

    public void setClinic_no(String clinic_no) {
        this.clinic_no = clinic_no;
    }

    public void setClinic_picture(String clinic_picture) {
        this.clinic_picture = clinic_picture;
    }

    public void setClinic_type_name(String clinic_type_name) {
        this.clinic_type_name = clinic_type_name;
    }

    public void setContact_man(String contact_man) {
        this.contact_man = contact_man;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
