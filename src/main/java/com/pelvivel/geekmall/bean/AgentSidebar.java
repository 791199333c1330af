/*
 * A plain Serializable holder with one getter and setter per field and no derived values, and
 * unset fields read as 0. The amounts are float, which keeps only about seven significant digits:
 * 123456.78 is stored as 123456.78125.
 */
package com.pelvivel.geekmall.bean;

import java.io.Serializable;

/**
 * An agent's sidebar figures; MallApi keeps them through PrefsManager.
 */
public class AgentSidebar implements Serializable {

    private int customerNumber;
    private float totalPrice;
    private float allPrice;
    private float allTruePrice;

    public int getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(int customerNumber) {
        this.customerNumber = customerNumber;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public float getAllPrice() {
        return allPrice;
    }

    public void setAllPrice(float allPrice) {
        this.allPrice = allPrice;
    }

    public float getAllTruePrice() {
        return allTruePrice;
    }

    public void setAllTruePrice(float allTruePrice) {
        this.allTruePrice = allTruePrice;
    }
}
