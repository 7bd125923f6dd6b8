/*
 * Title-less dialog telling the user the account was signed in on another device and they were
 * forced offline. The confirm button only dismisses the dialog. Every dismissal, including a tap
 * outside, runs LogoutDismissListener, which opens the logout route.
 */
package tv.master.common.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import tv.master.common.R;

/**
 * 显示下线提示弹窗
 */
public class KickoutDialog extends Dialog {

    View confirmButton;
    TextView messageView;

    public KickoutDialog(Context context) {
        super(context);
        init();
    }

    private void init() {

        // This must come before setContentView, because Android throws if a window feature is
        // requested after the content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setCanceledOnTouchOutside(true);
        this.setContentView(R.layout.kickout_dialog_activity);

        confirmButton = this.findViewById(R.id.confirm);
        messageView = (TextView) this.findViewById(R.id.content);

        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        // Fixed message: the account logged in on another device, and the password may have
        // leaked, so changing it is advised.
        String message ="账号在其他设备登录，您被迫下线。" +"若非本人操作，密码可能已泄露，建议去修改密码";

        messageView.setText(message);

        this.setOnDismissListener(new LogoutDismissListener(this));
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Takes a timestamp in seconds and multiplies it by 1000 because Date expects milliseconds.
     * For example, 60 with "mm:ss" gives a time one minute past the epoch.
     */
    @SuppressLint("SimpleDateFormat")
	public static String formatTime(long timeStamp, String formatStr) {
        SimpleDateFormat format = new SimpleDateFormat(formatStr);
        String timeStr = format.format(new Date(timeStamp * 1000));
        return timeStr;
    }

    @Override
    public void dismiss() {

        super.dismiss();
    }

}
