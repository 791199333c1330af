/*
 * Mutable checkout payload that SettlementActivity fills in and a default Gson turns into JSON, so
 * the private field names become the JSON keys. It starts with an empty address, pay type 1,
 * balance flag 0 and no store deliveries.
 */
package com.pelvivel.geekmall.home.activity;

import com.pelvivel.geekmall.bean.OrderInfos;

import java.util.ArrayList;
import java.util.List;

/**
 * What checkout sends with calculateOrder and submitOrder (as JSON): the address, the pay type
 * (1 Alipay, 2 WeChat, 3 balance, 4 coin), whether the balance is used, and each store's delivery.
 */
class OrderRequest {
    private String addressId = "";
    private int payType = 1;
    private int isPayBalance;
    private List<OrderInfos> orderInfos = new ArrayList<>();

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setIsPayBalance(int isPayBalance) {
        this.isPayBalance = isPayBalance;
    }

    /**
     * Returns the live list, not a copy; initOrderRequest adds one entry per store straight into
     * it.
     */
    public List<OrderInfos> getOrderInfos() {
        return orderInfos;
    }
}
