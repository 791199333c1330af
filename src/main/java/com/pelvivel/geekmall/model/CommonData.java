/*
 * Carries any reply that needs no typed body: status and errorMsg, plus data as a plain Object.
 */
package com.pelvivel.geekmall.model;

/**
 * Reply of an action: its status and error message.
 */
public class CommonData {

    private int status;
    private String errorMsg;
    /**
     * data has no type, so using it takes an instanceof check or a cast, and a wrong cast throws
     * ClassCastException.
     */
    private Object data;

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
