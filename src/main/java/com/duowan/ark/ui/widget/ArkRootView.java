/*
 * Builds a screen shell from the ark_root_view layout: a title bar with an optional back button,
 * app icon, search entry and action button, above a content frame that callers fill through
 * setContentView. A RootViewConfig decides which title-bar parts appear and supplies the title,
 * button text and background. Clicks reach an ArkRootViewListener through small listener classes.
 */
package com.duowan.ark.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.ark.R;
import com.duowan.ark.app.ArkEnv;
import com.duowan.ark.ui.config.RootViewConfig;
import com.duowan.ark.ui.util.ViewInflater;

public class ArkRootView extends RelativeLayout {

	private Button mButton;
	private TextView mTitle;
	private FrameLayout mTitleBar;

	public ArkRootView(Context context) {
		super(context);
	}

	public ArkRootView(Context context, RootViewConfig config, ArkRootViewListener l) {
		super(context);
		
		init(config, l);
	}
	
	public ArkRootView(Context context, RootViewConfig config, int layoutResId, ArkRootViewListener l) {
		// init must run first so that the ark_content frame exists before the layout is inflated
		// into it.
		this(context, config, l);
		setContentView(layoutResId);
	}
	
	public FrameLayout getTitleBar() {
		if (mTitleBar == null) {
			mTitleBar = (FrameLayout)findViewById(R.id.ark_title_bar);
		}
		return mTitleBar;
	}

	public void setTitle(String title) {
		// mTitle is assigned only in init, so the title setters need one of the config
		// constructors.
		mTitle.setText(title);
	}
	
	public void setTitle(int resId) {
		mTitle.setText(resId);
	}
	
	public void setContentView(int layoutResID) {
		ViewInflater.inflate(getContext(), layoutResID, (FrameLayout)findViewById(R.id.ark_content));
	}

	private void init(RootViewConfig config, ArkRootViewListener l) {

		ViewInflater.inflate(getContext(), R.layout.ark_root_view, this);

		mTitle = (TextView)findViewById(R.id.ark_title);
		int title = config.title();
		// A zero resource id leaves whatever title the layout already holds.
		if (title != 0) {
			setTitle(title);
		}

		mButton = (Button)findViewById(R.id.ark_button);
		int button = config.button();
		if (button != 0) {
			mButton.setText(button);
			mButton.setOnClickListener(new RootButtonClickListener(this, l));
			mButton.setVisibility(View.VISIBLE);
		} else {
			// Without button text, the button is hidden and its click handler removed.
			mButton.setOnClickListener(null);
			mButton.setVisibility(View.GONE);
		}

		int[] values = config.value();
		// Each entry turns on one title-bar part: 0 back, 1 app icon, 2 search. Other values are
		// ignored, and a repeated value just repeats the same setup.
		for (int f: values) {

			switch (f) {

			// back button
			case 0:
				View backBtn = (View)findViewById(R.id.ark_back);
				backBtn.setOnClickListener(new RootBackClickListener(this, l));
				backBtn.setVisibility(View.VISIBLE);
				break;

			// app icon
			case 1:
				ImageView appIcon = (ImageView)findViewById(R.id.ark_app);
				appIcon.setImageResource(ArkEnv.appIcon);
				appIcon.setVisibility(View.VISIBLE);
				break;

			// search
			case 2:
				View search = (View)findViewById(R.id.ark_search);
				search.setOnClickListener(new RootSearchClickListener(this, l));
				search.setVisibility(View.VISIBLE);
				break;

			}

		}

		int background = config.background();
		if (background != 0) {
			// The background goes on the content frame, not on the whole root view.
			findViewById(R.id.ark_content).setBackgroundResource(background);
		}
	}

	public interface ArkRootViewListener {
		void onBackClick();
		void onSearchClick();
		void onButtonClick();
	}
}
