/*
 * Carries one goods line of an order: goods id, order id, unit price, spec name, count, line
 * total, image address, refund state, and the comment text the buyer types. Setters fill most
 * fields, but refundId has only a getter, so no accessor here sets it. Nothing ties totalPrice to
 * price times goodsNumber.
 */
package com.pelvivel.geekmall.bean;

import java.io.Serializable;

/**
 * One goods line of an order; content is the comment typed for it.
 */
public class OrderProduct implements Serializable {

    /**
     * An int here, while FavorProduct and FootPrintProduct keep goodsId as text.
     */
    private int goodsId;
    private String orderId;
    private double price;
    private String specName;
    /**
     * An int code; its values are not interpreted in this class, and it is 0 when unset.
     */
    private int refundStatus;
    private String goodsName;
    private int goodsNumber;
    /**
     * Stored as given; for example, price 12.5 with goodsNumber 2 need not yield 25 unless the
     * caller sets it so.
     */
    private double totalPrice;
    private String imgUrl;
    private String content;
    private String refundId;

    public String getRefundId() {
        return refundId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(int goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

}
