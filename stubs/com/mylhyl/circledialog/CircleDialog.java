/*
 * Stands in for the circle-dialog library's CircleDialog builder (not on Maven Central): builds a
 * dialog of title, text, input, items and negative/positive buttons, shows it in the activity and
 * calls the given listeners when the user taps; each tap closes the dialog.
 */
package com.mylhyl.circledialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.callback.ConfigText;
import com.mylhyl.circledialog.callback.ConfigTitle;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.TextParams;
import com.mylhyl.circledialog.params.TitleParams;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Collects a dialog's title, text, input hint, items, buttons and layout settings in a Builder. On
 * show, the Builder hands them to a BuiltDialog fragment that lays them out top to bottom in one
 * vertical layout. The fragment reads the builder only when its view is created, so builder
 * changes made before then still appear. Each button or item tap first dismisses the dialog and
 * then calls the matching listener. When an input listener is set, the positive button passes the
 * typed text to it instead of calling the plain click listener.
 */
public final class CircleDialog {
    private CircleDialog() {
    }

    public static class Builder {
        private final FragmentActivity activity;
        private String title;
        private String text;
        private String inputHint;
        private List<Object> items;
        private AdapterView.OnItemClickListener itemListener;
        private String positive;
        private View.OnClickListener positiveListener;
        private OnInputClickListener inputListener;
        private String negative;
        private View.OnClickListener negativeListener;
        private boolean cancelable = true;
        private DialogInterface.OnDismissListener dismissListener;
        private final TitleParams titleParams = new TitleParams();
        private final TextParams textParams = new TextParams();
        private final ButtonParams positiveParams = new ButtonParams();
        private final ButtonParams negativeParams = new ButtonParams();
        private final DialogParams dialogParams = new DialogParams();
        private BuiltDialog shown;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setInputHint(String hint) {
            this.inputHint = hint;
            return this;
        }

        /** items: an array or a collection; each shows as its string. */
        public Builder setItems(Object items, AdapterView.OnItemClickListener listener) {
            if (items instanceof Object[]) {
                this.items = new ArrayList<>(Arrays.asList((Object[]) items));
            } else if (items instanceof Collection) {
                this.items = new ArrayList<Object>((Collection<?>) items);
            }
            this.itemListener = listener;
            return this;
        }

        public Builder setPositive(String text, View.OnClickListener listener) {
            this.positive = text;
            this.positiveListener = listener;
            return this;
        }

        /** The positive button of an input dialog: the listener gets the typed text. */
        public Builder setPositiveInput(String text, OnInputClickListener listener) {
            this.positive = text;
            this.inputListener = listener;
            return this;
        }

        public Builder setNegative(String text, View.OnClickListener listener) {
            this.negative = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public Builder setWidth(float width) {
            dialogParams.width = width;
            return this;
        }

        public Builder setYoff(int yOff) {
            dialogParams.yOff = yOff;
            return this;
        }

        public Builder configTitle(ConfigTitle config) {
            config.onConfig(titleParams);
            return this;
        }

        public Builder configText(ConfigText config) {
            config.onConfig(textParams);
            return this;
        }

        public Builder configPositive(ConfigButton config) {
            config.onConfig(positiveParams);
            return this;
        }

        public Builder configNegative(ConfigButton config) {
            config.onConfig(negativeParams);
            return this;
        }

        public Builder configDialog(ConfigDialog config) {
            config.onConfig(dialogParams);
            return this;
        }

        /** Shows the dialog; a dialog this builder showed before is closed first. */
        public BaseCircleDialog show() {
            dismiss();
            shown = new BuiltDialog();
            shown.builder = this;
            shown.setCanceledBack(cancelable);
            shown.setCanceledOnTouchOutside(cancelable);
            shown.setGravity(dialogParams.gravity);
            shown.setWidth(dialogParams.width);
            shown.setYOff(dialogParams.yOff);
            shown.setBackgroundColor(dialogParams.backgroundColor);
            shown.setRadius(dialogParams.radius);
            shown.setOnDismissListener(dismissListener);
            return shown.show(activity);
        }

        /** Closes the dialog this builder showed, if any. */
        public void dismiss() {
            if (shown != null) {
                if (shown.isAdded()) {
                    shown.dismissAllowingStateLoss();
                }
                shown = null;
            }
        }
    }

