// Stand-in for Baidu Map SDK (com.baidu.mapapi.SDKInitializer): nothing to set up for the stand-in map.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private SDKInitializer() {
    }

    public static void initialize(Context context) {
    }
}
