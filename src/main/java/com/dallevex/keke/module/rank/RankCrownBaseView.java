/*
 * Base for one crown slot made of an avatar, place badge, crown image, name and money text.
 * Construction inflates the layout the subclass names, reads crown and place images, border
 * colour, corner radius and money visibility from the RankCrownView styleable, and binds the
 * children. Callers then fill the slot through setIconImg, setNameTv and setMoney.
 */
package com.dallevex.keke.module.rank;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.ark.app.BaseApp;
import com.dallevex.keke.R;
import com.dallevex.keke.utils.FormatUtils;

import tv.master.common.ui.image.ImageLoader;

public abstract class RankCrownBaseView extends LinearLayout {

    protected ImageView iconImage;
    protected ImageView placeImage;
    protected ImageView crownImage;
    protected TextView nameText;
    protected TextView moneyText;
    protected int placeRes;
    protected int crownRes;
    protected int borderColor;
    protected int cornerRadius;
    protected boolean moneyVisible;

    protected Context context;

    public RankCrownBaseView(Context context) {
        super(context);
        init(context, null);
    }

    public RankCrownBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RankCrownBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // getLayoutId is called from the constructor chain, before subclass field initialisers
        // run, so implementations must return a constant and must not depend on their own fields.
        inflate(context, getLayoutId(), this);

        readAttributes(attrs);

        bindViews();
    }

    protected abstract int getLayoutId();

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.RankCrownView, 0, 0);
            try {
                crownRes = attributes.getResourceId(0, 0);
                placeRes = attributes.getResourceId(1, 0);
                borderColor = attributes.getColor(2, 0);
                // The radius is read as a plain integer and passed unchanged to
                // ImageLoader.loadRounded in setIconImg, together with borderColor.
                cornerRadius = attributes.getInteger(3, 0);
                moneyVisible = attributes.getBoolean(4, false);
                // bindViews runs here with the values just read and then again from init after
                // this returns; both runs apply the same images and visibility.
                bindViews();
            } finally {
                attributes.recycle();
            }
        }
    }

    /**
     * 绑定控件
     */
    private void bindViews() {
        iconImage = (ImageView) findViewById(R.id.rank_icon);
        placeImage = (ImageView) findViewById(R.id.rank_place);
        crownImage = (ImageView) findViewById(R.id.rank_crown);
        nameText = (TextView) findViewById(R.id.rank_name);
        moneyText = (TextView) findViewById(R.id.rank_money);
        if (placeRes != 0) {
            placeImage.setImageResource(placeRes);
        }
        if (crownRes != 0) {
            crownImage.setImageResource(crownRes);
        }
        // moneyVisible defaults to false, so the money text starts hidden unless the XML turns it
        // on; setMoney later forces it visible.
        if (moneyVisible) {
            moneyText.setVisibility(VISIBLE);
        } else {
            moneyText.setVisibility(GONE);
        }
    }

    //头像
    public void setIconImg(String iconUrl) {
        // A null or failed URL leaves the loader with ic_rank_default as the placeholder; the
        // corner radius and border colour come from the XML attributes.
        ImageLoader.loadRounded(context, iconImage, iconUrl, R.drawable.ic_rank_default, cornerRadius, borderColor);
    }

    //名字
    public void setNameTv(String name) {
        // The colour is reset on every call, and a null or empty name falls back to the
        // default_name string.
        nameText.setTextColor(ContextCompat.getColor(context, R.color.color_222222));
        if (!TextUtils.isEmpty(name)) {
            nameText.setText(name);
        } else {
            nameText.setText(BaseApp.gContext.getString(R.string.default_name));
        }
    }

    /**
     * type 0 colours the amount with rich_color and type 1 with charm_color; any other value keeps
     * the current colour. The amount is formatted by FormatUtils.formatCount into the
     * recharge_currency string.
     */
    public void setMoney(long money, int type) {
        moneyText.setVisibility(VISIBLE);
        moneyText.setText(BaseApp.gContext.getString(R.string.recharge_currency, FormatUtils.formatCount(money)));
        if (type == 0) {
            moneyText.setTextColor(ContextCompat.getColor(context, R.color.rich_color));
        } else if (type == 1) {
            moneyText.setTextColor(ContextCompat.getColor(context, R.color.charm_color));
        }
    }

}
