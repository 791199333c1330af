/*
 * Holds one attribute of a product as a name and value pair, both plain text, so a product's
 * attributes can be listed as rows of these objects.
 */
package com.pelvivel.geekmall.bean;

import java.io.Serializable;

/**
 * One attribute (name and value) of a product.
 */
public class GoodsAttr implements Serializable {

    private String attributeName;
    private String attributeValue;

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public String getAttributeValue() {
        return attributeValue;
    }

    public void setAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
    }
}
