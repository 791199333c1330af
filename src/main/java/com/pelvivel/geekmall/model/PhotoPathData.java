/*
 * Maps an upload reply whose data key is a JSON array of strings, beside status and errorMsg; Gson
 * fills each field from the key of the same name and leaves it null or 0 when that key is absent.
 */
package com.pelvivel.geekmall.model;

import java.util.List;

/**
 * Reply of an upload: the paths of the uploaded photos.
 */
public class PhotoPathData {

    private int status;
    private String errorMsg;
    private List<String> data;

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

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
