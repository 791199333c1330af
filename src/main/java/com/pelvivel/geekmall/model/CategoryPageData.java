/*
 * Holds a category reply: status, errorMsg, and a Page whose dataList is a List of Category.
 * Reading the categories goes through getData().getDataList(), and both steps return null if the
 * value was never set.
 */
package com.pelvivel.geekmall.model;

import com.pelvivel.geekmall.bean.Category;
import java.util.List;

/**
 * Reply carrying the categories.
 */
public class CategoryPageData {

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
     * This Page is its own nested class, separate from the Page types in the other reply classes,
     * so they cannot be swapped for one another.
     */
    public static class Page {

        private List<Category> dataList;

        public List<Category> getDataList() {
            return dataList;
        }

        public void setDataList(List<Category> dataList) {
            this.dataList = dataList;
        }
    }
}
