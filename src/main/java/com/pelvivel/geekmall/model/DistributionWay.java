/*
 * Holds one delivery way as an int type code and its postage; being Serializable, it can travel in
 * an Intent extra.
 */
package com.pelvivel.geekmall.model;

import java.io.Serializable;

/**
 * A delivery way of a store at checkout (type 1 express, 2 EMS) and its postage.
 */
public class DistributionWay implements Serializable {

    /**
     * type is 0 when never set, a value that matches neither listed code.
     */
    private int type;
    private double postage;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getPostage() {
        return postage;
    }

    public void setPostage(double postage) {
        this.postage = postage;
    }
}
