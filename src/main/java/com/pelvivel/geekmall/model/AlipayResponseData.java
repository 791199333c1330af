/*
 * Wraps an Alipay recharge reply: status, errorMsg, and an AlipayResponse holding the title, total
 * price, settlement id and notify URL as plain strings.
 */
package com.pelvivel.geekmall.model;

/**
 * Reply of an Alipay recharge: what the pay task needs.
 */
public class AlipayResponseData {

    private int status;
    private String errorMsg;
    private AlipayResponse data;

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

    public AlipayResponse getData() {
        return data;
    }

    public void setData(AlipayResponse data) {
        this.data = data;
    }

    /**
     * AlipayResponse is not Serializable, so it cannot go into an Intent extra as it is.
     */
    public static class AlipayResponse {

        private String title;
        /**
         * totalPrice is a String here, while the settlement totals in BuyData are doubles; moving
         * a value between them needs parsing or formatting.
         */
        private String totalPrice;
        private String settlementId;
        private String notify_url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getSettlementId() {
            return settlementId;
        }

        public void setSettlementId(String settlementId) {
            this.settlementId = settlementId;
        }

        public String getNotify_url() {
            return notify_url;
        }

        public void setNotify_url(String notify_url) {
            this.notify_url = notify_url;
        }
    }
}
