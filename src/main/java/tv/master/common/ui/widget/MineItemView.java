/*
 * A row for a list of personal items: left text with an optional icon, optional right text and an
 * optional bottom divider, all taken from XML attributes. The constructor inflates view_mine_item,
 * reads the MineItemView attributes into fields, then initViews applies them to the child views.
 * After that, setRightTv is the only way to change the row from code.
 */
package tv.master.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.master.common.R;

public class MineItemView extends LinearLayout {

    private TextView leftText;
    private TextView rightText;
    private View bottomLine;

    private String leftTxt;
    private int leftImgRes;
    private String rightTxt;
    private boolean showBottom;


    public MineItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_mine_item, this);

        // Inflation comes first so that initViews can find the child views. recycle sits in
        // finally so that it runs even if initViews throws.
        final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.MineItemView, 0, 0);
        try {
            leftTxt = styledAttributes.getString(R.styleable.MineItemView_leftTxt);
            leftImgRes = styledAttributes.getResourceId(R.styleable.MineItemView_leftImg, 0);
            rightTxt = styledAttributes.getString(R.styleable.MineItemView_rightTxt);
            showBottom = styledAttributes.getBoolean(R.styleable.MineItemView_showBottom, false);

            initViews();
        } finally {
            styledAttributes.recycle();
        }
    }

    private void initViews() {
        leftText = (TextView) findViewById(R.id.mine_left_tv);
        rightText = (TextView) findViewById(R.id.mine_right_tv);
        bottomLine = findViewById(R.id.mine_line);

        leftText.setText(leftTxt);
        // The icon sits to the left of the text at its intrinsic size. A resource id of 0 means no
        // leftImg attribute was given and sets a null drawable.
        leftText.setCompoundDrawablesWithIntrinsicBounds(
                leftImgRes != 0 ? ContextCompat.getDrawable(getContext(), leftImgRes) : null, null, null, null);

        // The right text and the divider are only ever switched to VISIBLE here. When their
        // attributes are missing they keep whatever visibility the layout gives them.
        if (!TextUtils.isEmpty(rightTxt)) {
            rightText.setVisibility(VISIBLE);
            rightText.setText(rightTxt);
        }

        if (showBottom) {
            bottomLine.setVisibility(VISIBLE);
        }
    }

    public void setRightTv(String txt) {
        // Null or empty text is ignored, so this method cannot clear or hide right text that is
        // already shown.
        if (!TextUtils.isEmpty(txt)) {
            rightText.setVisibility(VISIBLE);
            rightText.setText(txt);
        }
    }

}
