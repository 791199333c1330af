/*
 * Holds a reply whose data is a list of AddressData.Address, the same type a single-address reply
 * uses, next to the usual status and errorMsg.
 */
package com.pelvivel.geekmall.model;

import java.util.List;

/**
 * Reply carrying the user's addresses.
 */
public class AddressListData {

    private int status;
    private String errorMsg;
    /**
     * data is null, not empty, until set, so callers check it before iterating.
     */
    private List<AddressData.Address> data;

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

    public List<AddressData.Address> getData() {
        return data;
    }

    public void setData(List<AddressData.Address> data) {
        this.data = data;
    }
}
