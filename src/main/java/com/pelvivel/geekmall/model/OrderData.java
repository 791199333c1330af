/*
 * Models a page of orders as status and errorMsg around a Page whose dataList holds Order objects.
 * Each Order keeps its id, order number, its own int status, store name, total price, postage,
 * creation time as text, and the list of OrderProduct goods. Only getters and setters are present,
 * so no total or count is derived.
 */
package com.pelvivel.geekmall.model;

import com.pelvivel.geekmall.bean.OrderProduct;
import java.io.Serializable;
import java.util.List;

/**
 * Reply carrying one page of the user's orders.
 */
public class OrderData {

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

        private List<Order> dataList;

        public List<Order> getDataList() {
            return dataList;
        }

        public void setDataList(List<Order> dataList) {
            this.dataList = dataList;
        }
    }

    /**
     * Order is Serializable, so one order can be put into an Intent extra; that also requires each
     * OrderProduct in goodsList to be serializable.
     */
    public static class Order implements Serializable {

        /**
         * id and orderNo are separate String fields, and neither is derived from the other.
         */
        private String id;
        private String orderNo;
        /**
         * This status belongs to the order and is separate from the reply-level status in
         * OrderData: getData().getDataList().get(i).getStatus() gives the order's, while
         * getStatus() on OrderData gives the reply's.
         */
        private int status;
        private String storeName;
        /**
         * totalPrice and postage are separate doubles, and nothing here adds one to the other;
         * double sums such as 0.1 + 0.2 give 0.30000000000000004, so format before display.
         */
        private double totalPrice;
        private double postage;
        /**
         * createTime is kept as text and is never parsed here, so sorting by it compares
         * characters, not times.
         */
        private String createTime;
        private List<OrderProduct> goodsList;

        public List<OrderProduct> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<OrderProduct> goodsList) {
            this.goodsList = goodsList;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public double getPostage() {
            return postage;
        }

        public void setPostage(double postage) {
            this.postage = postage;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
