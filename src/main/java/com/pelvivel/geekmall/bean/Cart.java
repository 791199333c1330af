/*
 * A plain Serializable holder for one cart line, with one getter and setter per field and no
 * checks. shopCartId and goodsId are separate, so the line and the goods it holds are identified
 * apart. Unset strings read as null and unset numbers as 0.
 */
package com.pelvivel.geekmall.bean;

import java.io.Serializable;

/**
 * One goods line of the shopping cart.
 */
public class Cart implements Serializable {

    private String shopCartId;
    private String goodsId;
    private String goodsName;
    private String goodsSpecInfo;
    /**
     * No bound is kept here: the setter takes 0 or negative counts as they come.
     */
    private int goodsNumber;
    /**
     * No line total is stored, so callers build any total from memberPrice and goodsNumber. The
     * double is binary, so sums are not exact; for example 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double memberPrice;
    private String imageUrl;

    public String getShopCartId() {
        return shopCartId;
    }

    public void setShopCartId(String shopCartId) {
        this.shopCartId = shopCartId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsSpecInfo() {
        return goodsSpecInfo;
    }

    public void setGoodsSpecInfo(String goodsSpecInfo) {
        this.goodsSpecInfo = goodsSpecInfo;
    }

    public int getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(int goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public double getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(double memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
