/*
 * Seeds the local server's upgrade entry with version 1.2.0, signs in and opens the home screen,
 * which must show UpgradeHelper's dialog with the server's release note. Tapping the dialog's
 * button must queue exactly one download. Its id is stored in PrefsHelper under "downloadId", and
 * the test uses that id to fetch the request from the shadow DownloadManager and check its URL.
 * The system download component is installed as a package first, because the app downloads the
 * update with it.
 */
package com.dallevex.keke.module.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.dallevex.keke.AppStarter;
import com.dallevex.keke.R;
import com.dallevex.keke.SeededServer;
import com.dallevex.keke.activity.main.HomePageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import server.MaiMaiServer;

/**
 * The upgrade check of the main screen against a server that has a newer version than the app.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeJobsTest {
    /**
     * Robolectric application whose package manager and download service the test shadows.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        MaiMaiServer.stop();
    }

    @Test
    public void newerVersionOffersTheUpgradeAndDownloadsIt() {
        // The device's system download component, which the app downloads the update with.
        PackageInfo downloadsApp = new PackageInfo();
        downloadsApp.packageName = "com.android.providers.downloads";
        downloadsApp.applicationInfo = new ApplicationInfo();
        downloadsApp.applicationInfo.packageName = downloadsApp.packageName;
        // Registered with the shadow package manager so the download component is present when the
        // app looks for it.
        shadowOf(app.getPackageManager()).installPackage(downloadsApp);
        // Only the version is changed in the seed; the release note and apk URL stay as seeded.
        SeededServer.start(seed -> seed.getAsJsonObject("upgrade").addProperty("version", "1.2.0"));
        AppStarter.signIn();
        AppStarter.start(new Intent(app, HomePageActivity.class));

        // The check runs asynchronously after the home screen starts, so the static dialog field
        // is polled until the dialog is set and showing.
        assertTrue("upgrade offered", AppStarter.waitUntil(() -> UpgradeHelper.upgradeDialog != null
                && UpgradeHelper.upgradeDialog.isShowing(), 10000));
        Dialog dialog = UpgradeHelper.upgradeDialog;
        assertEquals("修复了一些问题", ((TextView) dialog.findViewById(R.id.update_content)).getText().toString());

        dialog.findViewById(R.id.update_btn).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        // The -1L default means that if no id was stored, no request matches and assertNotNull
        // fails.
        DownloadManager.Request request = downloads.getRequest(PrefsHelper.getInstance(app).getLong("downloadId", -1L));
        assertNotNull(request);
        // The apk URL comes from the seeded upgrade entry and points at the local server on port
        // 47810.
        assertEquals("http://127.0.0.1:47810/oss/res/app/keke-1.0.0.apk", shadowOf(request).getUri().toString());
    }
}
