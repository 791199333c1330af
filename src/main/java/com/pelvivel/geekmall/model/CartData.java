/*
 * Holds a cart reply as status, errorMsg and a List of Store under data, set and read only through
 * plain accessors; data is null until set.
 */
package com.pelvivel.geekmall.model;

import com.pelvivel.geekmall.bean.Store;
import java.util.List;

/**
 * Reply carrying the user's cart, by store.
 */
public class CartData {

    private int status;
    private String errorMsg;
    private List<Store> data;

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

    public List<Store> getData() {
        return data;
    }

    public void setData(List<Store> data) {
        this.data = data;
    }
}
