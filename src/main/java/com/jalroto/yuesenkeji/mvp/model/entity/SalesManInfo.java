/*
 * Holds one person's profile, covering names, location, contact, id number and hire data, all as
 * Strings with plain getters and setters. Subordinate in this package has mostly the same fields,
 * but there id and gender are ints and pid is absent. Neither type can be assigned to the other,
 * so moving data between them takes field-by-field copying with String-to-int parsing.
 */
package com.jalroto.yuesenkeji.mvp.model.entity;

public class SalesManInfo {

    private String province_name;
    private String title;
    private String id;
    private String truename;
    private String avatar;
    private String city_name;
    private String sn;
    /**
     * Stored and returned as plain text. This class applies no masking or format check.
     */
    private String id_number;
    private String parent_name;
    /**
     * A String here, where Subordinate uses an int. Values are not interpreted in this class.
     */
    private String gender;
    private String phone;
    /**
     * Held alongside parent_name. Nothing here ties the id to the name.
     */
    private String pid;
    /**
     * Free text, with no date format imposed.
     */
    private String hire_time;

    public String getProvince_name() {
        return province_name;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public String getTruename() {
        return truename;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getSn() {
        return sn;
    }

    public String getId_number() {
        return id_number;
    }

    public String getParent_name() {
        return parent_name;
    }

    public String getGender() {
        return gender;
    }

    public String getPhone() {
        return phone;
    }

    public String getPid() {
        return pid;
    }

    public String getHire_time() {
        return hire_time;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setId_number(String id_number) {
        this.id_number = id_number;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setHire_time(String hire_time) {
        this.hire_time = hire_time;
    }
}
