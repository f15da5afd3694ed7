package com.ixrovio.universecard.entity.common;

/**
 * The stored login (not a server response): every field is "" until set, so a new LoginInfo
 * stands for "logged out".
 */
public class LoginInfo {

    private String userId = "";
    private String phone = "";
    private String token = "";

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
