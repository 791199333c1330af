/*
 * Holds a status code, an error message and a Page as plain settable fields; the favourites
 * themselves sit one level down, in the Page's dataList.
 */
package com.pelvivel.geekmall.model;

import com.pelvivel.geekmall.bean.FavorProduct;
import java.util.List;

/**
 * Reply carrying one page of the user's favourites.
 */
public class FavorsData {

    private int status;
    private String errorMsg;
    /**
     * Stays null until setData is called, so callers must check getData() for null before reaching
     * the list through it.
     */
    private Page data;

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

    public Page getData() {
        return data;
    }

    public void setData(Page data) {
        this.data = data;
    }

    public static class Page {

        private List<FavorProduct> dataList;

        public List<FavorProduct> getDataList() {
            return dataList;
        }

        public void setDataList(List<FavorProduct> dataList) {
            this.dataList = dataList;
        }
    }
}
