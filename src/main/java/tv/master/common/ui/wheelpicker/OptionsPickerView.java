/*
 * Builds a picker of up to three scrolling wheels whose values come from caller lists, configured
 * through the nested Builder and reporting the chosen indexes through OnOptionsSelectListener.
 * Builder.build passes itself to the constructor, which copies every setting; initView then
 * inflates either the default layout, with a title bar and submit and cancel buttons, or a caller
 * layout handed to CustomLayoutListener. Either layout must contain the optionspicker
 * LinearLayout, where WheelOptions builds the wheels. Callers then supply data with setPicker or
 * setPickerUnlinked, and the stored indexes are pushed to the wheels after each data change.
 * Submit reports the current indexes and dismisses the picker, while cancel only dismisses it.
 */
package tv.master.common.ui.wheelpicker;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import tv.master.common.R;
import tv.master.common.ui.wheelpicker.listener.CustomLayoutListener;
import tv.master.common.ui.wheelpicker.view.BasePickerView;
import tv.master.common.ui.wheelpicker.view.WheelOptions;
import tv.master.common.ui.wheelpicker.lib.WheelView;

/**
 * Options Picker View 条件选择器-可连动
 * <p>
 * 仅包含标题栏的自定义弹窗
 **/

public class OptionsPickerView<T> extends BasePickerView implements View.OnClickListener {

    /**
     * View tags that let onClick tell the two buttons apart.
     */
    private static final String TAG_SUBMIT = "submit";
    private static final String TAG_CANCEL = "cancel";

    //按钮文字
    private String submitText, cancelText;
    //按钮颜色
    private int submitColor, cancelColor;
    //标题文本
    private String titleText;
    //标题颜色
    private int titleColor;
    //整个控件背景色
    private int backgroundColor;
    //顶部标题背景色
    private int topBarBgColor;
    //滚轮背景色
    private int optionsBgColor;
    //字体大小
    private int buttonTextSize;//确定、取消
    /**
     * These sizes go to TextView.setTextSize, which reads them as sp. The Builder defaults are 17
     * for the buttons and 18 for the title.
     */
    private int titleTextSize;
    // Label是否只显示中间选中项的
    private boolean isCenterLabel;
    //是否循环滚动
    private boolean isLooping;
    // 滚轮线条间隔倍数
    private float lineSpacing = 1.6F;

    /**
     * Receives the three indexes on submit. If it is null, submit only dismisses the picker.
     */
    private OnOptionsSelectListener listener;

    /**
     * These stay null with a custom layout, because only the default layout path looks them up.
     */
    private TextView titleView;
    private Button submitButton, cancelButton;

    /**
     * Unit labels for the three wheels, in X, Y, Z order.
     */
    private String labelX, labelY, labelZ;

    /**
     * Layout inflated into contentContainer. The Builder defaults it to pickerview_options.
     */
    private int layoutRes;
    /**
     * When set, replaces the default title-bar wiring with a call that receives the inflated
     * layout.
     */
    private CustomLayoutListener customLayoutListener;
    /**
     * Per-wheel cyclic flags, all false unless Builder.setCyclic sets them. They are separate from
     * cyclicEnabled and isLooping.
     */
    private boolean cyclicX, cyclicY, cyclicZ;//循环与否
    private boolean isDividerVisible;//分割线是否可见
    /**
     * Passed to the wheels as is. The Builder leaves it at 0 unless it is set.
     */
    private int itemsVisibleCount;//条目可见数
    private WheelView.DividerType dividerType;//分隔线类型
    /**
     * These are 0 unless set and go straight to the wheels with no fallback, unlike the button and
     * title colors.
     */
    private int dividerColor, textColorCenter;
    private Typeface typeface;

    /**
     * Created once in initView. Package-visible, and every later setter and getter goes through
     * it.
     */
    WheelOptions<T> wheelOptions;
    /**
     * Handed to the base class through setCyclic and setCyclicOnLayout. The Builder defaults it to
     * true.
     */
    private boolean cyclicEnabled;
    private int wheelTextSize;
    /**
     * Indexes to select. Only applyCurrentItems passes them to the wheels, so values from the
     * Builder take effect once data is set through setPicker or setPickerUnlinked.
     */
    private int selectedX, selectedY, selectedZ;

