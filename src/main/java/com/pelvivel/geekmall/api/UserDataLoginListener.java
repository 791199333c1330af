/*
 * Forwards a UserData response to the Callback and, when its status is 200, first broadcasts the
 * user_login action intent through the stored Context so other receivers learn of the login.
 */
package com.pelvivel.geekmall.api;

import android.content.Context;
import android.content.Intent;

import com.android.volley.Response;
import com.pelvivel.geekmall.model.UserData;

class UserDataLoginListener implements Response.Listener<UserData> {

    final MallApi owner;
    final Context context;
    final Callback callback;

    UserDataLoginListener(MallApi owner, Context context, Callback callback) {
        this.owner = owner;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResponse(UserData response) {
        deliver(response);
    }

    public void deliver(UserData response) {
        // The broadcast goes out before the callback runs and only for status 200; any other
        // status still reaches the callback but sends nothing.
        if(response.getStatus() == 200)this.context.sendBroadcast(new Intent("com.pelvivel.geekmall.action.user_login"));
        callback.deliver(response);
    }
};
