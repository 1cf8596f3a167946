// Stand-in for Baidu LBS location (com.baidu.location.LocationClientOption): the options the app sets.
package com.baidu.location;

public class LocationClientOption {
    /**
     * Only Hight_Accuracy here, while Baidu's enum also has Battery_Saving and Device_Sensors.
     */
    public enum LocationMode { Hight_Accuracy }

    /**
     * Baidu's enum also has Sport and Transport.
     */
    public enum BDLocationPurpose { SignIn }

    public boolean disableLocCache = true;
    boolean onceLocation;
    int scanSpan;
    String coorType = "gcj02";
    boolean openGps;
    LocationMode locationMode = LocationMode.Hight_Accuracy;

    public void setLocationPurpose(BDLocationPurpose purpose) {
        if (purpose == BDLocationPurpose.SignIn) {
            onceLocation = true;
            locationMode = LocationMode.Hight_Accuracy;
        }
    }

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }
}
