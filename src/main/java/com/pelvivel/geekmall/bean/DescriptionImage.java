/*
 * Wraps one image address, so a product's description photos can be held as a list of these
 * objects.
 */
package com.pelvivel.geekmall.bean;

import java.io.Serializable;

/**
 * One description photo of a product.
 */
public class DescriptionImage implements Serializable {

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
