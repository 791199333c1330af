/*
 * Builds the about screen. onCreate wires the back button to finish, and the privacy and agreement
 * rows to their own listeners. It then fills the version label from the package's versionName,
 * read once when the screen is created.
 */
package com.pelvivel.geekmall.profile.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.activity.BaseActivity;

/**
 * About the app: its version, and the privacy policy and the user agreement.
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener
{

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.about_activity);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.privacy_layout).setOnClickListener(new AboutPrivacyListener(this));
        findViewById(R.id.agreement_layout).setOnClickListener(new AboutUserAgreementListener(this));
        // Stays empty when the package lookup fails or versionName is null, so the label still
        // formats with an empty version.
        String version = "";
        try
        {
            String name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            if (name != null)
                version = name;
        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        ((TextView)findViewById(R.id.version)).setText(getString(R.string.about_version, version));
    }

    @Override
    public void onClick(View view)
    {
        // Only the back button has this activity as its listener; any other id is ignored.
        if (view.getId() == R.id.back)
            finish();
    }
}
