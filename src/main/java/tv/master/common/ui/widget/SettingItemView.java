/*
 * A settings row with a title, an optional content text and an arrow, configured from XML or from
 * code. Every constructor goes through initView, which inflates setting_item_layout, reads the
 * attributes, then binds the fields to the child views. The public setters change the views
 * afterwards.
 */
package tv.master.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.master.common.R;

public class SettingItemView extends LinearLayout {

    private String titleText;
    private String contentText;
    /**
     * Defaults to true so that a row built without attributes (the one-argument constructor) still
     * shows its arrow.
     */
    private boolean showArrow = true;

    private TextView titleView;
    private TextView contentView;
    private ImageView arrowView;

    public SettingItemView(Context context) {
        super(context);
        initView(context, null);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public SettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }


    private void initView(Context context, AttributeSet attrs) {
        // The layout must be inflated before findViewById, and the attributes must be read before
        // the texts are applied, or the views would get the field defaults.
        inflate(context, R.layout.setting_item_layout, this);
        readAttributes(attrs);

        titleView = (TextView) findViewById(R.id.setting_title);
        contentView = (TextView) findViewById(R.id.setting_content);
        arrowView = (ImageView) findViewById(R.id.setting_arrow);

        titleView.setText(titleText);
        // Empty content leaves the layout's own text unchanged.
        if (!TextUtils.isEmpty(contentText)) {
            contentView.setText(contentText);
        }

        if (showArrow) {
            arrowView.setVisibility(VISIBLE);
        } else {
            arrowView.setVisibility(GONE);
        }
    }

    private void readAttributes(AttributeSet attrs)
    {
        // A null AttributeSet skips reading, leaving titleText and contentText null and showArrow
        // true.
        if (attrs != null)
        {
            final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SettingItemView);
            try {
                // Retrieve the values from the TypedArray and store into fields of this class.
                titleText = a.getString(R.styleable.SettingItemView_setTitle);
                contentText = a.getString(R.styleable.SettingItemView_setContent);
                showArrow = a.getBoolean(R.styleable.SettingItemView_setShowArrow, true);

            } finally {
                // release the TypedArray so that it can be reused.
                a.recycle();
            }
        }
    }

    /**
     * Only updates the view, so titleText keeps the value from XML.
     */
    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * The content is made visible even for empty text, which can leave a blank visible area.
     */
    public void setContent(String content) {
        if (contentView != null) {
            contentView.setText(content);
            contentView.setVisibility(VISIBLE);
        }
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setContentVisibility(int visibility) {
        contentView.setVisibility(visibility);
    }
}
