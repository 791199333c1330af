/*
 * Wraps status and errorMsg around one GoodsItem, which pairs an item id with its stock.
 */
package com.pelvivel.geekmall.model;

/**
 * Reply carrying the goods item of the chosen specs and its stock.
 */
public class CartSpecData {

    private int status;
    private String errorMsg;
    private GoodsItem data;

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

    public GoodsItem getData() {
        return data;
    }

    public void setData(GoodsItem data) {
        this.data = data;
    }

    /**
     * GoodsItem is not Serializable and has only these two String fields.
     */
    public static class GoodsItem {

        private String id;
        /**
         * stock is text, so comparing it with a wanted quantity needs parsing, e.g.
         * Integer.parseInt("5") gives 5, while null or non-digit text throws
         * NumberFormatException.
         */
        private String stock;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }
    }
}
