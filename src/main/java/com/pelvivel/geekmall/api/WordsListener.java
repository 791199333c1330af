/*
 * Passes each parsed WordsData response from Volley unchanged to the stored Callback; onResponse
 * simply delegates to deliver, which forwards the object.
 */
package com.pelvivel.geekmall.api;

import com.android.volley.Response;
import com.pelvivel.geekmall.model.WordsData;

class WordsListener implements Response.Listener<WordsData> {

    final MallApi owner;
    final Callback callback;

    WordsListener(MallApi owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(WordsData response) {
        deliver(response);
    }

    public void deliver(WordsData response) {
        callback.deliver(response);
    }
};