    private RelativeLayout topBar; //顶部标题栏

    /**
     * Copies every Builder setting before calling initView, because initView reads these fields.
     * decorView is the base-class field and is set here before initDecorView runs.
     */
    public OptionsPickerView(Builder builder) {
        super(builder.context);
        this.listener = builder.listener;
        this.submitText = builder.submitText;
        this.cancelText = builder.cancelText;
        this.titleText = builder.titleText;
        this.submitColor = builder.submitColor;
        this.cancelColor = builder.cancelColor;
        this.titleColor = builder.titleColor;
        this.optionsBgColor = builder.optionsBgColor;
        this.topBarBgColor = builder.topBarBgColor;
        this.buttonTextSize = builder.buttonTextSize;
        this.titleTextSize = builder.titleTextSize;
        this.wheelTextSize = builder.wheelTextSize;
        this.cyclicX = builder.cyclicX;
        this.cyclicY = builder.cyclicY;
        this.cyclicZ = builder.cyclicZ;
        this.cyclicEnabled = builder.cyclicEnabled;
        this.isCenterLabel = builder.isCenterLabel;
        this.isDividerVisible = builder.isDividerVisible;
        this.labelX = builder.labelX;
        this.labelY = builder.labelY;
        this.labelZ = builder.labelZ;
        this.typeface = builder.typeface;
        this.selectedX = builder.selectedX;
        this.selectedY = builder.selectedY;
        this.selectedZ = builder.selectedZ;
        this.textColorCenter = builder.textColorCenter;
        this.dividerColor = builder.dividerColor;
        this.itemsVisibleCount = builder.itemsVisibleCount;
        this.lineSpacing = builder.lineSpacing;
        this.customLayoutListener = builder.customLayoutListener;
        this.layoutRes = builder.layoutRes;
        this.isLooping = builder.isLooping;
        this.dividerType = builder.dividerType;
        this.backgroundColor = builder.backgroundColor;
        this.decorView = builder.decorView;
        initView(builder.context);
    }


    private void initView(Context context) {
        setCyclic(cyclicEnabled);
        setBackgroundColor(backgroundColor);
        initDecorView();
        initAnimation();

        // On the default path, the title bar and buttons are looked up by id. A layoutRes given
        // with a null listener must therefore still contain tvTitle, rv_topbar, btnSubmit and
        // btnCancel.
        if (customLayoutListener == null) {
            LayoutInflater.from(context).inflate(layoutRes, contentContainer);
            // 顶部标题
            titleView = (TextView) findView(R.id.tvTitle);
            //顶部标题栏
            topBar = (RelativeLayout) findView(R.id.rv_topbar);
            //确定和取消按钮
            submitButton = (Button) findView(R.id.btnSubmit);
            cancelButton = (Button) findView(R.id.btnCancel);
            submitButton.setTag(TAG_SUBMIT);
            cancelButton.setTag(TAG_CANCEL);
            submitButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);
            //确定取消按钮文字
            submitButton.setText(TextUtils.isEmpty(submitText) ? "确定" : submitText);
            // Empty button texts fall back to 确定 and 取消. Below, a color of 0 falls back to the
            // base-class default, so a color of exactly 0 cannot be chosen.
            cancelButton.setText(TextUtils.isEmpty(cancelText) ? "取消" : cancelText);
            titleView.setText(TextUtils.isEmpty(titleText) ? "" : titleText);
            //文字颜色
            submitButton.setTextColor(submitColor == 0 ? defaultButtonColor : submitColor);
            cancelButton.setTextColor(cancelColor == 0 ? defaultButtonColor : cancelColor);
            titleView.setTextColor(titleColor == 0 ? defaultTitleColor : titleColor);
            //背景颜色
            topBar.setBackgroundColor(topBarBgColor == 0 ? defaultTopBarBgColor : topBarBgColor);
            //文字大小
            submitButton.setTextSize(buttonTextSize);
            cancelButton.setTextSize(buttonTextSize);
            titleView.setTextSize(titleTextSize);
            titleView.setText(titleText);
        } else {
            // On the custom path, the listener receives the inflated view. Nothing here wires its
            // clicks, and the title and buttons stay null.
            customLayoutListener.customLayout(LayoutInflater.from(context).inflate(layoutRes, contentContainer));
        }

