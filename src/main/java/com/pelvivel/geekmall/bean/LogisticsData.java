/*
 * Holds one entry of a delivery trace: its text plus two time fields, time and ftime. Both times
 * are kept as strings exactly as received and are never parsed here.
 */
package com.pelvivel.geekmall.bean;

import java.io.Serializable;

/**
 * One trace entry of a delivery.
 */
public class LogisticsData implements Serializable {

    private String context;
    private String time;
    private String ftime;

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFtime() {
        return ftime;
    }

    public void setFtime(String ftime) {
        this.ftime = ftime;
    }
}
