/*
 * Stands in for the circle-dialog library's BaseCircleDialog (not on Maven Central): a support
 * DialogFragment whose content comes from createView, shown in a window placed and sized as set.
 */
package com.mylhyl.circledialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.mylhyl.circledialog.res.drawable.CircleDrawable;

/**
 * A support DialogFragment that shows createView's content on a rounded background of the set
 * colour. In onStart it places its window by gravity and y offset and sizes it to the set fraction
 * of the screen width. The cancel and layout settings are read in onCreate, onCreateView and
 * onStart, so they take effect when set before show.
 */
public abstract class BaseCircleDialog extends DialogFragment {
    private int gravity = Gravity.CENTER;
    private boolean canceledOnTouchOutside = true;
    private boolean canceledBack = true;
    private int backgroundColor = Color.WHITE;
    private int radius = 24;
    private float width = 0.8f;
    private int yOff;
    private DialogInterface.OnDismissListener dismissListener;

    public abstract View createView(Context context, LayoutInflater inflater, ViewGroup container);

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        this.canceledOnTouchOutside = cancel;
    }

    public void setCanceledBack(boolean cancel) {
        this.canceledBack = cancel;
    }

    /** 0 leaves the content's own background. */
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    /** Fraction of the screen width; 0 or less wraps the content. */
    public void setWidth(float width) {
        this.width = width;
    }

    public void setYOff(int yOff) {
        this.yOff = yOff;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    /** Adds the dialog to the activity, even after its state was saved. */
    public BaseCircleDialog show(FragmentActivity activity) {
        activity.getSupportFragmentManager().beginTransaction()
                .add(this, getClass().getName()).commitAllowingStateLoss();
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        setCancelable(canceledBack);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(getContext(), inflater, container);
        if (view != null && backgroundColor != 0) {
            view.setBackground(new CircleDrawable(backgroundColor, radius));
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = gravity;
            lp.y = yOff;
            lp.width = width > 0 ? (int) (getResources().getDisplayMetrics().widthPixels * width)
                    : WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
}
