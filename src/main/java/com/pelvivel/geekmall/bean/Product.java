/*
 * Carries one product both for list display and for the detail view, so any field a given use does
 * not fill stays at its default, null or 0. Prices, sales, stock and rebate coin are text kept as
 * received, postage is a double, and the is-prefixed flags and the counts are ints. There is no
 * logic, only accessors.
 */
package com.pelvivel.geekmall.bean;

import java.io.Serializable;

/**
 * A product of the mall, as listed and as detailed.
 */
public class Product implements Serializable {

    private String id;
    /**
     * displayName and goodsName are separate fields; both are stored, and neither is derived from
     * the other.
     */
    private String displayName;
    private String goodsName;
    private String memberPrice;
    private String marketPrice;
    private String imgUrl;
    /**
     * The is-prefixed flags are ints, not booleans, so checks compare numbers; their codes are not
     * defined in this class.
     */
    private int isFirstFree;
    private int isFavour;
    private int isCheck;
    private int isFindWant;
    /**
     * favourCount is an int while favourNumber is text; the two are set independently, and nothing
     * keeps them in step.
     */
    private int favourCount;
    private String favourNumber;
    private int findWantNumber;
    /**
     * sales and stock are text, so comparing or summing them needs parsing first; for example,
     * "10" compared as text sorts before "9".
     */
    private String sales;
    private String stock;
    private String rebateCoin;
    /**
     * An int count that, like the flags, stays 0 when unset.
     */
    private int shoppingCartNumber;
    /**
     * A double, unlike the text prices above.
     */
    private double postage;
    /**
     * The store name and store image address are stored on the product itself, next to the goods
     * fields.
     */
    private String storeName;
    private String storeImg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getIsFirstFree() {
        return isFirstFree;
    }

    public void setIsFirstFree(int isFirstFree) {
        this.isFirstFree = isFirstFree;
    }

    public int getIsFavour() {
        return isFavour;
    }

    public void setIsFavour(int isFavour) {
        this.isFavour = isFavour;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public int getIsFindWant() {
        return isFindWant;
    }

    public void setIsFindWant(int isFindWant) {
        this.isFindWant = isFindWant;
    }

    public int getFavourCount() {
        return favourCount;
    }

    public void setFavourCount(int favourCount) {
        this.favourCount = favourCount;
    }

    public String getFavourNumber() {
        return favourNumber;
    }

    public void setFavourNumber(String favourNumber) {
        this.favourNumber = favourNumber;
    }

    public int getFindWantNumber() {
        return findWantNumber;
    }

    public void setFindWantNumber(int findWantNumber) {
        this.findWantNumber = findWantNumber;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getRebateCoin() {
        return rebateCoin;
    }

    public void setRebateCoin(String rebateCoin) {
        this.rebateCoin = rebateCoin;
    }

    public int getShoppingCartNumber() {
        return shoppingCartNumber;
    }

    public void setShoppingCartNumber(int shoppingCartNumber) {
        this.shoppingCartNumber = shoppingCartNumber;
    }

    public double getPostage() {
        return postage;
    }

    public void setPostage(double postage) {
        this.postage = postage;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreImg() {
        return storeImg;
    }

    public void setStoreImg(String storeImg) {
        this.storeImg = storeImg;
    }
}
