/*
 * Holds one checkout goods line as its name, member price, quantity, image URL, several int flags
 * and a coin amount. It is Serializable, so lines can move between screens in an Intent extra, and
 * it only stores values through getters and setters.
 */
package com.pelvivel.geekmall.model;

import java.io.Serializable;

/**
 * One goods line of a store at checkout; coinSelect 1 uses coins for it.
 */
public class GoodsInfoMap implements Serializable {

    private String goodsName;
    private double memberPrice;
    /**
     * goodsNumber is an int count and is 0 when unset.
     */
    private int goodsNumber;
    private int isFirstFree;
    /**
     * coinEnabled is an int while canUseCoin is a String; each is read on its own, and nothing
     * here ties one to the other.
     */
    private int coinEnabled;
    private String canUseCoin;
    /**
     * coinSelect is 0 when never set, so a new line does not use coins until it is set to 1.
     */
    private int coinSelect;
    private String imageUrl;
    // Which cart row, goods and spec this line is; sent back inside the order request.
    private String shopCartId;
    private String goodsId;
    private String goodsItemId;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public double getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(double memberPrice) {
        this.memberPrice = memberPrice;
    }

    public int getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(int goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public int getIsFirstFree() {
        return isFirstFree;
    }

    public void setIsFirstFree(int isFirstFree) {
        this.isFirstFree = isFirstFree;
    }

    public int getCoinEnabled() {
        return coinEnabled;
    }

    public void setCoinEnabled(int coinEnabled) {
        this.coinEnabled = coinEnabled;
    }

    public String getCanUseCoin() {
        return canUseCoin;
    }

    public void setCanUseCoin(String canUseCoin) {
        this.canUseCoin = canUseCoin;
    }

    public int getCoinSelect() {
        return coinSelect;
    }

    public void setCoinSelect(int coinSelect) {
        this.coinSelect = coinSelect;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
