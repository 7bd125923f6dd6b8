/*
 * Builds, shows and returns a delete dialog. Tapping its delete text dismisses the dialog and then
 * notifies the caller's ConfirmCallback through DeleteClickListener.
 */
package tv.master.common.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.duowan.ark.util.DensityUtil;

import tv.master.common.R;

public class DeleteDialog {

    public interface ConfirmCallback {
        public void onConfirm();
    }

    public static Dialog create(final Activity activity, final ConfirmCallback callback) {
        final Dialog dialog = new Dialog(activity, R.style.customDialog);
        View content = LayoutInflater.from(activity).inflate(R.layout.dialog_delete, null);
        dialog.setContentView(content);
        // The back key or a tap outside also closes the dialog, but in that case the confirm
        // callback is not called.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        TextView deleteView = (TextView) content.findViewById(R.id.delete_tv);
        deleteView.setOnClickListener(new DeleteClickListener(dialog, callback));
        dialog.show();
        // The window size is set after show(), and it replaces the size the dialog style would
        // otherwise give.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The width is the screen width minus 40dp, for example 1080 - 120 = 960px on a screen
        // where 40dp is 120px. The height is fixed at 40dp.
        params.width = activity.getResources().getDisplayMetrics().widthPixels - DensityUtil.dip2px(activity, 40);
        params.height = DensityUtil.dip2px(activity, 40);
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);
        // The dialog is returned already showing, so callers only keep the handle to dismiss it
        // later.
        return dialog;
    }
}
