/*
 * Builds the account safety screen. It wires the back button and the pay password row, and keeps
 * the three binding icons in fields. When someone is logged in, it asks the server for the binding
 * status, and SafeBindStatusCallback receives the answer together with this activity so it can
 * reach those icon fields. With no current user no request is sent, and the icons stay as the
 * layout draws them.
 */
package com.pelvivel.geekmall.profile.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.pelvivel.geekmall.GeekApplication;
import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.activity.BaseActivity;
import com.pelvivel.geekmall.api.MallApi;
import com.pelvivel.geekmall.bean.User;

/**
 * Account safety: whether QQ, Weibo and WeChat are bound (open / close), and the way to the pay
 * password.
 */
public class SafeActivity extends BaseActivity
{

    ImageView qqButton;
    ImageView weiboButton;
    ImageView weixinButton;

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.safe_activity);
        findViewById(R.id.back).setOnClickListener(new SafeBackClickListener(this));
        qqButton = (ImageView)findViewById(R.id.qq_button);
        weiboButton = (ImageView)findViewById(R.id.weibo_button);
        weixinButton = (ImageView)findViewById(R.id.weixin_button);
        findViewById(R.id.pay_password_layout).setOnClickListener(new SafePayPasswordClickListener(this));
        User user = GeekApplication.getCurrentUser();
        if (user != null)
            MallApi.getInstance().getBindStatus(this, user.getId(), user.getToken(), new SafeBindStatusCallback(this), createErrorListener(""));
    }
}
