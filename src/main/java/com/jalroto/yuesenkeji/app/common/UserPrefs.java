/*
 * Static accessors over one SPUtils store that holds the login session (token, user identity,
 * level), the push token, search histories and the located city. Each value sits under its own
 * string key. Most getters pass a default of "" or false for an absent key, but getUserPhone uses
 * the one-argument getString. clearUserData resets the session and history keys in one call.
 */
package com.jalroto.yuesenkeji.app.common;

import com.blankj.utilcode.util.SPUtils;

public class UserPrefs {

    /**
     * The store is obtained once when the class loads, so every method here reads and writes the
     * same default preferences file.
     */
    private static final SPUtils sp = SPUtils.getInstance();

    public static boolean isReadUserAgreement() {
        return sp.getBoolean("readUserAgreement", false);
    }

    public static void setLocationCityName(String cityName) {
        // The key spellings here are not uniform, for example "setLocationCityName", "JZXMType",
        // "UserSubLevel" and "welComeImgUrl". Code that reads these values elsewhere must use
        // exactly the same strings.
        sp.put("setLocationCityName", cityName);
    }

    public static void setLocationCityCode(String cityCode) {
        sp.put("setLocationCityCode", cityCode);
    }


    public static String getUserPhone() {
        return sp.getString("userPhone");
    }

    public static String getUserToken() {
        return sp.getString("userToken", "");
    }

    /**
     * 请求头 Authorization 的值；未登录时为空串。
     */
    public static String getAuthorization() {
        String token = getUserToken();
        // A stored token "abc" gives "Bearer abc". A missing or empty token gives "", so callers
        // can leave the header out.
        return token.isEmpty() ? "" : "Bearer " + token;
    }

    public static String getUserInfo() {
        return sp.getString("userInfo", "");
    }

    public static String getPushToken() {
        return sp.getString("pushToken", "");
    }

    public static String getJzxmType() {
        return sp.getString("JZXMType", "");
    }

    public static void setJzxmType(String data) {
        sp.put("JZXMType", data);
    }

    public static void setSearchLeaseHistory(String data) {
        sp.put("searchLeaseHistory", data);
    }

    public static void setNeedBusinessHistory(String data) {
        sp.put("NeedBusinessHistory", data);
    }

    public static void setSearchNewsHistory(String data) {
        sp.put("searchNewsHistory", data);
    }

    public static void setReadUserAgreement(boolean readUserAgreement) {
        sp.put("readUserAgreement", readUserAgreement);
    }

    public static void setUserToken(String userToken) {
        sp.put("userToken", userToken);
    }

    public static void setUserInfo(String userInfo) {
        sp.put("userInfo", userInfo);
    }


    public static void setCurBookId(String bookId) {
        sp.put("curBookId", bookId);
    }

    public static void setPushToken(String pushToken) {
        sp.put("pushToken", pushToken);
    }


    public static void setWelcomeImgUrl(String welcomeImgUrl) {
        sp.put("welComeImgUrl", welcomeImgUrl);
    }

    public static void setUserPhone(String userPhone) {
        sp.put("userPhone", userPhone);
    }

    //设置登录账号的用户名
    public static void setUserName(String userName) {
        sp.put("userName", userName);
    }

    //设置登录账号的头像
    public static void setUserImg(String userImg) {
        sp.put("userImg", userImg);
    }

    //设置登录账号的id
    public static void setUserId(String userId) {
        sp.put("userId", userId);
    }

    //代理商的账号id
    public static void setAgentId(String agentId) {
        sp.put("agentId", agentId);
    }

    public static void setUserLevel(int userLevel) {
        sp.put("userLevel", userLevel);
    }

    public static void setUserSubLevel(int subLevelType) {
        sp.put("UserSubLevel", subLevelType);
    }


    /**
     * Keys are overwritten, not removed; userLevel goes back to 1 and UserSubLevel to 0. The
     * readUserAgreement, pushToken and JZXMType keys are not touched, so their values survive the
     * reset.
     */
    public static void clearUserData() {
        setUserToken("");
        setUserId("");
        setUserPhone("");
        setAgentId("");
        setUserName("");
        setUserImg("");
        setCurBookId("");
        setWelcomeImgUrl("");
        setUserLevel(1);
        setUserSubLevel(0);

        setUserInfo("");
        setSearchNewsHistory("");
        setSearchLeaseHistory("");
        setNeedBusinessHistory("");

        setLocationCityName("");
        setLocationCityCode("");
    }


}
