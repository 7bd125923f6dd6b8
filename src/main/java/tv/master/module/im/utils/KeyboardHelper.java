/*
 * Resizes an activity's content view when the soft keyboard shows or hides, by watching global
 * layouts and comparing the window's visible height with the root view's height. attach keeps no
 * reference; the helper lives on through the listener it registers on the content view.
 * LayoutChangeListener records the content height on the first layout and then calls adjustLayout
 * on every layout. Static helpers also show and hide the soft keyboard.
 */
package tv.master.module.im.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.duowan.ark.app.BaseApp;

import tv.master.common.ui.TitleBarHelper;

public class KeyboardHelper {

    View contentView; // 获取activity的根节点
    private int statusBarHeight = TitleBarHelper.getStatusBarHeight(BaseApp.gContext);
    private int lastHeight; // 保留上次窗口可见区域的高度
    boolean firstLayout = true; // 设置是否处于第一次显示layout的状态
    int originalHeight;
    private FrameLayout.LayoutParams contentParams;

    public static void attach(Activity activity) {
        new KeyboardHelper(activity);
    }

    private KeyboardHelper(Activity activity) {
        contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutChangeListener(this));
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    final void adjustLayout() {
        int h = getVisibleHeight();

        // Returning when the height is unchanged also ends the extra layout pass that
        // requestLayout below triggers.
        if (h == lastHeight) {
            return;
        }

        int rootInvisibleHeight = contentView.getRootView().getHeight() - h;

        // More than a quarter of the root height hidden is taken as the keyboard. Example: a root
        // of 1920 with 1000 visible hides 920, which is more than 480, so on API 19 and later the
        // content becomes 1000 plus the status bar height.
        if (rootInvisibleHeight > contentView.getRootView().getHeight() / 4) { // 可能是软键盘弹出来
            if (Build.VERSION.SDK_INT >= 19) {
                contentParams.height = contentView.getRootView().getHeight() - rootInvisibleHeight + statusBarHeight;
            } else {
                contentParams.height = contentView.getRootView().getHeight() - rootInvisibleHeight;
            }

        } else { // 可能是软键盘收起来
            contentParams.height = originalHeight;
        }
        contentView.requestLayout();
        lastHeight = h;
    }

    /**
     * 获取当前窗口可见区域的高度
     */
    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }

    //显示软键盘
    public static void showSoftInput(Context context, View et) {
        if (context != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    //隐藏软键盘
    public static void hideSoftInput(Context context) {
        try {
            // Any failure, such as no focused view or a context that is not an Activity, is
            // swallowed, and the call then does nothing.
            View view = ((Activity) context).getCurrentFocus();
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
        }
    }
}
