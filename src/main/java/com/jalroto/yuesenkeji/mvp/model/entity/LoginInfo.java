/*
 * Login reply body: the API token plus the signed-in user's SalesManInfo profile, both stored and
 * returned as given.
 */
package com.jalroto.yuesenkeji.mvp.model.entity;

public class LoginInfo {
    private String api_token;
    private SalesManInfo profile;

    public String getApi_token() {
        return api_token;
    }

    public SalesManInfo getProfile() {
        return profile;
    }

    public void setApi_token(String api_token) {
        this.api_token = api_token;
    }

    public void setProfile(SalesManInfo profile) {
        this.profile = profile;
    }
}
