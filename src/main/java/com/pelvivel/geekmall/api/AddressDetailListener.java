/*
 * Forwards each parsed AddressData response from a Volley request unchanged to the stored
 * Callback; onResponse does nothing but call deliver, which hands the object on.
 */
package com.pelvivel.geekmall.api;

import com.android.volley.Response;
import com.pelvivel.geekmall.model.AddressData;

class AddressDetailListener implements Response.Listener<AddressData> {

    final MallApi owner;
    final Callback callback;

    AddressDetailListener(MallApi owner, Callback callback) {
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
