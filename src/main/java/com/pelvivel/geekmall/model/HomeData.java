/*
 * Holds the home reply: status, errorMsg, and a Home object with two lists, the Advertisement
 * banners and the Theme sections. Either list may be null on its own if never set, so callers
 * check both before filling banners and themes.
 */
package com.pelvivel.geekmall.model;

import com.pelvivel.geekmall.bean.Advertisement;
import com.pelvivel.geekmall.bean.Theme;
import java.util.List;

/**
 * Reply carrying the home page's banners and themes.
 */
public class HomeData {

    private int status;
    private String errorMsg;
    private Home data;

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

    public Home getData() {
        return data;
    }

    public void setData(Home data) {
        this.data = data;
    }

    /**
     * Home is a plain nested holder and is not Serializable, so it cannot be put whole into an
     * Intent extra.
     */
    public static class Home {

        private List<Advertisement> advertisements;
        private List<Theme> themes;

        public List<Advertisement> getAdvertisements() {
            return advertisements;
        }

        public void setAdvertisements(List<Advertisement> advertisements) {
            this.advertisements = advertisements;
        }

        public List<Theme> getThemes() {
            return themes;
        }

        public void setThemes(List<Theme> themes) {
            this.themes = themes;
        }
    }
}
