/*
 * Groups one store's part of a checkout: the store's id and name, the goods from that store as
 * GoodsInfoMap entries, the delivery ways offered, and a count and a price total. Being
 * Serializable, the whole group, lists included, can be written with Java serialization; that
 * succeeds only if GoodsInfoMap and DistributionWay are serializable too.
 */
package com.pelvivel.geekmall.model;

import java.io.Serializable;
import java.util.List;

/**
 * A store's group at checkout: its goods, delivery ways and totals.
 */
public class SettlementShopCart implements Serializable {

    private String storeId;
    private String storeName;
    private int totalNum;
    /**
     * A double, so a price such as 12.5 keeps its fraction; the value is taken as sent and is
     * never recomputed from goodsInfoMap here.
     */
    private double totalPrice;
    private List<GoodsInfoMap> goodsInfoMap;
    private List<DistributionWay> distributionWay;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public List<GoodsInfoMap> getGoodsInfoMap() {
        return goodsInfoMap;
    }

    public void setGoodsInfoMap(List<GoodsInfoMap> goodsInfoMap) {
        this.goodsInfoMap = goodsInfoMap;
    }

    public List<DistributionWay> getDistributionWay() {
        return distributionWay;
    }

    public void setDistributionWay(List<DistributionWay> distributionWay) {
        this.distributionWay = distributionWay;
    }
}
