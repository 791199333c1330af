/*
 * Maps a reply whose data key is an array of StoreTitle objects, beside status and errorMsg; Gson
 * fills each field from the key of the same name and leaves it null or 0 when that key is absent.
 */
package com.pelvivel.geekmall.model;

import com.pelvivel.geekmall.bean.StoreTitle;
import java.util.List;

/**
 * Reply carrying the tab titles of the store screen.
 */
public class StoresData {

    private int status;
    private String errorMsg;
    private List<StoreTitle> data;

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

    public List<StoreTitle> getData() {
        return data;
    }

    public void setData(List<StoreTitle> data) {
        this.data = data;
    }
}
