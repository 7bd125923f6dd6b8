/*
 * Configured through chained setters after create(activity), it ties the chat input's views
 * together and moves the screen between the collapsed bar, the open input, the keyboard and the
 * panel. The button and edit-text setters attach listener objects that are handed this detector,
 * while the view setters only store references, so a view must be set before a method that uses it
 * runs, for example panelContainer before showPanel and inputContainer before lockInputHeight.
 * applyPage pushes currentPage to the views, and keyboardHeight remembers the last measured
 * keyboard height so the panel opens as tall as the keyboard it replaces.
 */
package com.dallevex.keke.chatui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Switches the chat input between the keyboard and the panel below it (page 0 emoji, page 1
 * functions), and between the collapsed bar (page -1) and the open input.
 */
public class EmotionInputDetector {

    /**
     * Panel height used before the keyboard's height has been seen.
     */
    private static final int DEFAULT_PANEL_HEIGHT_DP = 240;

    final Activity activity;
    final InputMethodManager inputMethodManager;
    View panelContainer;
    ViewPager viewPager;
    View inputContainer;
    EditText editText;
    ImageView emojiButton;
    View defaultView;
    View panelView;
    /**
     * Starts at -1, so the collapsed bar is the first state; setPage changes it without touching
     * any view.
     */
    int currentPage = -1;
    /**
     * 0 means not yet measured; showPanel fills it whenever it sees the keyboard on screen and
     * reuses it later when it does not.
     */
    private int keyboardHeight = 0;

    private EmotionInputDetector(Activity activity) {
        this.activity = activity;
        this.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static EmotionInputDetector create(Activity activity) {
        return new EmotionInputDetector(activity);
    }

    public EmotionInputDetector setPanelContainer(View panelContainer) {
        this.panelContainer = panelContainer;
        return this;
    }

    public EmotionInputDetector setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        return this;
    }

    public EmotionInputDetector setInputContainer(View inputContainer) {
        this.inputContainer = inputContainer;
        return this;
    }

    public EmotionInputDetector bindEditText(EditText editText) {
        this.editText = editText;
        editText.requestFocus();
        editText.setOnTouchListener(new EmotionTouchListener(this));
        return this;
    }

    public EmotionInputDetector setEmojiButton(ImageView emojiButton) {
        this.emojiButton = emojiButton;
        emojiButton.setOnClickListener(new InputClickListener(this));
        return this;
    }

    public EmotionInputDetector setFeatureButton(View featureButton) {
        featureButton.setOnClickListener(new EmojiClickListener(this));
        return this;
    }

    public EmotionInputDetector setExtraButton(View sendButton) {
        sendButton.setOnClickListener(new SendClickListener(this));
        return this;
    }

    public EmotionInputDetector setCloseButton(View closeButton) {
        closeButton.setOnClickListener(new ResetClickListener(this));
        return this;
    }

    public EmotionInputDetector setDefaultView(View defaultView) {
        this.defaultView = defaultView;
        return this;
    }

    public EmotionInputDetector setPanelView(View panelView) {
        this.panelView = panelView;
        return this;
    }

    /**
     * STATE_HIDDEN keeps the keyboard closed when the window opens; ADJUST_RESIZE makes the window
     * shrink above the keyboard rather than pan.
     */
    public EmotionInputDetector enableAdjustResize() {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return this;
    }

    final void setPage(int page) {
        currentPage = page;
    }

    /**
     * Page -1 shows the collapsed bar; any other page shows the open input.
     */
    final void applyPage() {
        if (defaultView != null) {
            defaultView.setVisibility(currentPage == -1 ? View.VISIBLE : View.GONE);
        }
        if (panelView != null) {
            panelView.setVisibility(currentPage == -1 ? View.GONE : View.VISIBLE);
        }
    }

    public void selectPanel(int page) {
        setPage(page);
        applyPage();
    }

    /**
     * Closes the panel and the keyboard.
     */
    public void hidePanels() {
        hidePanel(false);
        hideKeyboard();
    }

    public void hideAll() {
        hidePanels();
        if (editText != null) {
            editText.clearFocus();
        }
    }

    /**
     * Back closes an open panel and is consumed; otherwise it is left to the screen.
     */
    public boolean handleBackPressed() {
        // isShown is true only when the container and all its ancestors are visible, so a panel
        // inside a hidden parent does not swallow Back.
        if (panelContainer != null && panelContainer.isShown()) {
            hidePanel(false);
            return true;
        }
        return false;
    }

    final void showPanel() {
        // Fallback before any measurement: 240 dp at density 3.0 gives 720 px.
        int height = keyboardHeight > 0 ? keyboardHeight
                : (int) (DEFAULT_PANEL_HEIGHT_DP * activity.getResources().getDisplayMetrics().density);
        // Measured before hideKeyboard, while the keyboard may still be up; a positive result
        // replaces both the cached and the chosen height.
        int shown = getSoftInputHeight();
        if (shown > 0) {
            keyboardHeight = shown;
            height = shown;
        }
        hideKeyboard();
        panelContainer.getLayoutParams().height = height;
        panelContainer.setVisibility(View.VISIBLE);
    }

    final void hidePanel(boolean showKeyboard) {
        if (panelContainer != null && panelContainer.isShown()) {
            panelContainer.setVisibility(View.GONE);
        }
        // With showKeyboard the edit text takes focus first, and the keyboard request is posted to
        // its message queue so it runs after the current pass.
        if (showKeyboard && editText != null) {
            editText.requestFocus();
            editText.post(new ShowKeyboardRunnable(this));
        }
    }

    private void hideKeyboard() {
        if (editText != null) {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    final boolean isKeyboardShown() {
        return getSoftInputHeight() > 0;
    }

    /**
     * Keeps the message list at its current height while the keyboard and the panel swap, so the
     * list does not jump.
     */
    final void lockInputHeight() {
        // The cast requires the input container's parent to be a LinearLayout, or it throws.
        // Fixing the current pixel height and dropping the weight to 0 stops the container from
        // resizing while the keyboard or panel changes the free space.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) inputContainer.getLayoutParams();
        params.height = inputContainer.getHeight();
        params.weight = 0.0F;
    }

    final void restoreInputWeightDelayed() {
        editText.postDelayed(new RestoreWeightRunnable(this), 200L);
    }

    /**
     * The part of the screen the keyboard covers: the screen height less the visible window and
     * the navigation bar.
     */
    private int getSoftInputHeight() {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int screenHeight = activity.getWindow().getDecorView().getRootView().getHeight();
        // Example: root height 1920 and visible bottom 1000 give 920 px covered; with the keyboard
        // closed and a 126 px navigation bar, bottom 1794 gives 126, which the next step subtracts
        // down to 0.
        int height = screenHeight - rect.bottom;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            height -= getNavigationBarHeight();
        }
        // A visible bottom of 0 means the frame has no size yet, so 0 is returned rather than the
        // whole screen height.
        return height > 0 && rect.bottom > 0 ? height : 0;
    }

    private int getNavigationBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        // getMetrics reports the height usable by apps while getRealMetrics reports the whole
        // display, so their difference is the navigation bar; a device without one gives 0.
        return realHeight > usableHeight ? realHeight - usableHeight : 0;
    }
}
