/*
 * Shows one of two fixed texts chosen by the caller's "type" extra; besides that, the screen only
 * closes on its back button.
 */
package com.pelvivel.geekmall.register;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.activity.BaseActivity;

/**
 * Shows the privacy policy ("type" extra 1) or the user agreement ("type" extra 2), as shipped in
 * the app's strings.
 */
public class ProtocalActivity extends BaseActivity implements View.OnClickListener
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.protocal_activity);
        findViewById(R.id.back).setOnClickListener(this);
        TextView titleView = (TextView)findViewById(R.id.title);
        TextView contentView = (TextView)findViewById(R.id.content);
        // Any value other than 1 shows the user agreement, including a missing extra, which is
        // read as 0.
        if (getIntent().getIntExtra("type", 0) == 1)
        {
            titleView.setText(R.string.privacy_title);
            contentView.setText(R.string.privacy_text);
        } else
        {
            titleView.setText(R.string.agreement_title);
            contentView.setText(R.string.agreement_text);
        }
    }

    @Override
    public void onClick(View view)
    {
        // Only the back button is given this listener here, and the id check keeps any other view
        // that gets it from closing the screen.
        if (view.getId() == R.id.back)
            finish();
    }
}
