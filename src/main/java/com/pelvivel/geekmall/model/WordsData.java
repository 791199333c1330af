/*
 * Maps the hot-words reply: status and errorMsg at the top and data holding a Page whose dataList
 * is a list of Keyword. Gson fills the fields by matching names to keys.
 */
package com.pelvivel.geekmall.model;

import com.pelvivel.geekmall.bean.Keyword;
import java.util.List;

/**
 * Reply carrying the hot search words.
 */
public class WordsData {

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
     * Same Page shape as the product replies, with Keyword elements; null when the reply omits
     * dataList.
     */
    public static class Page {

        private List<Keyword> dataList;

        public List<Keyword> getDataList() {
            return dataList;
        }

        public void setDataList(List<Keyword> dataList) {
            this.dataList = dataList;
        }
    }
}
