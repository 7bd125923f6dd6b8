/*
 * Shows toasts either directly through ArkToast or through ToastRunnable, which drops a repeat of
 * a message that is still in its display window. The shared state is toast, showing and
 * lastMessage, and ToastResetTask clears showing and cancels the toast after DISPLAY_INTERVAL.
 */
package tv.master.common.utils;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.ui.ArkToast;
import com.duowan.ark.util.DensityUtil;

public class ToastUtil {

	static Toast toast;

	static boolean showing;

	private static String lastMessage;

	private static final int TOAST_DURATION = Toast.LENGTH_LONG;

	/**
	 * Milliseconds from a toast's show until resetTask runs.
	 */
	private static final int DISPLAY_INTERVAL = 3000;

	/**
	 * A single shared instance, so removeRunAsync can drop an earlier pending reset before a new
	 * one is scheduled.
	 */
	private static final Runnable resetTask = new ToastResetTask();

	public static void show(int messageId) {
		ArkToast.show(messageId);
	}

	public static void show(String message) {
		if (!TextUtils.isEmpty(message)) {
			ArkToast.show(message);
		}
	}

	public static void showWithGravity(int messageId, boolean needUp) {
		showWithGravity(BaseApp.gContext.getString(messageId), needUp);
	}

	public static void showWithGravity(String message, boolean needUp) {
		if (!TextUtils.isEmpty(message)) {
            BaseApp.runAsync(new ToastRunnable(message, needUp));
		}
	}

	public static void showMessage(int messageId) {
		showMessage(BaseApp.gContext.getString(messageId));
	}

	public static void showMessage(String message) {
		showWithGravity(message, false);
	}

	private static class ToastRunnable implements Runnable {
		private String message;

		private boolean raised;

		public ToastRunnable(String message, boolean raised) {
			this.message = message;
			this.raised = raised;
		}

		@Override
		public void run() {
			// For example, "Saved" at 0 ms shows, again at 1000 ms is skipped, and again at 3500
			// ms shows because the reset has cleared showing. A different text at 1000 ms cancels
			// the old toast and restarts the 3000 ms window.
			if (!message.equals(lastMessage) || !showing) {
				if (toast != null) {
					toast.cancel();
				}
				showing = true;
				toast = makeToast(message);
				// A raised toast is centred and moved 50 dp up through a negative y offset
				// converted to pixels.
				if (raised) {
					toast.setGravity(Gravity.CENTER, 0,
							DensityUtil.dip2px(BaseApp.gContext, -50f));
				}
				toast.show();
                // Schedules the reset that allows the same text to show again, in place of an
                // earlier one.
                BaseApp.removeRunAsync(resetTask);
                BaseApp.runAsyncDelayed(resetTask, DISPLAY_INTERVAL);
			}
		}

		private static Toast makeToast(String message) {
			// Records the text as lastMessage and also sets the shared toast field.
			lastMessage = message;
			toast = Toast.makeText(BaseApp.gContext, message, TOAST_DURATION);
			return toast;
		}
	}

}
