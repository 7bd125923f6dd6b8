/*
 * An EditText that draws its own password row: a rounded border over the whole view, one short
 * line per slot along the bottom edge, and the typed characters centred over the filled slots.
 * Sizes start as sp defaults, are converted to pixels, and are then overridden by styled
 * attributes; the setters update the matching paint and redraw. Each text change records the
 * length, redraws, and reports the text to the completion listener with a flag that is true only
 * when the length equals passwordLength.
 */
package com.dallevex.keke.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.EditText;

import com.dallevex.keke.R;

/**
 * 每一位密码输入框
 */
public class PasswordInputView extends EditText{

    private int borderColor = Color.LTGRAY;
    private float borderWidth = 5;
    private float borderRadius = 3;
    private boolean ignoreNextChange = false; // 清空后，下次跳过重绘的标志

    private int passwordLength = 6;
    private int passwordColor = Color.LTGRAY;
    private float textSize = 18;
    private float passwordWidth = 8;
    private float passwordSpacing = 20;
    private float passwordRadius = 3;

    /**
     * Character count of the current text, kept by onTextChanged and read by onDraw to decide how
     * many slots are filled.
     */
    private int inputLength;

    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //未点亮的点
    private Paint inactiveDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //点亮之后的点
    private Paint activeDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnCompleteListener completeListener;

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Each default is converted from sp to pixels and truncated to a whole number; 8 sp at a
        // scaled density of 3 becomes 24 px.
        borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, borderWidth, dm);
        borderRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, borderRadius, dm);
        passwordWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, passwordWidth, dm);
        passwordRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, passwordRadius, dm);
        passwordSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, passwordSpacing, dm);
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, dm);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.PasswordInputView, 0, 0);

        // Attributes missing from the layout keep the pixel defaults computed above.
        borderColor = a.getColor(0, borderColor);
        borderWidth = a.getDimension(1, borderWidth);
        passwordSpacing = a.getDimension(6, passwordSpacing);
        borderRadius = a.getDimension(2, borderRadius);

        passwordLength = a.getInt(8, passwordLength);
        passwordColor = a.getColor(3, passwordColor);
        passwordWidth = a.getDimension(4, passwordWidth);
        passwordRadius = a.getDimension(7, passwordRadius);

        a.recycle();

        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);

        textPaint.setStrokeWidth(passwordWidth);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(passwordColor);
        textPaint.setTextSize(textSize);
    }

    public OnCompleteListener getCompleteListener() {
        return completeListener;
    }

    public void setCompleteListener(OnCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        RectF rectf = new RectF(0f, 0f, w, h);

        // border
        borderPaint.setColor(borderColor);
        canvas.drawRoundRect(rectf, borderRadius, borderRadius, borderPaint);
         //点的画笔
        inactiveDotPaint.setColor(Color.parseColor("#bfbfbf"));
        inactiveDotPaint.setStrokeWidth(2);
        activeDotPaint.setColor(Color.parseColor("#212121"));
        activeDotPaint.setStrokeWidth(4);

        // password
        for (int i = 0; i < passwordLength; i++) {
            float x_start = i * (passwordWidth + passwordSpacing);
            if (i <= inputLength - 1) {

                //绘制已经点亮的点
                canvas.drawLine(x_start, h, x_start + passwordWidth, h, activeDotPaint);
            } else {
                //绘制还没有点亮的点
                canvas.drawLine(x_start, h, x_start + passwordWidth, h, inactiveDotPaint);
            }

        }
        // Characters sit 10 px above the bottom edge, each centred on its slot: with the same
        // sizes and a 14 px wide glyph, slot 1 draws at x 84 + 12 - 7 = 89.
        float y_end = h - 10;
        for (int i = 0; i < inputLength; i++) {
            // Each character of the current text is drawn as is, one per filled slot.
            String text = String.valueOf(getText().toString().charAt(i));
            float textWidth = measureTextWidth(PasswordInputView.this, text);

            float text_y_end = y_end;
            float text_x_end = (passwordWidth + passwordSpacing) * i + passwordWidth / 2 - textWidth / 2;
            canvas.drawText(text, text_x_end, text_y_end, textPaint);
        }
    }

    public static float measureTextWidth(EditText editText, String text) {
        // Width is measured in pixels with the EditText's own paint and text size.
        Paint paint = editText.getPaint();
        float textWidth = paint.measureText(text);
        return textWidth;
    }

    public void clearInput() {
        setText("");
        inputLength = 0;
        // The flag is set after setText has already run onTextChanged, so it is consumed by the
        // next text change, which then skips its invalidate call; the explicit invalidate below
        // repaints the emptied row.
        ignoreNextChange = true;
        invalidate();
    }

    /**
     * 监听文字的改变
     */
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // Recorded before the redraw so onDraw sees the new length.
        inputLength = text.toString().length();

        if (ignoreNextChange) { // 清空后，跳过一次重绘
            ignoreNextChange = false;
        } else {
            invalidate();
        }

        // 完成回调
        if(completeListener != null){
            if(inputLength == passwordLength){
                completeListener.onComplete(text.toString(), true);
            }else{
                completeListener.onComplete(text.toString(), false);
            }

        }
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        borderPaint.setColor(borderColor);
        invalidate();
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        borderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    public float getBorderRadius() {
        return borderRadius;
    }

    public void setBorderRadius(float borderRadius) {
        this.borderRadius = borderRadius;
        invalidate();
    }

    public int getPasswordLength() {
        return passwordLength;
    }

    /**
     * Changes both the number of slots drawn and the length that counts as complete.
     */
    public void setPasswordLength(int passwordLength) {
        this.passwordLength = passwordLength;
        invalidate();
    }

    public int getPasswordColor() {
        return passwordColor;
    }

    public void setPasswordColor(int passwordColor) {
        this.passwordColor = passwordColor;
        textPaint.setColor(passwordColor);
        invalidate();
    }

    public float getPasswordWidth() {
        return passwordWidth;
    }

    public void setPasswordWidth(float passwordWidth) {
        this.passwordWidth = passwordWidth;
        textPaint.setStrokeWidth(passwordWidth);
        invalidate();
    }

    public float getPasswordRadius() {
        return passwordRadius;
    }

    public void setPasswordRadius(float passwordRadius) {
        this.passwordRadius = passwordRadius;
        invalidate();
    }

    public interface OnCompleteListener{
        public void onComplete(String content,boolean finish);
    }
}
