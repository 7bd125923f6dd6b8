/*
 * Handles the upgrade dialog's update button: it shows a toast matching network availability,
 * starts the APK download through UpgradeHelper, then dismisses the shared dialog.
 */
package com.dallevex.keke.module.upgrade;

import android.app.Activity;
import android.view.View;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.NetworkUtil;
import com.dallevex.MaiMai.GetAppUpInfoRsp;
import com.dallevex.keke.R;
import com.dallevex.keke.utils.ToastUtils;

final class UpdateClickListener implements View.OnClickListener {

    final Activity activity;
    final GetAppUpInfoRsp rsp;

    UpdateClickListener(Activity activity, GetAppUpInfoRsp rsp) {
        this.activity = activity;
        this.rsp = rsp;
    }

    @Override
    public void onClick(View v) {
        boolean isNetworkAvaliable = NetworkUtil.isNetworkAvailable(BaseApp.gContext);
        if (isNetworkAvaliable) {
            ToastUtils.showToast(R.string.upgrade_start_download);
        } else {
            ToastUtils.showToast(R.string.no_network);
        }
        // The download is attempted even when no network is found; the toast only informs the
        // user.
        UpgradeHelper.downloadApk(activity, rsp.sUrl);
        // Dismissing fires DismissListener, so a forced upgrade still schedules the app exit after
        // this click.
        UpgradeHelper.upgradeDialog.dismiss();
    }
}
