/*
 * Compares two dotted numeric version strings part by part and returns 1, -1 or 0.
 */
package com.jalroto.yuesenkeji.app.common;

import android.util.Log;

public class VersionUtils {

    /**
     * 版本比较
     */
    public static  int compareVersion(String version1,String   version2 ) {
        if (version1.equals(version2)) {
            return 0;
        }
        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");
        Log.d("gyb", "version1Array==" + version1Array.length);
        Log.d("gyb", "version2Array==" + version2Array.length);
        int index = 0;
        int minLen = Math.min(version1Array.length, version2Array.length);
        Log.d("gyb", "verTag2=2222=" + version1Array[0]);
        int diff = 0;
        // Shared leading parts are compared as integers until one pair differs, so "1.10" ranks
        // above "1.9".
        while (index < minLen
                && (diff = Integer.parseInt(version1Array[index])
                - Integer.parseInt(version2Array[index])) == 0) {
            index++;
        }
        // When all shared parts are equal, the longer string wins only if one of its extra parts
        // is above zero. So "1.2.0" equals "1.2", and "1.2.1" is greater. Integer.parseInt runs on
        // every compared part, so each part must be a plain integer.
        if (diff == 0) {
            for (int i = index; i < version1Array.length; i++) {
                if (Integer.parseInt(version1Array[i]) > 0) {
                    return 1;
                }
            }

            for (int i = index; i < version2Array.length; i++) {
                if (Integer.parseInt(version2Array[i]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            return diff > 0 ? 1 : -1;
        }
    }

}
