/*
 * Sizes and fills a MsgView badge inside a RelativeLayout: a count of zero or less shows a plain
 * dot, one digit a fixed square, two digits a width that wraps padded text, and anything above 99
 * the text 99+. Sizes are dp values multiplied by the screen density, while setBadgeSize writes
 * one raw pixel size to both width and height.
 */
package tv.master.common.ui.tabindicator;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

public class BadgeHelper {

    public static void updateBadge(MsgView mv, int num) {
        if (mv != null) {
            // The cast assumes the badge sits directly inside a RelativeLayout.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mv.getLayoutParams();
            DisplayMetrics metrics = mv.getResources().getDisplayMetrics();
            mv.setVisibility(View.VISIBLE);
            if (num <= 0) {//圆点,设置默认宽高
                mv.setStrokeWidth(0);
                mv.setText("");
                // At density 1.5 the dot is 7 by 7 pixels, because the int cast drops the half.
                lp.width = (int) (5 * metrics.density);
                lp.height = (int) (5 * metrics.density);
                mv.setLayoutParams(lp);
            } else {
                lp.height = (int) (18 * metrics.density);
                if (num > 0 && num < 10) {//圆
                    lp.width = (int) (18 * metrics.density);
                    mv.setText(num + "");
                } else if (num > 9 && num < 100) {//圆角矩形,宽度自适应
                    // For a count of 42 at density 2, the width wraps the text with 12 pixels of
                    // padding on each side.
                    lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    mv.setPadding((int) (6 * metrics.density), 0, (int) (6 * metrics.density), 0);
                    mv.setText(num + "");
                } else {//数字超过两位,显示99+
                    lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    mv.setPadding((int) (6 * metrics.density), 0, (int) (6 * metrics.density), 0);
                    mv.setText("99+");
                }
                mv.setLayoutParams(lp);
            }
        }
    }

    public static void setBadgeSize(MsgView mv, int size) {
        if (mv != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mv.getLayoutParams();
            // The size is raw pixels and is not scaled by density, unlike the sizes in
            // updateBadge.
            lp.width = size;
            lp.height = size;
            mv.setLayoutParams(lp);
        }
    }
}
