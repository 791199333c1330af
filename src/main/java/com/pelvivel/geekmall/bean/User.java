/*
 * Serves both as a user record (id, token, nickname, sex, image address) and as a reply envelope
 * whose status and errorMsg sit beside a nested User in data. The nested object is the same type,
 * so one class covers both levels, and fields that a level does not use stay at their defaults. It
 * has accessors only.
 */
package com.pelvivel.geekmall.bean;

import java.io.Serializable;

/**
 * A user; also the reply of updateUserInfo (status, errorMsg and the updated user in data).
 */
public class User implements Serializable {

    private int status;
    private String errorMsg;
    /**
     * Self-typed: reading the updated user means calling getData() on the reply and then its
     * getters. When data was never set, this is null.
     */
    private User data;
    private String id;
    /**
     * Held as plain text and returned as stored.
     */
    private String token;
    private String nickname;
    /**
     * An int code; its values are not interpreted in this class.
     */
    private int sex;
    private String imgUrl;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public User getData() {
        return data;
    }

    public void setData(User data) {
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
