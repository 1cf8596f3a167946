package com.jalroto.yuesenkeji.app.common;

import com.blankj.utilcode.util.r;

/**
 * Every accessor goes through sp with a fixed key string. A read and its write must use the
 * identical key, e.g. "setLocationCityName", or stored values are no longer found.
 */
public class UserPrefs {

    private static final r sp = r.b();

    public static boolean isReadUserAgreement() {
        return sp.a("readUserAgreement", false);
    }

    public static void setLocationCityName(String cityName) {
        sp.j("setLocationCityName", cityName);
    }

    public static void setLocationCityCode(String cityCode) {
        sp.j("setLocationCityCode", cityCode);
    }


    public static String getUserPhone() {
        return sp.e("userPhone");
    }

    public static String getUserToken() {
        return sp.f("userToken", "");
    }

    public static String getUserInfo() {
        return sp.f("userInfo", "");
    }

    public static String getPushToken() {
        return sp.f("pushToken", "");
    }

    public static String getJzxmType() {
        return sp.f("JZXMType", "");
    }

    public static void setJzxmType(String data) {
        sp.j("JZXMType", data);
    }

    public static void setSearchLeaseHistory(String data) {
        sp.j("searchLeaseHistory", data);
    }

    public static void setNeedBusinessHistory(String data) {
        sp.j("NeedBusinessHistory", data);
    }

    public static void setSearchNewsHistory(String data) {
        sp.j("searchNewsHistory", data);
    }

    public static void setReadUserAgreement(boolean readUserAgreement) {
        sp.l("readUserAgreement", readUserAgreement);
    }

    public static void setUserToken(String userToken) {
        sp.j("userToken", userToken);
    }

    public static void setUserInfo(String userInfo) {
        sp.j("userInfo", userInfo);
    }


    public static void setCurBookId(String bookId) {
        sp.j("curBookId", bookId);
    }

    public static void setPushToken(String pushToken) {
        sp.j("pushToken", pushToken);
    }


    public static void setWelcomeImgUrl(String welcomeImgUrl) {
        sp.j("welComeImgUrl", welcomeImgUrl);
    }

    public static void setUserPhone(String userPhone) {
        sp.j("userPhone", userPhone);
    }

    //设置登录账号的用户名
    public static void setUserName(String userName) {
        sp.j("userName", userName);
    }

    //设置登录账号的头像
    public static void setUserImg(String userImg) {
        sp.j("userImg", userImg);
    }

    //设置登录账号的id
    public static void setUserId(String userId) {
        sp.j("userId", userId);
    }

    //代理商的账号id
    public static void setAgentId(String agentId) {
        sp.j("agentId", agentId);
    }

    public static void setUserLevel(int userLevel) {
        sp.h("userLevel", userLevel);
    }

    public static void setUserSubLevel(int subLevelType) {
        sp.h("UserSubLevel", subLevelType);
    }


    /**
     * Resets account data: strings become empty, level goes back to 1 and sub-level to 0. The push
     * token, JZXMType and the agreement flag are left untouched.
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
        // The level resets to 1, not 0. Code that reads it should treat 1 as the signed-out value.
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
