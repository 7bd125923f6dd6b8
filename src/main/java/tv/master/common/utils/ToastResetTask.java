/*
 * Ends the current toast window: clears ToastUtil.showing, so the same message may show again, and
 * cancels the toast.
 */
package tv.master.common.utils;

final class ToastResetTask implements Runnable {
	@Override
	public void run() {
		ToastUtil.showing = false;
		if (ToastUtil.toast != null) {
			ToastUtil.toast.cancel();
		}
	}
}
