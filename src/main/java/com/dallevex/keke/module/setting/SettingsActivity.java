/*
 * Hosts the settings page: notification, float, blacklist, clear-cache and about items, a logout
 * button and, in debug or snapshot builds, a test-mode switch. Each item forwards clicks to its
 * own listener class. The clear-cache item's size is measured on a background thread on each
 * resume and posted back through CacheSizeDisplayTask. Clearing starts from the dialog through
 * ClearCacheClickListener and ClearCacheTask, which calls clearCache off the main thread and then
 * hides the size.
 */
package com.dallevex.keke.module.setting;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.duowan.ark.Ark;
import com.duowan.ark.util.FileUtil2;
import com.duowan.ark.util.ThreadUtil;
import com.dallevex.keke.R;
import com.dallevex.keke.report.StatisticsHelper;
import com.dallevex.keke.ui.DialogConstants;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import tv.master.common.base.BaseActivity;
import tv.master.common.ui.widget.SettingItemView;

public class SettingsActivity extends BaseActivity {


    private SettingItemView notifyItem;
    private SettingItemView floatItem;
    private SettingItemView blackItem;
    /**
     * Package-private so CacheSizeDisplayTask and ClearCacheDoneTask can update its content text.
     */
    SettingItemView clearItem;
    private SettingItemView aboutItem;
    private Button logoutButton;
    Activity activity;

    /**
     * Order matters: findViews finds the views that setListeners then wires.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_settings);
        activity = this;

        findViews();

        setListeners();

        // Runs after setContentView because it looks up the test_mode view.
        setupTestMode();

        StatisticsHelper.getInstance().reportTimes("pageview/MyTab");

        // The notification stat reflects the system setting at creation time only; it is not read
        // again on resume.
        boolean isOpenSystemNotify = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (isOpenSystemNotify){
            StatisticsHelper.getInstance().reportTimesWithLabel("Click/MyTab/Set/Notification","On");
        }else{
            StatisticsHelper.getInstance().reportTimesWithLabel("Click/MyTab/Set/Notification","off");
        }
    }
    private void findViews() {
        notifyItem = (SettingItemView) findViewById(R.id.setting_notify);
        floatItem = (SettingItemView) findViewById(R.id.setting_float);
        blackItem = (SettingItemView) findViewById(R.id.setting_black);
        clearItem = (SettingItemView) findViewById(R.id.setting_clear);
        aboutItem = (SettingItemView) findViewById(R.id.setting_about);
        logoutButton = (Button) findViewById(R.id.logout_btn);

    }

    private void setListeners() {
        notifyItem.setOnClickListener(new SettingsOpenClickListener(this));
        floatItem.setOnClickListener(new OpenPageClickListener(this));
        blackItem.setOnClickListener(new BlacklistClickListener(this));
        clearItem.setOnClickListener(new ClearCacheItemClickListener(this));
        aboutItem.setOnClickListener(new AboutClickListener(this));

        logoutButton.setOnClickListener(new SignOnClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Measured again on every resume, so the size updates after returning from other screens;
        // the file walk runs off the main thread.
        ThreadUtil.runOnOtherThread(new SettingsCacheSizeTask(this));

    }

    /**
     * The positive button starts the clear flow through ClearCacheClickListener; the negative
     * button has no listener.
     */
    public void showClearCacheDialog() {
        new com.mylhyl.circledialog.CircleDialog.Builder(SettingsActivity.this)
                .setText(getString(R.string.clear_cache))
                .configText(new ClearCacheDialogStyle(this))
                .setNegative("取消", null)
                .setPositive("清除",new ClearCacheClickListener(this))
                .setWidth(DialogConstants.DIALOG_WIDTH)
                .setYoff(DialogConstants.DIALOG_Y_OFFSET)
                .show();
    }

    /**
     * Byte total of the "cache" folder, the external cache and ImageLoader.getInstance().getDiskCache().getDirectory().
     * It walks the file system, so call it off the main thread.
     */
    final long computeCacheSize() {
        // cache dir
        long totalSize = 0;
        File dataDir = getCacheDir().getParentFile();
        // The child named cache of the app data directory, the same folder that deleteCacheDir
        // empties in clearCache.
        File webkitDir = new File(dataDir, "cache");
        totalSize += FileUtil2.getFileSize(webkitDir);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            totalSize += FileUtil2.getFileSize(getExternalCacheDir());
        }

        // Adds the image loader's disk cache, which clearCache empties through clearDiskCache.
        totalSize += FileUtil2.getFileSize(ImageLoader.getInstance().getDiskCache().getDirectory());

        return totalSize;
    }

    /**
     * Deletes each of the three caches that computeCacheSize measures, plus the webview.db and
     * webviewCache.db databases with their -shm and -wal files. It does file I/O, so
     * ClearCacheTask calls it on a background thread.
     */
    final void clearCache() {
        File cacheDir = getCacheDir();
        if (cacheDir != null && cacheDir.exists()) {
            // Works from the parent data directory because deleteCacheDir removes only its child
            // named cache. For a cacheDir of .../pkg/cache, the parent is .../pkg and that child
            // is cacheDir itself.
            File cacheDirParent = new File(cacheDir.getParent());
            if (cacheDirParent.exists()) {
                deleteCacheDir(cacheDirParent);
            }
        }
        deleteDatabase("webview.db");
        deleteDatabase("webview.db-shm");
        deleteDatabase("webview.db-wal");
        deleteDatabase("webviewCache.db");
        deleteDatabase("webviewCache.db-shm");
        deleteDatabase("webviewCache.db-wal");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
            File externalCacheDirParent = getExternalCacheDir();
            // external storage may be unavailable
            if (externalCacheDirParent != null) {
                // The directory is renamed with the current millisecond time appended, and the
                // renamed path is then removed. For .../pkg/cache at time 1000, the target is
                // .../pkg/cache1000 beside it.
                File renameLogFileDir = new File(externalCacheDirParent.getAbsolutePath()
                        + System.currentTimeMillis());
                externalCacheDirParent.renameTo(renameLogFileDir);
                FileUtil2.removeDirOrFile(renameLogFileDir);
            }
        }

        ImageLoader.getInstance().clearDiskCache();
    }
    private void deleteCacheDir(File dir) {
        String[] children = dir.list();
        // Only the entry named cache is removed; other children of the data directory are left.
        for (String child : children) {
            if (child.equals("cache")) { // 清除cache里的缓存文件
                File f = new File(dir, child);
                FileUtil2.removeDirOrFile(f);
            }
        }
    }


    /**
     * Confirming calls LogoutClickListener, and SettingsDialogStyle configures the dialog text.
     */
    final void showLogoutDialog() {

        SettingsActivity activity = SettingsActivity.this;
        new com.mylhyl.circledialog.CircleDialog.Builder(activity)
                .setText(getString(R.string.logout_msg))
                .setNegative("取消", null)
                .setPositive(getString(R.string.logout), new LogoutClickListener(activity))
                .configText(new SettingsDialogStyle(activity))
                .setWidth(DialogConstants.DIALOG_WIDTH)
                .setYoff(DialogConstants.DIALOG_Y_OFFSET)
                .show();

    }
    private void setupTestMode() {


        // The switch stays hidden in other builds; when shown, it starts checked exactly when the
        // build is debuggable.
        if (Ark.gIsSnapshot || Ark.debuggable()) {
            CheckBox v = (CheckBox) findViewById(R.id.test_mode);
            v.setVisibility(View.VISIBLE);
            v.setChecked(Ark.debuggable());
            v.setOnCheckedChangeListener(new DebugSwitchListener(this));
        }
    }







}