        // ----滚轮布局
        LinearLayout optionsLayout = (LinearLayout) findView(R.id.optionspicker);
        // Both paths need this LinearLayout. Its background falls back to the default options
        // color when the value is 0.
        optionsLayout.setBackgroundColor(optionsBgColor == 0 ? defaultOptionsBgColor : optionsBgColor);
        // isCenterLabel is fixed when the wheels are created; the other wheel settings are applied
        // one by one afterward.
        wheelOptions = new WheelOptions<>(optionsLayout, isCenterLabel);
        wheelOptions.setTextSize(wheelTextSize);
        wheelOptions.setLabels(labelX,labelY,labelZ);
        wheelOptions.setCyclic(cyclicX, cyclicY,cyclicZ);
        wheelOptions.setTypeface(typeface);
        setCyclicOnLayout(cyclicEnabled);
        // titleView is null on the custom-layout path, hence the check.
        if (titleView != null) {
            titleView.setText(titleText);
        }
        wheelOptions.setItemsVisibleCount(itemsVisibleCount);
        wheelOptions.setDividerType(dividerType);
        wheelOptions.setLineSpacing(lineSpacing);
        wheelOptions.setDividerColor(dividerColor);
        wheelOptions.setTextColorCenter(textColorCenter);
        wheelOptions.setDividerVisible(isDividerVisible);
    }


    /**
     * 设置选中的item位置
     */
    public void setCurrentItems(int option) {
        // Changes only the first index; the second and third keep their earlier values.
        this.selectedX = option;
        applyCurrentItems();
    }

    /**
     * 设置选中的item位置
     */
    public void setCurrentItems(int option1, int option2) {
        this.selectedX = option1;
        this.selectedY = option2;
        applyCurrentItems();
    }

    /**
     * 设置选中的item位置
     */
    public void setCurrentItems(int option1, int option2, int option3) {
        this.selectedX = option1;
        this.selectedY = option2;
        this.selectedZ = option3;
        applyCurrentItems();
    }

    /**
     * Pushes all three stored indexes at once. It runs after each setter and after each data
     * change, so a selection made before the data arrives is not lost.
     */
    private void applyCurrentItems() {
        if (wheelOptions != null) {
            wheelOptions.setCurrentItems(selectedX, selectedY, selectedZ);
        }
    }

    /**
     * 联动情况下
     */
    public void setPicker(List<T> optionsX) {
        // A single linked wheel, with the other levels passed as null.
        setPicker(optionsX, null, null);
    }

    /**
     * 联动情况下
     */
    public void setPicker(List<T> optionsX, List<List<T>> optionsY) {
        setPicker(optionsX, optionsY, null);
    }

    /**
     * 联动情况下
     */
    public void setPicker(List<T> optionsX, List<List<T>> optionsY, List<List<List<T>>> optionsZ) {
        // As the nested types show, optionsY holds one list per entry of optionsX, and optionsZ
        // holds one per entry of optionsY. For X=[A,B] and Y=[[A1,A2],[B1]], the second inner list
        // sits at B's index. The stored indexes are reapplied once the data is set.
        wheelOptions.setPicker(optionsX, optionsY, optionsZ);
        applyCurrentItems();
    }

    /**
     * 不联动情况下
     */
    public void setPickerUnlinked(List<T> optionsX, List<T> optionsY, List<T> optionsZ) {
        // Takes three independent flat lists. As with setPicker, the stored indexes are reapplied
        // afterward.
        wheelOptions.setPickerUnlinked(optionsX, optionsY, optionsZ);
        applyCurrentItems();
    }

    @Override
    public void onClick(View view) {
        // Only the two default buttons register this listener, and both carry a tag, so the cast
        // and equals always see a non-null string.
        String tag = (String) view.getTag();
        // Submit reports the selection before dismissing; cancel goes straight to dismiss.
        if (tag.equals(TAG_SUBMIT)) {
            notifySelected();
        }
        dismiss();
    }

    /**
     * Being public, it can also be called from outside the default buttons, for example from a
     * custom layout. With no listener it does nothing. It reads the returned array at indexes 0 to
     * 2, one per wheel, and passes the base-class sourceView along.
     */
    public void notifySelected() {
        if (listener != null) {
            int[] optionsCurrentItems = wheelOptions.getCurrentItems();
            listener.onOptionsSelect(optionsCurrentItems[0], optionsCurrentItems[1], optionsCurrentItems[2], sourceView);
        }
    }

    /**
     * Returns the Builder's setLooping flag, which nothing else in this class reads.
     */
    @Override
    public boolean isLooping() {
        return isLooping;
    }

    /**
     * Collects settings through chained setters. Int values left at 0 mean the default for the
     * button, title, top-bar and options-background colors, and simply stay 0 everywhere else.
     */
    public static class Builder {
        private Context context;
        private OptionsPickerView.OnOptionsSelectListener listener;
        //按钮文字
        private String submitText, cancelText;
        //标题文本
        private String titleText;
        //按钮颜色
        private int submitColor, cancelColor;
        //标题颜色
        private int titleColor;
        //滚轮背景色
        private int optionsBgColor;
        //顶部标题背景色
        private int topBarBgColor;
        //字体大小
        private int buttonTextSize;
        private int titleTextSize;
        private int wheelTextSize;
        // Label是否只显示中间选中项的
        private boolean isCenterLabel;
        //是否循环滚动
        private boolean isLooping;
        // 单位
        private String labelX, labelY, labelZ;
        // 布局资源
        private int layoutRes;
        private boolean cyclicEnabled;
        private boolean cyclicX, cyclicY, cyclicZ;//循环与否
        // 设置起始位置
        private int selectedX, selectedY, selectedZ;
        // 设置分割线的样式
        private WheelView.DividerType dividerType;
        /**
         * Public, unlike the other fields. It is copied into the picker's base-class decorView.
         */
        public ViewGroup decorView;
        private boolean isDividerVisible;//分割线是否可见
        private int backgroundColor;
        //条目可见数
        private int itemsVisibleCount;
        // 滚轮Text文字颜色
        private int textColorCenter;
        // 分割线颜色
        private int dividerColor;
        // 自定义布局回调
        private CustomLayoutListener customLayoutListener;
        // 滚轮线条间隔倍数
        private float lineSpacing;
        // 设置字体
        private Typeface typeface;

        public Builder(Context context, OnOptionsSelectListener listener) {
            // Defaults are the default layout, text size 17 for buttons and 18 for the title and
            // wheels, base cyclic on, center label on, dividers visible, line spacing 1.6, and
            // every wheel non-cyclic.
            this.layoutRes = R.layout.pickerview_options;
            this.buttonTextSize = 17;
            this.titleTextSize = 18;
            this.wheelTextSize = 18;
            this.cyclicEnabled = true;
            this.isCenterLabel = true;
            this.isDividerVisible = true;
            this.lineSpacing = 1.6F;

            this.cyclicX = false;
            this.cyclicY = false;
            this.cyclicZ = false;
            this.context = context;
            this.listener = listener;
        }

        /**
         * 设置确定按钮文字
         */
        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        /**
         * 设置取消按钮文字
         */
        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        /**
         * 设置标题文字
         */
        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setLooping(boolean isLooping) {
            // Read back only through isLooping, and separate from setCyclicEnabled and setCyclic.
            this.isLooping = isLooping;
            return this;
        }

        /**
         * 设置确定按钮文字颜色
         */
        public Builder setSubmitColor(int textColorSubmit) {
            this.submitColor = textColorSubmit;
            return this;
        }

        /**
         * 设置取消按钮文字颜色
         */
        public Builder setCancelColor(int textColorCancel) {
            this.cancelColor = textColorCancel;
            return this;
        }

        /**
         * 设置整个背景色，包括顶部标题栏和中间滚轮布局
         */
        public Builder setBackgroundColor(int backgroundId) {
            // The parameter name notwithstanding, this is a color value, passed to the base-class
            // setBackgroundColor.
            this.backgroundColor = backgroundId;
            return this;
        }

        /**
         * 设置装载器
         */
        public Builder setDecorView(ViewGroup decorView) {
            this.decorView = decorView;
            return this;
        }

        /**
         * 设置自定义布局
         */
        public Builder setLayout(int layoutRes, CustomLayoutListener customLayoutListener) {
            // A null listener keeps the default wiring on the given layout, which then needs the
            // default ids.
            this.layoutRes = layoutRes;
            this.customLayoutListener = customLayoutListener;
            return this;
        }

        /**
         * 设置选项背景色
         */
        public Builder setOptionsBgColor(int optionsBgColor) {
            this.optionsBgColor = optionsBgColor;
            return this;
        }

        /**
         * 设置顶部标题背景色
         */
        public Builder setTopBarBgColor(int topBarBgColor) {
            this.topBarBgColor = topBarBgColor;
            return this;
        }

        /**
         * 设置标题文字颜色
         */
        public Builder setTitleColor(int textColorCenter) {
            // The parameter name notwithstanding, this colors only the title; the wheel text color
            // comes from setTextColorCenter.
            this.titleColor = textColorCenter;
            return this;
        }

        /**
         * 按钮字体大小
         */
        public Builder setButtonTextSize(int textSize) {
            this.buttonTextSize = textSize;
            return this;
        }

        /**
         * 标题字体大小
         */
        public Builder setTitleTextSize(int textSize) {
            this.titleTextSize = textSize;
            return this;
        }

        /**
         * 滚轮字体大小
         */
        public Builder setWheelTextSize(int textSize) {
            this.wheelTextSize = textSize;
            return this;
        }

        /**
         * 是否循环滚动
         */
        public Builder setCyclicEnabled(boolean cyclic) {
            // Passed to the base class, not to the individual wheels; setCyclic controls those.
            this.cyclicEnabled = cyclic;
            return this;
        }

        @Deprecated
        public Builder setCenterLabel(boolean isCenterLabel) {
            // Read only once, when the wheels are created.
            this.isCenterLabel = isCenterLabel;
            return this;
        }

        /**
         * 设置单位
         */
        public Builder setLabels(String labelX, String labelY, String labelZ) {
            this.labelX = labelX;
            this.labelY = labelY;
            this.labelZ = labelZ;
            return this;
        }

        /**
         * 滚轮条目间距倍数
         */
        public Builder setLineSpacing(float lineSpacing) {
            // Replaces the 1.6 default.
            this.lineSpacing = lineSpacing;
            return this;
        }

        /**
         * 滚轮条目可见数
         */
        public Builder setItemsVisibleCount(int itemsVisibleCount) {
            // Left at 0 unless set, and passed to the wheels as is.
            this.itemsVisibleCount = itemsVisibleCount;
            return this;
        }

        /**
         * 设置分隔线类型
         */
        public Builder setDividerType(WheelView.DividerType dividerType) {
            this.dividerType = dividerType;
            return this;
        }

        /**
         * 设置滚轮文字颜色
         */
        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        /**
         * 设置分隔线颜色
         */
        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        /**
         * 设置字体样式
         */
        public Builder setTypeface(Typeface font) {
            this.typeface = font;
            return this;
        }

        /**
         * 设置联动循环
         */
        public Builder setCyclic(boolean cyclicX,boolean cyclicY,boolean cyclicZ) {
            // Per-wheel cyclic flags for X, Y and Z, applied in initView.
            this.cyclicX = cyclicX;
            this.cyclicY = cyclicY;
            this.cyclicZ = cyclicZ;
            return this;
        }

        /**
         * 设置选中的item位置
         */
        public Builder setSelectedX(int selectedX) {
            // Only stored here. The wheels move to this index once data is set through setPicker
            // or setPickerUnlinked.
            this.selectedX = selectedX;
            return this;
        }

        /**
         * 设置选中的item位置
         */
        public Builder setSelectedXY(int selectedX, int selectedY) {
            this.selectedX = selectedX;
            this.selectedY = selectedY;
            return this;
        }

        /**
         * 设置选中的item位置
         */
        public Builder setSelectedXYZ(int selectedX, int selectedY, int selectedZ) {
            this.selectedX = selectedX;
            this.selectedY = selectedY;
            this.selectedZ = selectedZ;
            return this;
        }

        /**
         * 分割线是否可见
         */
        public Builder setDividerVisible(boolean isDividerVisible) {
            this.isDividerVisible = isDividerVisible;
            return this;
        }

        public OptionsPickerView build() {
            // Returns the raw type, so the type parameter does not reach the caller. Construction
            // inflates the layout right away.
            return new OptionsPickerView<>(this);
        }
    }

    /**
     * Each index is a position within its wheel, and v is the base class's sourceView.
     */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int optionsX, int optionsY, int optionsZ, View v);
    }
}
