/*
 * Maps a reply in the shared status, errorMsg, data shape, where data is a Page holding a list of
 * products and a list of themes. When Gson fills it, as ApiRequest does, each field takes the JSON
 * key of the same name. A key the reply lacks leaves its field 0 or null.
 */
package com.pelvivel.geekmall.model;

import com.pelvivel.geekmall.bean.Product;
import com.pelvivel.geekmall.bean.Theme;
import java.util.List;

/**
 * Reply carrying one page of products.
 */
public class PageData {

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

    /**
     * Static, so Gson can create it without an enclosing PageData. Either list stays null, not
     * empty, when its key is absent, so callers check before iterating.
     */
    public static class Page {

        private List<Product> dataList;

        public List<Product> getDataList() {
            return dataList;
        }

        public void setDataList(List<Product> dataList) {
            this.dataList = dataList;
        }

        /** Themes of a store title (mall/themeByCategory). */
        private List<Theme> themeList;

        public List<Theme> getThemeList() {
            return themeList;
        }

        public void setThemeList(List<Theme> themeList) {
            this.themeList = themeList;
        }
    }
}
