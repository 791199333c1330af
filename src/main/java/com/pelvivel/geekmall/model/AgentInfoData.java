/*
 * Wraps a reply's status and errorMsg around an AgentInfo whose only field is an id.
 */
package com.pelvivel.geekmall.model;

import java.io.Serializable;

/**
 * Reply carrying agent info.
 */
public class AgentInfoData {

    private int status;
    private String errorMsg;
    private AgentInfo data;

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

    public AgentInfo getData() {
        return data;
    }

    public void setData(AgentInfo data) {
        this.data = data;
    }

    /**
     * AgentInfo is Serializable, so it can go into an Intent extra or Bundle; the outer reply
     * cannot.
     */
    public static class AgentInfo implements Serializable {

        /**
         * id is a String and stays null until set.
         */
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
