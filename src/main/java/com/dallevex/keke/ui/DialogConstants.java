package com.dallevex.keke.ui;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;

import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;

/**
 * The app's dialogs: message dialogs in the middle of the screen, item lists as a sheet at the
 * bottom, and the shared styles of their buttons and windows.
 */
public class DialogConstants {

    /**
     * Width of a message dialog as a fraction of the screen width.
     */
    public static final float DEFAULT_WIDTH = 0.8f;
    public static final float DIALOG_WIDTH = 0.85f;
    /**
     * How far a bottom sheet sits above the screen's bottom edge, in pixels.
     */
    public static final int DIALOG_Y_OFFSET = 20;

    private static final int POSITIVE_TEXT_COLOR = Color.parseColor("#3A9BFF");
    private static final int NEGATIVE_TEXT_COLOR = Color.parseColor("#999999");

    /**
     * The window style shared by every dialog: white, rounded, 80% wide.
     */
    public static final ConfigDialog DEFAULT_CONFIG = new WindowStyle(Gravity.CENTER, DEFAULT_WIDTH);

    public static final ConfigButton POSITIVE_COLOR = new ButtonStyle(POSITIVE_TEXT_COLOR);
    public static final ConfigButton NEGATIVE_COLOR = new ButtonStyle(NEGATIVE_TEXT_COLOR);

    private static final ConfigDialog SHEET = new WindowStyle(Gravity.BOTTOM, 0.95f);

    /**
     * A message dialog in the middle of the screen.
     */
    public static CircleDialog.Builder createDialog(FragmentActivity activity) {
        return new CircleDialog.Builder(activity).configDialog(DEFAULT_CONFIG)
                .configPositive(POSITIVE_COLOR).configNegative(NEGATIVE_COLOR);
    }

    /**
     * A list of items as a sheet at the bottom of the screen.
     */
    public static CircleDialog.Builder createListDialog(FragmentActivity activity) {
        return new CircleDialog.Builder(activity).configDialog(SHEET).configNegative(NEGATIVE_COLOR);
    }

    public static CircleDialog.Builder listDialog(FragmentActivity activity) {
        return createListDialog(activity);
    }

    public static CircleDialog.Builder createItemsDialog(FragmentActivity activity) {
        return createListDialog(activity);
    }

    public static CircleDialog.Builder createActionSheet(FragmentActivity activity) {
        return createListDialog(activity);
    }

    public static CircleDialog.Builder createBuilder(FragmentActivity activity) {
        return createListDialog(activity);
    }

    static class WindowStyle extends ConfigDialog {
        final int gravity;
        final float width;

        WindowStyle(int gravity, float width) {
            this.gravity = gravity;
            this.width = width;
        }

        @Override
        public void onConfig(DialogParams params) {
            params.gravity = gravity;
            params.width = width;
            params.backgroundColor = Color.WHITE;
        }
    }

    static class ButtonStyle extends ConfigButton {
        final int textColor;

        ButtonStyle(int textColor) {
            this.textColor = textColor;
        }

        @Override
        public void onConfig(ButtonParams params) {
            params.textColor = textColor;
        }
    }
}
