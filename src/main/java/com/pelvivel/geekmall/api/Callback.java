package com.pelvivel.geekmall.api;

/**
 * Single-method receiver through which every listener here passes its parsed response.
 */
public interface Callback<T> {
    void deliver(T data);
}
