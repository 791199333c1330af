/*
 * Volley passes onResponse the body already parsed as AgentSideBarData. deliver, which can also be
 * called directly, hands it to callback, and a null callback throws NullPointerException on the
 * first response.
 */
package com.pelvivel.geekmall.api;

import com.android.volley.Response;
import com.pelvivel.geekmall.model.AgentSideBarData;

/**
 * Forwards each parsed AgentSideBarData to the callback unchanged; the callback checks the status.
 */
class AgentSideBarListener implements Response.Listener<AgentSideBarData> {

    final MallApi owner;
    final Callback callback;

    AgentSideBarListener(MallApi owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(AgentSideBarData response) {
        deliver(response);
    }

    public void deliver(AgentSideBarData response) {
        callback.deliver(response);
    }
};
