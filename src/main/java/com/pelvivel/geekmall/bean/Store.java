/*
 * Groups a store name with that store's cart lines. The list is named goodsInfoMap but holds Cart
 * objects, and the getter returns the stored list itself.
 */
package com.pelvivel.geekmall.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A store's group of goods in the shopping cart.
 */
public class Store implements Serializable {

    private String storeName;
    private List<Cart> goodsInfoMap;

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public List<Cart> getGoodsInfoMap() {
        return goodsInfoMap;
    }

    public void setGoodsInfoMap(List<Cart> goodsInfoMap) {
        this.goodsInfoMap = goodsInfoMap;
    }
}
