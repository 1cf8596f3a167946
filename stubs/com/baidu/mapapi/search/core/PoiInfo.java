// Stand-in for Baidu Map search (com.baidu.mapapi.search.core.PoiInfo): one place of a search result.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String uid;
    public String name;
    public String tag;
    public String address;
    public String province;
    public String city;
    public String area;
    public String streetId;
    public LatLng location;
    public int detail;
    public int distance;
    public PoiDetailInfo poiDetailInfo;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLocation() {
        return location;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setStreetId(String streetId) {
        this.streetId = streetId;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }

    public void setDetail(int detail) {
        this.detail = detail;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setPoiDetailInfo(PoiDetailInfo poiDetailInfo) {
        this.poiDetailInfo = poiDetailInfo;
    }
}
