/*
 * Stores the global notice on/off flag in ConfigStore, defaulting to shown, and confirms each
 * change with a toast. It also offers a network availability check that can show a message.
 */
package com.dallevex.keke.utils;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.ConfigStore;
import com.duowan.ark.util.NetworkUtils;
import com.dallevex.keke.R;

import tv.master.common.utils.ToastUtil;

public class NoticeSwitch
{
    static final String NOTICE_KEY = "keke_global_show_notice";

	public static boolean isNoticeShown() {
        // Returns true until a value has been written.
        return ConfigStore.getInstance(BaseApp.gContext).getBoolean
                (NoticeSwitch.NOTICE_KEY, true);
    }

	public static void enableNotice() {
		setNoticeShown(true);
	}

	public static void disableNotice() {
		setNoticeShown(false);
	}

	public static void setNoticeShown(final boolean isShow) {
        ConfigStore.getInstance(BaseApp.gContext).setBoolean(NoticeSwitch.NOTICE_KEY,
			isShow);
        // Every change shows a toast, including calls through enableNotice and disableNotice, even
        // when the value is unchanged.
        ToastUtils.showToast(isShow ? R.string.open_inform :
                R.string.close_inform);
	}

	/**
	   * 检测网络是否可用
	   * @return 网络不可用时为 true
	   */
	public static boolean checkNetworkUnavailable(boolean showDialog) {
		// True means there is no network; the message is a toast that shows only when showDialog
		// is set.
		boolean ret = !NetworkUtils.isNetworkAvailable(BaseApp
				.gContext);
		if (ret && showDialog) {
            ToastUtil.showMessage(BaseApp
                    .gContext.getString(R.string.no_network));
		}
		return ret;
	}
}
