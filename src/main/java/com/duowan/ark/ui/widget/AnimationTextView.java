/*
 * Starts and stops AnimationDrawable images held in ImageSpans of the text.
 * handleAnimationDrawable runs on text changes and on window attach and detach; while a drawable
 * runs, this view is its callback. Frame requests then return through the overridden
 * Drawable.Callback methods, which redraw the view and post frame steps on
 * AppGlobals.gMainHandler.
 */
package com.duowan.ark.ui.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.duowan.ark.module.AppGlobals;

/**
 * 描述:
 * ImageSpan 的GIF显示支持
 **/

public class AnimationTextView extends TextView {
	
	public AnimationTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public AnimationTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public AnimationTextView(Context context) {
		super(context);
	}
	
	@Override
	public void invalidateDrawable(Drawable drawable) {
		// The span drawable is painted as part of the text, so the whole view is redrawn rather
		// than one drawable's area.
		invalidate();
	}
	
	@Override
	public void scheduleDrawable(Drawable who, Runnable what, long when) {
		// 'when' is the uptime timestamp chosen by the drawable and is passed straight to
		// postAtTime; null arguments are ignored.
		if (who != null && what != null)
			AppGlobals.gMainHandler.postAtTime(what, when);
	}
	
	@Override
	public void unscheduleDrawable(Drawable who, Runnable what) {
		if (who != null && what != null)
			AppGlobals.gMainHandler.removeCallbacks(what);
	}
	
	@Override
	public void setText(CharSequence text, BufferType type) {
		
		// Stops the old text's animations and clears their callback before the text is replaced,
		// so they stop redrawing this view.
		handleAnimationDrawable(false);
		super.setText(text, type);
		handleAnimationDrawable(true);
		
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		handleAnimationDrawable(true);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		handleAnimationDrawable(false);
	}
	
	private void handleAnimationDrawable(boolean start) {
		CharSequence text = getText();
		if (text instanceof Spanned) {
			Spanned spanned = (Spanned) text;
			ImageSpan[] spans = spanned.getSpans(0, spanned.length(), ImageSpan.class);
			for (ImageSpan span : spans) {
				Drawable drawable = span.getDrawable();
				if (drawable instanceof AnimationDrawable) {
					AnimationDrawable animationDrawable = (AnimationDrawable)drawable;
					if (start) {
						animationDrawable.setCallback(this);
						animationDrawable.start();
					} else {
						animationDrawable.stop();
						animationDrawable.setCallback(null);
					}
				}
			}
		}
	}
}
