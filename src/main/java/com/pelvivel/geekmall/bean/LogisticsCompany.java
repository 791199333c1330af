/*
 * Pairs a logistics company code with its name; both are plain text held as received, with no
 * checks.
 */
package com.pelvivel.geekmall.bean;

import java.io.Serializable;

/**
 * A logistics company; code "qita" stands for any other company.
 */
public class LogisticsCompany implements Serializable {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
