/*
 * Maps a reply whose data is one ProductInfo that bundles the product record with three lists, the
 * spec list grouped by name through the nested Spec type. Gson fills each level by matching field
 * names to JSON keys, so goodsInfo, goodsAttr, goodsSpec and goodsImages must keep the server's
 * spellings. Any part the reply leaves out stays null.
 */
package com.pelvivel.geekmall.model;

import com.pelvivel.geekmall.bean.GoodsAttr;
import com.pelvivel.geekmall.bean.GoodsImages;
import com.pelvivel.geekmall.bean.GoodsSpec;
import com.pelvivel.geekmall.bean.Product;
import java.util.List;

/**
 * Reply carrying a product's details, attributes, spec groups and images.
 */
public class ProductInfoData {

    private int status;
    private String errorMsg;
    private ProductInfo data;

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

    public ProductInfo getData() {
        return data;
    }

    public void setData(ProductInfo data) {
        this.data = data;
    }

    public static class ProductInfo {

        private Product goodsInfo;
        private List<GoodsAttr> goodsAttr;
        /**
         * Each element is a named group holding its options, not a flat GoodsSpec list; a reply
         * such as [{"specName": ..., "specList": [...]}, ...] yields one Spec per group.
         */
        private List<Spec> goodsSpec;
        private List<GoodsImages> goodsImages;

        public Product getGoodsInfo() {
            return goodsInfo;
        }

        public void setGoodsInfo(Product goodsInfo) {
            this.goodsInfo = goodsInfo;
        }

        public List<GoodsAttr> getGoodsAttr() {
            return goodsAttr;
        }

        public void setGoodsAttr(List<GoodsAttr> goodsAttr) {
            this.goodsAttr = goodsAttr;
        }

        public List<Spec> getGoodsSpec() {
            return goodsSpec;
        }

        public void setGoodsSpec(List<Spec> goodsSpec) {
            this.goodsSpec = goodsSpec;
        }

        public List<GoodsImages> getGoodsImages() {
            return goodsImages;
        }

        public void setGoodsImages(List<GoodsImages> goodsImages) {
            this.goodsImages = goodsImages;
        }
    }

    /**
     * Static, like ProductInfo, so Gson can create it without an enclosing ProductInfoData
     * instance.
     */
    public static class Spec {

        private String specName;
        private List<GoodsSpec> specList;

        public String getSpecName() {
            return specName;
        }

        public void setSpecName(String specName) {
            this.specName = specName;
        }

        public List<GoodsSpec> getSpecList() {
            return specList;
        }

        public void setSpecList(List<GoodsSpec> specList) {
            this.specList = specList;
        }
    }
}
