/*
 * A plain Serializable holder with one getter and setter per field and no checks. Strings that
 * were never set read as null and ints as 0, so a type of 0 matches neither tap target. themeId of
 * 0 or a null goodsId mean the field was never filled.
 */
package com.pelvivel.geekmall.bean;

import java.io.Serializable;

/**
 * A banner advertisement of the home page.
 */
public class Advertisement implements Serializable {

    private String imgUrl;
    /** What a tap opens: 1 a product (goodsId), 2 a theme (themeId, title). */
    private int type;
    private String goodsId;
    private int themeId;
    private String title;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public int getThemeId() {
        return themeId;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
