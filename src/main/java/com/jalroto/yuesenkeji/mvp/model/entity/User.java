package com.jalroto.yuesenkeji.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One GitHub user of the /users listing. id is the "since" offset for the next page.
 */
public class User {
    private int id;
    private String login;
    @SerializedName("avatar_url")
    private String avatarUrl;

    public int getId() {
        return id;
    }

    public String getLogin() {
        return login;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
