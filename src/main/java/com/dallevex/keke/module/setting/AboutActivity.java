/*
 * Shows a version label and three text links, each of which opens a page through
 * ActivityNavigator.openBrowser via its own click listener. The company and regulation listeners
 * read this activity's URL fields when clicked, and the service listener reads the static asset
 * URL.
 */
package com.dallevex.keke.module.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.duowan.ark.Ark;
import com.duowan.ark.util.AppInfo;
import com.duowan.ark.util.Logger;
import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.R;

import tv.master.common.base.BaseActivity;

public class AboutActivity extends BaseActivity {

    private TextView versionText;
    private TextView maimaiText;
    private TextView companyText;
    private TextView regulationText;
    /**
     * Package-private so AboutCompanyClickListener and AboutRegulationClickListener can read them
     * on each click.
     */
    String companyUrl = "http://www.provider.example/1207/m_205349693256.html";
    String regulationUrl = "http://blog.platform.example/regulation/369689023226.html";


    /**
     * Points to an HTML page bundled in the app's assets.
     */
    public static final String SERVICE_URL = "file:///android_asset/service.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        versionText = (TextView) findViewById(R.id.version);
        maimaiText = (TextView) findViewById(R.id.maimai_tv);
        companyText = (TextView) findViewById(R.id.yy_tv);
        regulationText = (TextView) findViewById(R.id.hy_tv);


        maimaiText.setOnClickListener(new AboutServiceClickListener(this));
        companyText.setOnClickListener(new AboutCompanyClickListener(this));
        regulationText.setOnClickListener(new AboutRegulationClickListener(this));

        String version = AppInfo.getLocalName(this);

        // Debuggable builds append the versionCode and the login uid. For local name 1.2,
        // versionCode 35 and uid 1001, the label reads V1.2-35, then a line break, then 1001. If
        // getPackageInfo throws, version keeps the plain local name.
        if (Ark.debuggable()) {

            try {
                version = AppInfo.getLocalName(this)+"-"+getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                version = version + "\n" + LoginHelper.getLoginUid();
            } catch (Exception e) {
                Logger.error(this, "get version code fail: %s", e);
            }
        }

        versionText.setText("V"+version);
    }


}
