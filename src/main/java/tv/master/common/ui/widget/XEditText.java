/*
 * Shows a clear icon in the right compound-drawable slot and hides it again. The icon's visibility
 * is recomputed on every text change, on every focus change, and once at construction. An
 * ACTION_UP at or right of the icon's left edge empties the field. The field installs its own
 * watcher and focus listener and forwards their events to the X listeners. A later
 * setOnFocusChangeListener call would replace the internal listener, and the icon would stop
 * following focus.
 */
package tv.master.common.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import tv.master.common.R;

/**
 * An input field with a clear button: while it has focus and holds text, a clear icon sits at its
 * right end and a tap on it empties the field. Its own text and focus listeners drive the icon, so
 * screens listen through setOnXTextChangeListener and setOnXFocusChangeListener.
 */
public class XEditText extends EditText {

    /**
     * Told of every text change, like a TextWatcher.
     */
    public interface OnXTextChangeListener extends TextWatcher {
    }

    /**
     * A separate focus callback is needed because the field's single OnFocusChangeListener slot is
     * already used for the icon.
     */
    public interface OnXFocusChangeListener {
        void onFocusChange(View v, boolean hasFocus);
    }

    private final Drawable clearDrawable;
    private OnXTextChangeListener textChangeListener;
    private OnXFocusChangeListener focusChangeListener;

    public XEditText(Context context) {
        this(context, null);
    }

    public XEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearDrawable = ContextCompat.getDrawable(context, R.drawable.xedit_clear);
        // Drawables passed to setCompoundDrawables are drawn at their own bounds, so the bounds
        // are set once here to the intrinsic size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        addTextChangedListener(new ClearIconWatcher());
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateClearIcon();
                if (focusChangeListener != null) {
                    focusChangeListener.onFocusChange(v, hasFocus);
                }
            }
        });
        // The field has no focus yet, so this starts with the icon hidden even when text came from
        // XML.
        updateClearIcon();
    }

    public void setOnXTextChangeListener(OnXTextChangeListener listener) {
        this.textChangeListener = listener;
    }

    public void setOnXFocusChangeListener(OnXFocusChangeListener listener) {
        this.focusChangeListener = listener;
    }

    /**
     * The text without leading and trailing blanks; "" when empty.
     */
    public String getTrimmedString() {
        return getText() == null ? "" : getText().toString().trim();
    }

    /**
     * Tints the field's underline red while error is true, and back to the theme colour after.
     */
    public void setError(boolean error) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A null tint list drops the override and returns the underline to the theme's tint;
            // the call needs API 21, so older systems get no red.
            setBackgroundTintList(error ? ColorStateList.valueOf(Color.parseColor("#F44336")) : null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && isClearIconShown()) {
            // The hit zone runs from the icon's left edge to the view's right edge; with width
            // 600, right padding 30 and a 48px icon, taps at x >= 522 clear the field.
            int iconStart = getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth();
            if (event.getX() >= iconStart) {
                // setText fires ClearIconWatcher, which hides the icon and notifies the X
                // listener; returning true keeps the release from also acting as a normal tap on
                // the text.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private boolean isClearIconShown() {
        // Compares by identity, so the icon counts as shown only when this exact drawable occupies
        // the right slot.
        return getCompoundDrawables()[2] == clearDrawable;
    }

    void updateClearIcon() {
        boolean show = hasFocus() && length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // Passes the other three slots back unchanged, so only the right drawable is touched.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    private class ClearIconWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (textChangeListener != null) {
                textChangeListener.beforeTextChanged(s, start, count, after);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The icon is refreshed before the listener runs, so the listener already sees the
            // icon state that matches the new text.
            updateClearIcon();
            if (textChangeListener != null) {
                textChangeListener.onTextChanged(s, start, before, count);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (textChangeListener != null) {
                textChangeListener.afterTextChanged(s);
            }
        }
    }
}
