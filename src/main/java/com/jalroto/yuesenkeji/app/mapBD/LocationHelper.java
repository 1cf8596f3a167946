/*
 * Wraps a Baidu LocationClient that reports one fix or a stream of fixes and condenses each into
 * coordinates, region fields and a "·"-joined address. The constructor registers the listener and
 * prepares the options; start or startOnce then applies the chosen mode and restarts the client.
 * Each result, or a null one, goes to the public onLocationResult hook, which stops the client in
 * one-shot mode. start must not be called after release, because release clears the client and
 * option references.
 */
package com.jalroto.yuesenkeji.app.mapBD;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationHelper {

    /**
     * Shared static defaults held as strings.
     */
    public static String cachedLatitude = "0";
    public static String cachedLongitude = "0";

    private LocationClient locationClient = null;
    private BDAbstractLocationListener locationListener = null;
    private LocationClientOption locationOption = null;
    /**
     * While scanSpan is 0, the first result, including a null location, stops the client.
     */
    private int scanSpan = 0;

    /**
     * Overwritten by each non-null result, so they hold the most recent fix between callbacks.
     */
    double longitude;
    double latitude;
    String province;
    String city;
    String district = "";
    String cityCode;
    String adCode;
    String address = "";
    public LocationHelper(Context context) {
        initClient(context);
    }

    private void initClient(Context context) {
        locationClient = new LocationClient(context);
        locationListener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (location == null) {
                    // A null location is reported as zero coordinates with empty strings, so a
                    // one-shot request still ends.
                    onLocationResult(0, 0, "", "", "", "", "", "");
                    return;
                }
                longitude = location.getLongitude();
                latitude = location.getLatitude();
                province = location.getProvince();
                city = location.getCity();
                district = location.getDistrict();
                adCode = location.getAdCode();
                cityCode = location.getCityCode();

                String street = location.getStreet();//获取街道信息
                String streetNumber = location.getStreetNumber();//获取街道号码
                String addrStr = location.getAddrStr();//获取完整地址信息

                // Joins district, street plus number, and the full address with "·", skipping
                // empty parts. Example: district "A", street "B", number "7", addrStr "C" gives
                // "A·B7·C"; with addrStr empty it gives "A·B7·".
                address = ((TextUtils.isEmpty(district) ? "" : district + "·") + (TextUtils.isEmpty(street) ?
                        "" : street + (TextUtils.isEmpty(streetNumber) ? "" : streetNumber) + "·")) +
                        (TextUtils.isEmpty(addrStr) ?
                                "" : addrStr);

                // Removes the trailing separator left when the last present part was district or
                // street, turning "A·B7·" into "A·B7".
                if (address.endsWith("·")) {
                    address = address.substring(0,address.length()-1);
                }
                // If every part was empty, falls back to the SDK's full address string, which may
                // itself be empty or null.
                if (TextUtils.isEmpty(address)) {
                    address = location.getAddrStr();
                }

                // Passes the raw location values, but replaces the address with the composed one.
                onLocationResult(location.getLongitude(), location.getLatitude(), location.getProvince(),
                        location.getCity(), location.getDistrict(), address, location.getCityCode(), location.getAdCode());
            }
        };
        locationClient.registerLocationListener(locationListener);
        locationOption = new LocationClientOption();
        locationOption.setLocationPurpose(LocationClientOption.BDLocationPurpose.SignIn);
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Allows the SDK to answer from its location cache.
        locationOption.disableLocCache = false;
    }

    /**
     * Stops the client, then drops all three references.
     */
    public void release() {
        stopClient();
        if (locationClient != null) {
            locationClient = null;
            locationListener = null;
            locationOption = null;
        }
    }

    /**
     * Hook for each result. An override that skips the super call also skips the one-shot stop.
     */
    public void onLocationResult(double longitude, double latitude, String province,
                                  String city, String district, String address, String cityCode, String adCode) {
        if (scanSpan == 0) {
            stopClient();
        }
    }

    /**
     * A value of 0 selects a single fix; any other value is passed to setScanSpan as a repeating
     * interval. Calling stop before start makes the new option take effect even when the client is
     * already running.
     */
    public void start(int scanSpanTime) {
        scanSpan = scanSpanTime;
        if (scanSpanTime == 0) {
            locationOption.setOnceLocation(true);
            locationOption.setScanSpan(0);
        } else {
            locationOption.setOnceLocation(false);
            locationOption.setScanSpan(scanSpanTime);
        }
        locationClient.setLocOption(locationOption);
        locationClient.stop();
        locationClient.start();
    }

    public void startOnce() {
        start(0);
    }

    public void stopClient() {
        if (locationClient != null) {
            locationClient.stop();
        }
    }
}
