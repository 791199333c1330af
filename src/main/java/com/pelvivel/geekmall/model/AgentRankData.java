/*
 * Models a rank reply in three levels: the reply with status and errorMsg, a Page holding
 * dataList, and each Rank entry with nickname, image URL and sale amount. Reaching an entry takes
 * getData().getDataList().get(i), and each step may be null if it was never set.
 */
package com.pelvivel.geekmall.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply carrying one page of an agent rank.
 */
public class AgentRankData {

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
     * Page is not Serializable while Rank is, so single entries can be passed in an Intent but the
     * page wrapper cannot.
     */
    public static class Page {

        private List<Rank> dataList;

        public List<Rank> getDataList() {
            return dataList;
        }

        public void setDataList(List<Rank> dataList) {
            this.dataList = dataList;
        }
    }

    public static class Rank implements Serializable {
        private String nickname;
        private String imgUrl;
        /**
         * salePrice is text, not a number; sorting or summing needs parsing, e.g.
         * Double.parseDouble("12.50") gives 12.5, and parsing null throws NullPointerException.
         */
        private String salePrice;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }
    }
}
