// Stand-in for Baidu LBS location (com.baidu.location.BDLocation): one fix with its address parts.
package com.baidu.location;

/**
 * The Baidu SDK class has public setters such as setLatitude. This class has none, and its fields
 * are set only from its own package.
 */
public class BDLocation {
    double latitude;
    double longitude;
    float radius;
    float direction;
    String province;
    String city;
    String district;
    String adCode;
    String cityCode;
    String street;
    String streetNumber;
    String addrStr;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public float getDirection() {
        return direction;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
