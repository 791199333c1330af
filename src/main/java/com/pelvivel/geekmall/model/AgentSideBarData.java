/*
 * Pairs the reply's status and errorMsg with one AgentSidebar object as data; nothing is converted
 * or checked here, and data stays null until setData is called.
 */
package com.pelvivel.geekmall.model;

import com.pelvivel.geekmall.bean.AgentSidebar;

/**
 * Reply carrying an agent's sidebar figures.
 */
public class AgentSideBarData {

    private int status;
    private String errorMsg;
    private AgentSidebar data;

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

    public AgentSidebar getData() {
        return data;
    }

    public void setData(AgentSidebar data) {
        this.data = data;
    }
}
