/*
 * Volley passes onResponse the body already parsed as AgentRankData. deliver, which can also be
 * called directly, hands it to callback, and a null callback throws NullPointerException on the
 * first response.
 */
package com.pelvivel.geekmall.api;

import com.android.volley.Response;
import com.pelvivel.geekmall.model.AgentRankData;

/**
 * Forwards each parsed AgentRankData to the callback unchanged; the callback checks the status.
 */
class AgentRankListener implements Response.Listener<AgentRankData> {

    final MallApi owner;
    final Callback callback;

    AgentRankListener(MallApi owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(AgentRankData response) {
        deliver(response);
    }

    public void deliver(AgentRankData response) {
        callback.deliver(response);
    }
};