    /** The fragment a Builder shows: lays out the builder's parts from top to bottom. */
    public static class BuiltDialog extends BaseCircleDialog {
        Builder builder;

        @Override
        public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            if (builder == null) {
                // Recreated by the system without its builder: nothing to show.
                dismissAllowingStateLoss();
                return root;
            }
            int pad = dp(context, 16);
            if (builder.title != null) {
                TextView title = text(context, builder.title, builder.titleParams.textSize, 18,
                        builder.titleParams.textColor, Color.BLACK);
                title.setGravity(Gravity.CENTER);
                title.setPadding(pad, pad, pad, 0);
                if (builder.titleParams.height > 0) {
                    title.setMinHeight(builder.titleParams.height);
                }
                root.addView(title);
            }
            if (builder.text != null) {
                TextParams p = builder.textParams;
                TextView body = text(context, builder.text, p.textSize, 15, p.textColor, Color.DKGRAY);
                body.setGravity(p.gravity != 0 ? p.gravity : Gravity.CENTER);
                if (p.padding != null && p.padding.length == 4) {
                    body.setPadding(p.padding[0], p.padding[1], p.padding[2], p.padding[3]);
                } else {
                    body.setPadding(pad, pad, pad, pad);
                }
                root.addView(body);
            }
            final EditText input;
            if (builder.inputHint != null || builder.inputListener != null) {
                input = new EditText(context);
                input.setHint(builder.inputHint);
                root.addView(input);
            } else {
                input = null;
            }
            if (builder.items != null) {
                ListView list = new ListView(context);
                list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, builder.items));
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        dismissAllowingStateLoss();
                        if (builder.itemListener != null) {
                            builder.itemListener.onItemClick(parent, view, position, id);
                        }
                    }
                });
                root.addView(list);
            }
            if (builder.negative != null || builder.positive != null) {
                LinearLayout buttons = new LinearLayout(context);
                buttons.setOrientation(LinearLayout.HORIZONTAL);
                if (builder.negative != null) {
                    TextView negative = button(context, builder.negative, builder.negativeParams, Color.GRAY);
                    negative.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismissAllowingStateLoss();
                            if (builder.negativeListener != null) {
                                builder.negativeListener.onClick(v);
                            }
                        }
                    });
                    buttons.addView(negative, new LinearLayout.LayoutParams(0, dp(context, 48), 1));
                }
                if (builder.positive != null) {
                    TextView positive = button(context, builder.positive, builder.positiveParams, Color.rgb(0x3a, 0x9b, 0xff));
                    positive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismissAllowingStateLoss();
                            if (builder.inputListener != null) {
                                builder.inputListener.onClick(input == null ? "" : input.getText().toString(), v);
                            } else if (builder.positiveListener != null) {
                                builder.positiveListener.onClick(v);
                            }
                        }
                    });
                    buttons.addView(positive, new LinearLayout.LayoutParams(0, dp(context, 48), 1));
                }
                root.addView(buttons);
            }
            return root;
        }

        private static TextView text(Context context, String s, int sizePx, int defaultSp, int color, int defaultColor) {
            TextView view = new TextView(context);
            view.setText(s);
            if (sizePx > 0) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
            } else {
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, defaultSp);
            }
            view.setTextColor(color != 0 ? color : defaultColor);
            return view;
        }

        private static TextView button(Context context, String s, ButtonParams p, int defaultColor) {
            TextView view = text(context, s, p.textSize, 16, p.textColor, defaultColor);
            view.setGravity(Gravity.CENTER);
            if (p.backgroundColor != 0) {
                view.setBackgroundColor(p.backgroundColor);
            }
            return view;
        }

        private static int dp(Context context, int dp) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                    context.getResources().getDisplayMetrics());
        }
    }
}
