/*
 * Passes each AddressListData response that Volley parses straight to the stored Callback without
 * inspecting it; onResponse simply calls deliver, and deliver calls the callback.
 */
package com.pelvivel.geekmall.api;

import com.android.volley.Response;
import com.pelvivel.geekmall.model.AddressListData;

class AddressListListener implements Response.Listener<AddressListData> {

    final MallApi owner;
    final Callback callback;

    AddressListListener(MallApi owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(AddressListData response) {
        deliver(response);
    }

    public void deliver(AddressListData response) {
        callback.deliver(response);
    }
};
