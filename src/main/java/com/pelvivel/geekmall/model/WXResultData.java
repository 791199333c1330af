/*
 * Maps the reply a pay step reads: data is one WXResult carrying prepayid, notify_url, a title, a
 * totalPrice and a settlementId. Gson matches fields to keys by their exact names, so renaming
 * notify_url to camel case would stop Gson from filling it.
 */
package com.pelvivel.geekmall.model;

/**
 * Reply of an order submit or a WeChat recharge: what the pay step needs.
 */
public class WXResultData {

    private int status;
    private String errorMsg;
    private WXResult data;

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

    public WXResult getData() {
        return data;
    }

    public void setData(WXResult data) {
        this.data = data;
    }

    public static class WXResult {

        /**
         * Null whenever the reply lacks this key, so check it before use.
         */
        private String prepayid;
        private String notify_url;
        private String title;
        /**
         * A double, so an amount such as 9.9 keeps its fraction; 0 when the key is missing.
         */
        private double totalPrice;
        private String settlementId;

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getNotify_url() {
            return notify_url;
        }

        public void setNotify_url(String notify_url) {
            this.notify_url = notify_url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getSettlementId() {
            return settlementId;
        }

        public void setSettlementId(String settlementId) {
            this.settlementId = settlementId;
        }
    }
}
