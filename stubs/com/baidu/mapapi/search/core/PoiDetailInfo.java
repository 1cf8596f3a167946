// Stand-in for Baidu Map search (com.baidu.mapapi.search.core.PoiDetailInfo): the details of one place.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiDetailInfo {
    public String uid;
    public String name;
    public String tag;
    public String address;
    public String province;
    public String city;
    public String area;
    public String streetId;
    public LatLng location;
    public int detail = 1;
    public int distance;

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getStreetId() {
        return streetId;
    }

    public LatLng getLocation() {
        return location;
    }

    public int getDetail() {
        return detail;
    }

    public int getDistance() {
        return distance;
    }
}
