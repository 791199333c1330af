/*
 * Holds one node of a category tree: an id, a display name, an image address and a list of child
 * categories of the same type, so a whole tree nests through children. It has plain getters and
 * setters only, and nothing is validated.
 */
package com.pelvivel.geekmall.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A goods category with its child categories.
 */
public class Category implements Serializable {

    private String id;
    private String displayName;
    private String imgUrl;
    /**
     * May be null when unset; the getter hands back the stored list itself.
     */
    private List<Category> children;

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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public List<Category> getChildren() {
        return children;
    }

    public void setChildren(List<Category> children) {
        this.children = children;
    }
}
