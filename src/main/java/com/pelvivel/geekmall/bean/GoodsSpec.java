/*
 * Holds one spec choice as an id and a display name; both are text and are set only through the
 * setters, since no constructor takes arguments.
 */
package com.pelvivel.geekmall.bean;

import java.io.Serializable;

/**
 * One choice of a product spec group.
 */
public class GoodsSpec implements Serializable {

    private String id;
    private String displayName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
