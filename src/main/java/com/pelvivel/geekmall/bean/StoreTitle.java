/*
 * Holds one tab title with an int id and a display name; it has accessors only, and the id stays 0
 * when unset.
 */
package com.pelvivel.geekmall.bean;

import java.io.Serializable;

/**
 * A tab title of the store screen.
 */
public class StoreTitle implements Serializable {

    private int id;
    private String displayName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
