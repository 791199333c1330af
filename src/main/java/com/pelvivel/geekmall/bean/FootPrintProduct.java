/*
 * Carries one browsing-history entry: its own id, the goods it points to, the goods name, an image
 * address and the member price as text. It has accessors only.
 */
package com.pelvivel.geekmall.bean;

import java.io.Serializable;

/**
 * A product in the user's footprints (browsing history).
 */
public class FootPrintProduct implements Serializable {

    /**
     * A second identifier alongside goodsId; the two are stored independently and nothing here
     * ties them together.
     */
    private String id;
    private String goodsId;
    private String goodsName;
    private String imgUrl;
    private String memberPrice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }
}
