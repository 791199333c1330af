/*
 * Holds one theme with an int id, a title and an image address; it has accessors only, an unset id
 * stays 0 and unset strings stay null.
 */
package com.pelvivel.geekmall.bean;

import java.io.Serializable;

/**
 * A theme (a collection of goods).
 */
public class Theme implements Serializable {

    private int id;
    private String title;
    private String imgUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
