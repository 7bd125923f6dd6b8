/*
 * Builds a title bar from XML attributes (title text, optional back button, optional right icon or
 * right text with a color, optional bottom divider) and lets code change those parts later. The
 * constructor inflates head_view into this layout, reads the HeadView attributes into fields, then
 * initViews finds the child views and applies those fields to them. The public setters work
 * directly on the child views that initViews looked up, so they are only usable after construction
 * has finished.
 */
package tv.master.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tv.master.common.R;

/**
 * 自定义通用头部标题控件
 */

public class HeadView extends RelativeLayout {

    private TextView titleView;
    private ImageButton backButton;
    private ImageButton rightButton;
    private TextView rightMoreView;
    private View headLine;

    private String titleText;
    private boolean canBack;
    private int rightImgRes;
    private String rightText;
    private boolean showLine;
    private int rightColor;
    private RelativeLayout headLayout;

    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.head_view, this);

        // The layout is inflated before the attributes are read so that initViews, called inside
        // the try, can find its child views. The finally block recycles the TypedArray even if
        // initViews throws.
        final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.HeadView, 0, 0);
        try {
            titleText = styledAttributes.getString(R.styleable.HeadView_titleText);
            canBack = styledAttributes.getBoolean(R.styleable.HeadView_canBack, false);
            rightImgRes = styledAttributes.getResourceId(R.styleable.HeadView_rightImg, 0);
            rightText = styledAttributes.getString(R.styleable.HeadView_rightText);
            showLine = styledAttributes.getBoolean(R.styleable.HeadView_showLine, false);
            // A color of 0 is the default and is treated below as "no color given", so the right
            // text then keeps the color from the layout.
            rightColor = styledAttributes.getColor(R.styleable.HeadView_rightColor, 0);

            initViews();
        } finally {
            styledAttributes.recycle();
        }
    }

    private void initViews() {
        headLayout = (RelativeLayout) findViewById(R.id.comm_head);
        titleView = (TextView) findViewById(R.id.comm_title_tv);
        titleView.setText(titleText);
        backButton = (ImageButton) findViewById(R.id.comm_back_btn);
        headLine =  findViewById(R.id.head_line);

        // The back button is shown and given its default click handler only when canBack is true,
        // so a title bar without the attribute has no back action.
        backButton.setVisibility(canBack ? VISIBLE : GONE);

        if (canBack) {
            backButton.setOnClickListener(new BackClickListener(this));
        }

        // Resource id 0 means no rightImg attribute was given, and in that case rightButton stays
        // hidden until setRightImg.
        rightButton = (ImageButton) findViewById(R.id.comm_right_btn);
        if (rightImgRes != 0) {
            rightButton.setVisibility(VISIBLE);
            rightButton.setImageResource(rightImgRes);
        }

        rightMoreView = (TextView) findViewById(R.id.comm_right_more);
        if (!TextUtils.isEmpty(rightText)) {
            rightMoreView.setVisibility(VISIBLE);
            rightMoreView.setText(rightText);
        }

        // The right text color is applied even when rightText was empty, so a color set here still
        // holds after a later setRightTv.
        if (rightColor != 0) {
            rightMoreView.setTextColor(rightColor);
        }

        if (showLine) {
            headLine.setVisibility(VISIBLE);
        } else {
            headLine.setVisibility(GONE);
        }
    }

    /**
     * Stores the title in the field as well as on the view, so titleText stays in step with the
     * displayed title.
     */
    public void setTitleText(String txt) {
        this.titleText = txt;
        titleView.setText(txt);
    }

    public void setRightImg(int imgRes) {
        rightButton.setVisibility(VISIBLE);
        rightButton.setImageResource(imgRes);
    }

    public void setRightImgAction(OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }

    public void setRightTv(String txt) {
        rightMoreView.setVisibility(VISIBLE);
        rightMoreView.setText(txt);
    }

    public void setRightTvEnable(boolean isEnable) {
        rightMoreView.setEnabled(isEnable);
    }

    public void setRightTvAction(OnClickListener listener) {
        rightMoreView.setOnClickListener(listener);
    }

    /**
     * Has no effect unless canBack was set in XML, because the button is GONE otherwise. It
     * replaces the default back listener set in initViews.
     */
    public void setBackListener(OnClickListener listener) {
        if (canBack)
            backButton.setOnClickListener(listener);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setLine(int visible){
        headLine.setVisibility(visible);
    }

    /**
     * The id is a color resource, resolved through ContextCompat, not a raw ARGB value.
     */
    public void setHeadBg(int id){
        headLayout.setBackgroundColor(ContextCompat.getColor(getContext(), id));
    }
}
