/*
 * Holds one search keyword with an int count and a long time stamp. The no-argument constructor
 * suits readers that fill fields through setters, and the two-argument one sets words and time at
 * once.
 */
package com.pelvivel.geekmall.bean;

import java.io.Serializable;

/**
 * A search keyword: hot words from the server, history kept in the local database.
 */
public class Keyword implements Serializable {

    private String words;
    private int times;
    private long time;

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public Keyword() {
    }

    /**
     * Leaves times at 0; only words and time are set.
     */
    public Keyword(String words, long time) {
        this.words = words;
        this.time = time;
    }
}
