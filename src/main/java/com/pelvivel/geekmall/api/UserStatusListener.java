/*
 * Forwards a UserData status response to the Callback and, when its status is 200, first
 * broadcasts the same user_login action intent through the stored Context.
 */
package com.pelvivel.geekmall.api;

import android.content.Context;
import android.content.Intent;

import com.android.volley.Response;
import com.pelvivel.geekmall.model.UserData;

class UserStatusListener implements Response.Listener<UserData> {

    final MallApi owner;
    final Context context;
    final Callback callback;

    UserStatusListener(MallApi owner, Context context, Callback callback) {
        this.owner = owner;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResponse(UserData response) {
        deliver(response);
    }

    public void deliver(UserData response) {
        // Because this check sits before the callback, receivers of the broadcast may react before
        // the caller's callback sees the response.
        if(response.getStatus()==200){
            this.context.sendBroadcast(new Intent("com.pelvivel.geekmall.action.user_login"));
        }
        callback.deliver(response);
    }
};
