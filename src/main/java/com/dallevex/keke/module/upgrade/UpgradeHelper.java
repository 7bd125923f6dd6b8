/*
 * Drives the in-app upgrade flow. checkUpgrade schedules an upgrade query three seconds later and
 * also syncs gift and room-type data; the query result comes back as an UpgradeInfoEvent.
 * showUpgradeDialog builds one shared dialog, and the button listeners in this package close it
 * through the static upgradeDialog field, so they must run only after that field is set.
 * downloadApk first checks that the system download provider is enabled and, if not, sends the
 * user to its settings page instead of downloading.
 */
package com.dallevex.keke.module.upgrade;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.ThreadUtil;
import com.dallevex.MaiMai.CallJavaReq;
import com.dallevex.MaiMai.GetAppUpInfoRsp;
import com.dallevex.keke.R;
import com.dallevex.keke.application.KekeApplication;
import com.dallevex.keke.module.chatroom.RoomController;
import com.dallevex.keke.module.gifs.GiftUtil;
import com.dallevex.keke.session.UserIdBuilder;

import java.util.HashMap;
import java.util.Map;

import tv.master.common.net.RequestHelper;
import tv.master.common.utils.DeviceInfo;
import tv.master.common.utils.JsonUtil;

public class UpgradeHelper {

    /**
     * Set by showUpgradeDialog and read by CloseClickListener and UpdateClickListener; it is null
     * until the first dialog is built and afterwards keeps the most recent one.
     */
    static Dialog upgradeDialog;

    public static void checkUpgrade() {
        // The query runs on a background thread after 3000 ms; its response is handled in
        // UpgradeInfoRequest.
        ThreadUtil.runOnOtherThread(new UpgradeInfoTask(), 3000L);

        GiftUtil.syncGiftConfig();

        RoomController.getRoomTypes();
    }


    /**
     * Sends the platform name and DeviceInfo.localName, wrapped by RequestHelper and serialized to
     * JSON, as a CallJavaReq tagged with the current user id.
     */
    private static void reportAppVersion() {
        Map<String, Object> map = new HashMap<>();
        map.put("app", "android");
        map.put("version", DeviceInfo.localName);

        CallJavaReq req = new CallJavaReq(UserIdBuilder.buildUserId(),
                                          JsonUtil.toJson(RequestHelper.buildRequest(map)));
        VersionReportRequest request = new VersionReportRequest(
                req
        );
        request.execute();
    }

    /**
     * Returns without doing anything for a null response or while an earlier dialog is still
     * showing, so at most one upgrade dialog is on screen at a time.
     */
    public static void showUpgradeDialog(final Activity activity, final GetAppUpInfoRsp rsp) {
        if (rsp == null) {
            return;
        }
        if (upgradeDialog != null && upgradeDialog.isShowing()) {
            return;
        }
        upgradeDialog = new Dialog(activity, R.style.Theme_Dialog_MasterTv);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_upgrade, null);
        upgradeDialog.setContentView(contentView);
        TextView contentText = (TextView) contentView.findViewById(R.id.update_content);
        contentText.setText(rsp.sNotice);
        View updateBtn = contentView.findViewById(R.id.update_btn);
        View closeBtn = contentView.findViewById(R.id.update_close);
        updateBtn.setOnClickListener(new UpdateClickListener(activity, rsp));
        // For a forced upgrade the close button is hidden and gets no listener; both branches stop
        // outside touches from cancelling.
        if (rsp.isForce) {
            closeBtn.setVisibility(View.GONE);
            upgradeDialog.setCanceledOnTouchOutside(false);
        } else {
            closeBtn.setOnClickListener(new CloseClickListener());
            closeBtn.setVisibility(View.VISIBLE);
            upgradeDialog.setCanceledOnTouchOutside(false);
        }
        // Set in both branches; DismissListener acts only when rsp.isForce is true, and then exits
        // the app after any dismissal.
        upgradeDialog.setOnDismissListener(new DismissListener(rsp));
        upgradeDialog.show();
    }

    /**
     * Clears any pending update notification first. If the download provider is disabled it shows
     * a toast and opens that provider's settings instead; otherwise ApkUpdater gets the URL
     * together with the app name.
     */
    public static void downloadApk(Activity activity, String apkUrl) {

        NotificationHelper.cancelUpdateNotification();
        if (!isDownloadEnabled()) {
            Toast.makeText(activity, BaseApp.gContext.getString(R.string.download_disnable_tips),
                           Toast.LENGTH_SHORT).show();
            openDownloadSettings(activity);
            return;
        }

        ApkUpdater.update(activity, apkUrl,
                          KekeApplication.gContext.getResources().getString(R.string.app_name));
    }

    /**
     * Opens the system app-details page for the download provider package, skipping startActivity
     * when no activity resolves the intent.
     */
    private static void openDownloadSettings(Activity activity) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.parse("package:" + "com.android.providers.downloads"));
        if (canHandleIntent(intent)) {
            activity.startActivity(intent);
        }
    }

    /**
     * True when at least one activity matches the intent under MATCH_DEFAULT_ONLY.
     */
    private static boolean canHandleIntent(Intent intent) {
        return KekeApplication.gContext.getPackageManager()
                        .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() >
               0;
    }

    /**
     * The three disabled states count as disabled and any other state, including default, counts
     * as enabled; if the lookup throws, for example when the package is not installed, the result
     * stays false.
     */
    private static boolean isDownloadEnabled() {
        boolean enabled = false;
        try {
            PackageManager manager = KekeApplication.gContext.getPackageManager();
            int state = manager.getApplicationEnabledSetting("com.android.providers.downloads");
            if (state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED &&
                    state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER &&
                    state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
                enabled = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return enabled;
    }


    /**
     * Posted through Ark by UpgradeInfoRequest, carrying a response that asks for a notice and has
     * a non-empty URL.
     */
    public static class UpgradeInfoEvent {
        public GetAppUpInfoRsp rsp;

        public UpgradeInfoEvent(GetAppUpInfoRsp upgradeInfo) {
            rsp = upgradeInfo;
        }
    }
}
