/*
 * Relays a User response to the Callback, first sending the user_login broadcast through the
 * stored Context when the response status equals 200.
 */
package com.pelvivel.geekmall.api;

import android.content.Context;
import android.content.Intent;

import com.android.volley.Response;
import com.pelvivel.geekmall.bean.User;

class UserLoginListener implements Response.Listener<User> {

    final MallApi owner;
    final Context context;
    final Callback callback;

    UserLoginListener(MallApi owner, Context context, Callback callback) {
        this.owner = owner;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResponse(User response) {
        deliver(response);
    }

    public void deliver(User response) {
        // Any status other than 200 skips the broadcast, yet the callback below is still called,
        // so callers must check the status themselves.
        if(response.getStatus()==200){
            this.context.sendBroadcast(new Intent("com.pelvivel.geekmall.action.user_login"));
        }
        callback.deliver(response);
    }
};
