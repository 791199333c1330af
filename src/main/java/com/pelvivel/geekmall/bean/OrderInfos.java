/*
 * Gathers one store's share of an order request: the store id, the delivery way, the postage and
 * the store's goods lines. It is filled through setters and serialized as a whole; goodsInfoMap
 * has a setter and no getter, so nothing in this class reads it back.
 */
package com.pelvivel.geekmall.bean;

import com.pelvivel.geekmall.model.GoodsInfoMap;

import java.io.Serializable;
import java.util.List;

/**
 * One store's part of an order request: its delivery way and postage.
 */
public class OrderInfos implements Serializable {

    private String storeId;
    private String postageType;
    /**
     * A double, unlike the text prices held in FavorProduct and Product.
     */
    private double postage;
    // The store's goods lines with their coin choices, as the settlement gave them.
    private List<GoodsInfoMap> goodsInfoMap;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getPostageType() {
        return postageType;
    }

    public void setPostageType(String postageType) {
        this.postageType = postageType;
    }

    public double getPostage() {
        return postage;
    }

    public void setPostage(double postage) {
        this.postage = postage;
    }

    public void setGoodsInfoMap(List<GoodsInfoMap> goodsInfoMap) {
        this.goodsInfoMap = goodsInfoMap;
    }
}
