/*
 * Shows a vertical stack of buttons, one per string item, configured through a Builder. The
 * constructor sizes the window from the builder's width ratio. setItems clears the stack and
 * rebuilds it. Each button carries its index as a tag, and ItemClickListener stores the clicked
 * index in selectedIndex before calling the builder's listener with this dialog. Call setItems
 * before show, or no buttons appear.
 */
package tv.master.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.duowan.ark.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import tv.master.common.R;
import tv.master.common.ui.ScreenUtil;

public class ListDialog {
    private Dialog dialog;

    private LinearLayout buttonContainer;

    /**
     * Package-visible so that ItemClickListener can reach the listener at click time.
     */
    Builder builder;

    private View contentView;

    private List<String> items;

    /**
     * Written only by ItemClickListener, and only when a listener is set. It stays 0 until then.
     */
    int selectedIndex;

    public ListDialog(Builder builder) {
        this.builder = builder;

        dialog = new Dialog(this.builder.getContext(), R.style.customDialog);
        contentView = View.inflate(this.builder.getContext(), R.layout.widget_md_mid_dialog, null);
        buttonContainer = (LinearLayout) contentView.findViewById(R.id.md_mid_dialog_linear);

        dialog.setContentView(contentView);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // For example, a 1080px screen width at the default ratio of 0.75 gives 810px. The cast
        // truncates any fraction.
        params.width = (int) (ScreenUtil.getScreenWidth(builder.getContext()) * builder.widthRatio);
        params.gravity = Gravity.CENTER;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        // Only taps outside the dialog follow this flag. Closing with the back key is not changed
        // here.
        dialog.setCanceledOnTouchOutside(builder.isCancelable());

    }

    /**
     * A single item gets the fully rounded background. With two or more items, the first gets the
     * top background, the last gets the bottom one, and any items between get the middle one. An
     * empty list adds nothing.
     */
    private void addButtons() {
        if (items.size() == 1) {
            Button button = createButton(items.get(0), 0);
            button.setBackgroundResource(R.drawable.selector_btn_round);
            buttonContainer.addView(button);
        } else if (items.size() > 1) {
            Button button;
            for (int i = 0; i < items.size(); i++) {
                button = createButton(items.get(i), i);
                if (i == 0) {
                    button.setBackgroundResource(R.drawable.selector_widget_md_top);
                } else if (i > 0 && i != items.size() - 1) {
                    button.setBackgroundResource(R.drawable.selector_widget_md_middle);
                } else {
                    button.setBackgroundResource(R.drawable.selector_widget_md_bottom);
                }
                buttonContainer.addView(button);
            }
        }
    }

    private Button createButton(String text, int index) {
        Button button = new Button(this.builder.getContext());
        button.setText(text);
        // ItemClickListener parses this Integer tag back into the index.
        button.setTag(index);
        button.setTextColor(this.builder.getTextColor());
        button.setTextSize(this.builder.getTextSize());
        // The height comes from the builder in pixels, which is 45dp by default.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                this.builder.getHeight());
        button.setLayoutParams(params);
        button.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        button.setPadding(DensityUtil.dip2px(builder.getContext(), 10), 0,
                DensityUtil.dip2px(builder.getContext(), 10), 0);

        button.setOnClickListener(new ItemClickListener(this, button));
        return button;
    }

    /**
     * Replaces the buttons rather than adding to them. A null list becomes empty so that
     * addButtons can call size() safely.
     */
    public ListDialog setItems(List<String> items) {
        buttonContainer.removeAllViews();
        if (items == null) {
            items = new ArrayList<String>();
        }
        this.items = items;
        this.addButtons();
        return this;
    }

    public List<String> getItems() {
        // Before setItems is called, each call returns a new empty list.
        return this.items == null ? new ArrayList<String>() : this.items;
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    public void show() {
        this.dialog.show();
    }

    public void dismiss() {
        this.dialog.dismiss();
    }

    public Dialog getDialog() {
        return this.dialog;
    }

    /**
     * Holds the display settings, and every setter returns the builder for chaining. The width
     * ratio and cancelable flag are read once in the ListDialog constructor. Height and text
     * settings are read each time setItems creates buttons. The listener is read on every click.
     */
    public static class Builder {
        private ItemListeners.OnItemClickListener<ListDialog> listener;
        private int height;
        private int textColor;
        private float widthRatio;
        private float textSize;
        private boolean cancelable;
        private Context context;

        public Builder(Context context) {
            this.context = context;
            this.listener = null;
            this.height = DensityUtil.dip2px(context, 45);
            this.widthRatio = .75f;
            this.textColor = ContextCompat.getColor(this.context, R.color.color_222222);
            this.textSize = 14;
            this.cancelable = true;
        }

        public Context getContext() {
            return context;
        }

        public ItemListeners.OnItemClickListener<ListDialog> getListener() {
            return this.listener;
        }

        public Builder setListener(ItemListeners.OnItemClickListener<ListDialog> listener) {
            this.listener = listener;
            return this;
        }

        public int getHeight() {
            return height;
        }

        public Builder setHeight(int height) {
            // Takes dp and stores pixels, so getHeight returns pixels.
            this.height = DensityUtil.dip2px(context, height);
            return this;
        }

        public float getWidthRatio() {
            return this.widthRatio;
        }

        /**
         * @param widthRatio 小于1的小数，默认为0.75
         */
        public Builder setWidthRatio(float widthRatio) {
            this.widthRatio = widthRatio;
            return this;
        }

        public int getTextColor() {
            return textColor;
        }

        public Builder setTextColor(@ColorRes int textColor) {
            // Takes a color resource id and stores the resolved color, so getTextColor returns a
            // color value, not an id.
            this.textColor = ContextCompat.getColor(this.context, textColor);
            return this;
        }

        public float getTextSize() {
            return textSize;
        }

        public Builder setTextSize(int textSize) {
            // Button.setTextSize treats this value as sp.
            this.textSize = textSize;
            return this;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ListDialog build() {
            return new ListDialog(this);
        }
    }
}
