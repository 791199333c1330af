/*
 * Hands each AddressData response Volley produces for this request to the stored Callback as is;
 * onResponse calls deliver, and deliver forwards it unchanged.
 */
package com.pelvivel.geekmall.api;

import com.android.volley.Response;
import com.pelvivel.geekmall.model.AddressData;

class AddressSaveListener implements Response.Listener<AddressData> {

    final MallApi owner;
    final Callback callback;

    AddressSaveListener(MallApi owner, Callback callback) {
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
