/*
 * Plain holder for a clinic type's numeric id and name, with getters and setters and no other
 * logic.
 */
package com.jalroto.yuesenkeji.mvp.model.entity;

public class ClinicType {
    private String clinic_type_name;
    private int id;

    public String getClinic_type_name() {
        return clinic_type_name;
    }

    public int getId() {
        return id;
    }

    public void setClinic_type_name(String clinic_type_name) {
        this.clinic_type_name = clinic_type_name;
    }

    public void setId(int id) {
        this.id = id;
    }
}
