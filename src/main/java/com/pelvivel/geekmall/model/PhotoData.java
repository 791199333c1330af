/*
 * Maps a reply whose data key is a JSON array straight onto a list of DescriptionImage, with
 * status and errorMsg beside it; Gson matches each field to the key of the same name.
 */
package com.pelvivel.geekmall.model;

import com.pelvivel.geekmall.bean.DescriptionImage;
import java.util.List;

/**
 * Reply carrying a product's description photos.
 */
public class PhotoData {

    private int status;
    private String errorMsg;
    /**
     * Null when the reply has no data key; an empty array gives an empty list.
     */
    private List<DescriptionImage> data;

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

    public List<DescriptionImage> getData() {
        return data;
    }

    public void setData(List<DescriptionImage> data) {
        this.data = data;
    }
}
