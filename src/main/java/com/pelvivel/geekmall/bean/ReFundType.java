/*
 * Pairs an int reason code with its text. The only constructor takes both, so every instance
 * starts with both set, though the setters can change them later.
 */
package com.pelvivel.geekmall.bean;

import java.io.Serializable;

/**
 * A refund reason: its type code and text.
 */
public class ReFundType implements Serializable {

    private int type;
    private String reason;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public ReFundType(int type, String reason) {
        this.type = type;
        this.reason = reason;
    }
}
