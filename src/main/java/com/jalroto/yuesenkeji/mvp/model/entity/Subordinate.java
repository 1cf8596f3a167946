/*
 * Holds one person's profile like SalesManInfo, but with id and gender as ints and without pid.
 * The int fields default to 0 when never set, so a missing id or gender reads as 0 and cannot be
 * told apart from a real 0. The String fields default to null, and every setter stores its
 * argument unchanged.
 */
package com.jalroto.yuesenkeji.mvp.model.entity;

public class Subordinate {

    private String province_name;
    private String title;
    /**
     * An int that defaults to 0, where SalesManInfo keeps the id as a String.
     */
    private int id;
    private String truename;
    private String avatar;
    private String city_name;
    private String sn;
    private String id_number;
    private String parent_name;
    /**
     * Numeric gender code. The meaning of each number is not defined in this class.
     */
    private int gender;
    private String phone;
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

    public int getId() {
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

    /**
     * Returns the raw int, which is 0 when the value was never set.
     */
    public int getGender() {
        return gender;
    }

    public String getPhone() {
        return phone;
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

    public void setId(int id) {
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

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setHire_time(String hire_time) {
        this.hire_time = hire_time;
    }
}
