/*
 * Carries one buyer comment for display: who wrote it, the text, the goods spec it was bought
 * with, an image address and the creation time. It has accessors only, with no checks on any
 * value.
 */
package com.pelvivel.geekmall.bean;

import java.io.Serializable;

/**
 * A buyer's comment on a product; createTime in milliseconds.
 */
public class Comment implements Serializable {

    private String nickname;
    private String content;
    /**
     * A long holding milliseconds, so it can be passed straight to DateFormatUtils.format or
     * formatDate.
     */
    private long createTime;
    private String goodsSpec;
    private String imgUrl;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getGoodsSpec() {
        return goodsSpec;
    }

    public void setGoodsSpec(String goodsSpec) {
        this.goodsSpec = goodsSpec;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
