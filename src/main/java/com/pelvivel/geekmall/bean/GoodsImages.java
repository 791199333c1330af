/*
 * Wraps one banner image address; a product's banner is a list of these objects.
 */
package com.pelvivel.geekmall.bean;

import java.io.Serializable;

/**
 * One image of a product banner.
 */
public class GoodsImages implements Serializable {

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
