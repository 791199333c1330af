/*
 * Volley passes onResponse the body already parsed as AgentInfoData. deliver, which can also be
 * called directly, hands it to callback, and a null callback throws NullPointerException on the
 * first response.
 */
package com.pelvivel.geekmall.api;

import com.android.volley.Response;
import com.pelvivel.geekmall.model.AgentInfoData;

/**
 * Forwards each parsed AgentInfoData to the callback unchanged; the callback checks the status.
 */
class AgentInfoListener implements Response.Listener<AgentInfoData> {

    final MallApi owner;
    final Callback callback;

    AgentInfoListener(MallApi owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(AgentInfoData response) {
        deliver(response);
    }

    public void deliver(AgentInfoData response) {
        callback.deliver(response);
    }
};
