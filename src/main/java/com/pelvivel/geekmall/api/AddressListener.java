/*
 * Relays an AddressData response from Volley to the Callback given at construction, untouched;
 * onResponse delegates to deliver, which only forwards the object.
 */
package com.pelvivel.geekmall.api;

import com.android.volley.Response;
import com.pelvivel.geekmall.model.AddressData;

class AddressListener implements Response.Listener<AddressData> {

    final MallApi owner;
    final Callback callback;

    AddressListener(MallApi owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(AddressData response) {
        deliver(response);
    }

    public void deliver(AddressData response) {
        callback.deliver(response);
    }
};
