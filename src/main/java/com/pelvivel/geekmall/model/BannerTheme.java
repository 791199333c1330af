/*
 * Carries a list of Advertisement banners as data, together with status and errorMsg; the class
 * holds no theme object.
 */
package com.pelvivel.geekmall.model;

import com.pelvivel.geekmall.bean.Advertisement;
import java.util.List;

/**
 * Reply carrying the banners of a type.
 */
public class BannerTheme {

    private int status;
    private String errorMsg;
    /**
     * data is null until set, so a missing list and an empty list are different cases for callers.
     */
    private List<Advertisement> data;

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

    public List<Advertisement> getData() {
        return data;
    }

    public void setData(List<Advertisement> data) {
        this.data = data;
    }
}
