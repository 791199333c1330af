/*
 * Holds a brand reply whose data is a Brands object with two separate Brand lists, brandList and
 * recommendBrandList. The lists are independent fields, and nothing here links or deduplicates
 * entries that appear in both.
 */
package com.pelvivel.geekmall.model;

import com.pelvivel.geekmall.bean.Brand;
import java.util.List;

/**
 * Reply carrying all brands and the recommended ones.
 */
public class BrandData {

    private int status;
    private String errorMsg;
    private Brands data;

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

    public Brands getData() {
        return data;
    }

    public void setData(Brands data) {
        this.data = data;
    }

    /**
     * Brands is not Serializable; either list may be null when never set, independently of the
     * other.
     */
    public static class Brands {

        private List<Brand> brandList;
        private List<Brand> recommendBrandList;

        public List<Brand> getBrandList() {
            return brandList;
        }

        public void setBrandList(List<Brand> brandList) {
            this.brandList = brandList;
        }

        public List<Brand> getRecommendBrandList() {
            return recommendBrandList;
        }

        public void setRecommendBrandList(List<Brand> recommendBrandList) {
            this.recommendBrandList = recommendBrandList;
        }
    }
}
