/*
 * Carries one ledger entry of an agent's monthly income: month, description, amount, direction and
 * booking time. The trueCut flag decides which of the two running totals an entry counts toward.
 * The amount stays text, so totals need parsing, and createTime can be passed to DateFormatUtils
 * as it stands.
 */
package com.pelvivel.geekmall.bean;

import java.io.Serializable;

/**
 * One entry of an agent's monthly income.
 */
public class Income implements Serializable {

    /** The month of the entry, "yyyy-MM"; the income list is headed by it. */
    private String months;
    /** What the entry is for, e.g. the goods whose sale paid it. */
    private String content;
    /** The amount, as text. */
    private String cutPrice;
    /** true for an income (counted in allTrueCutPrice), false for an outcome (allFalseCutPrice). */
    private boolean trueCut;
    /** When it was booked, milliseconds since the epoch. */
    private long createTime;

    public String getMonths() {
        return months;
    }

    public void setMonths(String months) {
        this.months = months;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCutPrice() {
        return cutPrice;
    }

    public void setCutPrice(String cutPrice) {
        this.cutPrice = cutPrice;
    }

    /**
     * The boolean getter uses the "is" form, which a bean reader pairs with setTrueCut.
     */
    public boolean isTrueCut() {
        return trueCut;
    }

    public void setTrueCut(boolean trueCut) {
        this.trueCut = trueCut;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
