/*
 * Mirrors FavorsData field for field, except that its Page lists FootPrintProduct items; status,
 * errorMsg and data are plain settable fields.
 */
package com.pelvivel.geekmall.model;

import com.pelvivel.geekmall.bean.FootPrintProduct;
import java.util.List;

/**
 * Reply carrying one page of the user's footprints.
 */
public class FootPrintPageData {

    private int status;
    private String errorMsg;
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

        /**
         * Null until setDataList runs; the getter returns the same list object the setter stored,
         * so changes made through either reference are shared.
         */
        private List<FootPrintProduct> dataList;

        public List<FootPrintProduct> getDataList() {
            return dataList;
        }

        public void setDataList(List<FootPrintProduct> dataList) {
            this.dataList = dataList;
        }
    }
}
