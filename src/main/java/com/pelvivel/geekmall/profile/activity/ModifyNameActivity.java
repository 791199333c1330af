/*
 * Lets the signed-in user edit their nickname. onCreate fills the field from the current user, and
 * tapping the save label calls saveNickname. saveNickname checks the length and, if it fits, sends
 * the new nickname and the user's existing sex through MallApi.updateUserInfo. The reply goes to
 * ModifyNameCallback.
 */
package com.pelvivel.geekmall.profile.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvivel.geekmall.GeekApplication;
import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.activity.BaseActivity;
import com.pelvivel.geekmall.api.MallApi;
import com.pelvivel.geekmall.bean.User;
import com.pelvivel.geekmall.crypto.DebugLog;
import com.pelvivel.geekmall.views.MessageDialog;

import java.io.UnsupportedEncodingException;

public class ModifyNameActivity extends BaseActivity implements View.OnClickListener
{

    private TextView backView;
    private User user;
    private EditText nicknameEdit;
    private TextView saveView;

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.modify_name);
        // The user is dereferenced below without a null check, so this screen requires a signed-in
        // user.
        user = GeekApplication.getCurrentUser();
        backView = (TextView)findViewById(R.id.back);
        nicknameEdit = (EditText)findViewById(R.id.nickname);
        saveView = (TextView)findViewById(R.id.save);
        saveView.setOnClickListener(this);
        nicknameEdit.setText(user.getNickname());
        backView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            default:
                return;
            case R.id.back:
                finish();
                return;
            case R.id.save:
                saveNickname();
                break;
        }
    }

    // Length is measured in GBK bytes, so a Chinese character counts as two.
    private void saveNickname() {
        try {
            // Encoding to GBK and decoding as ISO-8859-1 maps each byte to one char, so length()
            // is the byte count: "ab" gives 2 and two Chinese characters give 4.
            DebugLog.logDebug(ModifyNameActivity.class, new String(nicknameEdit.getText().toString().getBytes("gbk"), "iso-8859-1").length() + "-------");
            // At most 20 bytes passes, for example ten Chinese characters; eleven give 22, which
            // shows the message dialog instead of saving.
            if (new String(nicknameEdit.getText().toString().getBytes("gbk"), "iso-8859-1").length() <= 20) {
                MallApi.getInstance().updateUserInfo(this, user.getId(), "", nicknameEdit.getText().toString(), user.getSex(), new ModifyNameCallback(this), createErrorListener(""));
            } else {
                new MessageDialog(this, "长度不能超过20个字符").show();
            }
        } catch (UnsupportedEncodingException e) {
            // If either charset is unsupported, nothing is saved and the user sees no message.
            e.printStackTrace();
        }
    }
}
