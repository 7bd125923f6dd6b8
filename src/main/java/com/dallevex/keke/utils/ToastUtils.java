/*
 * showToast and showToastText hand messages straight to ArkToast with no duplicate check, while
 * the other methods post a ToastTask through BaseApp.runAsync. ToastTask and ToastCooldownReset
 * share the cooldown, toast and lastMessage fields. Showing a message starts a cooldown that
 * ToastCooldownReset ends 3000 ms later, and while it lasts the same text is dropped.
 * showShortToast and showShortTextToast take the same path, so they get the long duration and no
 * centering.
 */
package com.dallevex.keke.utils;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.ui.ArkToast;
import com.duowan.ark.util.DensityUtil;

/**
 * Toast helpers. A message identical to the one currently shown is ignored
 * until the display period has passed.
 */
public class ToastUtils
{
	/**
	 * True from the moment a ToastTask shows a toast until resetCooldown runs.
	 */
	static boolean cooldown;
	static Toast toast;
	private static String lastMessage;
	private static final int LONG_DURATION = Toast.LENGTH_LONG;
	private static final int DISPLAY_DURATION_MS = 3000;
	private static class ToastTask implements Runnable {
		private boolean centered;
		private String message;

		public ToastTask(String message, boolean center) {
			this.message = message;
			this.centered = center;
		}

		@Override
		public void run() {
			// For example, "A" shows at 0 s, "A" again at 1 s is dropped, and "B" at 1 s cancels
			// "A", shows, and moves the reset to 4 s.
			if(message.equals(lastMessage) && cooldown)
				return;
			if (toast != null)
				toast.cancel();
			cooldown = true;
			toast = createToast(message);

			// Centered toasts sit 50 dp above the center.
			if (centered)
                toast.setGravity(Gravity.CENTER, 0, DensityUtil.dip2px(
                        BaseApp.gContext, -50));

			toast.show();
			// Removing the pending reset first keeps at most one reset scheduled, timed from the
			// latest show.
			BaseApp.removeRunAsync(resetCooldown);
			BaseApp.runAsyncDelayed(resetCooldown, DISPLAY_DURATION_MS);
		}

		private static Toast createToast(String text) {
			// Records the text for the duplicate check as a side effect.
			lastMessage = text;
			toast = Toast.makeText(BaseApp.gContext, text,
					LONG_DURATION);
			return toast;
		}
	}

	private static final Runnable resetCooldown = new ToastCooldownReset();

    public static void showToast(int resId) {
		ArkToast.show(resId);
	}

	public static void showToastText(String text) {
		ArkToast.show(text);
	}
   public static void postToast(int resId, boolean centered) {
        postTextToast(BaseApp.gContext.getString(resId), centered);
	}

	/**
	 * Posts a task that shows the toast.
	 * 
	 * @param text
	 *            Message to be shown
	 * @param centered
	 *            Flag indicating whether to be placed in the center
	 */
	public static void postTextToast(String text, boolean centered) {
		// Null or empty text posts nothing.
		if (!TextUtils.isEmpty(text))
            BaseApp.runAsync(new ToastTask(text, centered));
	}

	public static void showShortToast(int resId) {
        showShortTextToast(BaseApp.gContext.getString(resId));
	}

	public static void showShortTextToast(String text) {
		postTextToast(text, false);
	}
}
