/*
 * A plain Serializable holder whose four strings stay null until set. Nothing here keeps firstWord
 * in step with brandName, so whoever fills a Brand must set both to index it correctly.
 */
package com.pelvivel.geekmall.bean;

import java.io.Serializable;

/**
 * A goods brand; firstWord is the letter it is indexed under.
 */
public class Brand implements Serializable {

    private String id;
    private String brandName;
    private String firstWord;
    private String imgUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getFirstWord() {
        return firstWord;
    }

    public void setFirstWord(String firstWord) {
        this.firstWord = firstWord;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
