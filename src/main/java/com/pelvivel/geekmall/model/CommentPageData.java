/*
 * Wraps status and errorMsg around a Page whose dataList holds one page of Comment objects. The
 * class has no page number or total count, so it gives no sign of whether more pages exist.
 */
package com.pelvivel.geekmall.model;

import com.pelvivel.geekmall.bean.Comment;
import java.util.List;

/**
 * Reply carrying one page of a product's comments.
 */
public class CommentPageData {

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
         * dataList is null until set; an empty list means the page was set but held nothing.
         */
        private List<Comment> dataList;

        public List<Comment> getDataList() {
            return dataList;
        }

        public void setDataList(List<Comment> dataList) {
            this.dataList = dataList;
        }
    }
}
