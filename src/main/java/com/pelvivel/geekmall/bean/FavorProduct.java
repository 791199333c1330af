/*
 * Carries one favourites entry: goods id, name, image address and two prices. Both prices are held
 * as text exactly as received, so any arithmetic on them needs parsing first; nothing here checks
 * their format.
 */
package com.pelvivel.geekmall.bean;

import java.io.Serializable;

/**
 * A product in the user's favourites.
 */
public class FavorProduct implements Serializable {

    /**
     * Kept as a String here, while OrderProduct holds its goodsId as an int.
     */
    private String goodsId;
    private String memberPrice;
    private String marketPrice;
    private String goodsName;
    private String imgUrl;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
