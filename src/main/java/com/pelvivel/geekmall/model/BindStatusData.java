/*
 * Pairs status and errorMsg with a single BindStatus as data, through getters and setters only.
 */
package com.pelvivel.geekmall.model;

import com.pelvivel.geekmall.bean.BindStatus;

/**
 * Reply carrying the user's account bindings.
 */
public class BindStatusData {

    private int status;
    private String errorMsg;
    /**
     * data is null until setData is called, so callers check it before reading BindStatus fields.
     */
    private BindStatus data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public BindStatus getData() {
        return data;
    }

    public void setData(BindStatus data) {
        this.data = data;
    }
}
