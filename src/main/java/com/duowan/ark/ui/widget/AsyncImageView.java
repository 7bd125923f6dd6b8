/*
 * Shows an image that Universal Image Loader loads asynchronously from a URI string. A stub image
 * from XML appears while loading, on failure and for an empty URI. Display options are built once
 * in init from the XML attributes. A pre-processor reshapes each loaded bitmap according to the
 * configured type. setImageURI skips the load when the same URI is set again; for an empty URI it
 * cancels any pending load and shows the stub at once.
 */
package com.duowan.ark.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.duowan.ark.R;
import com.duowan.ark.util.BitmapUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

/**
 * 用于异步加载图片的ImageView
 **/

public class AsyncImageView extends ImageView {
	
	/**
	 * Stub drawable resource from the stubImage attribute; stays 0 when the attribute is unset.
	 */
	private int mStudImageId = 0;
	private String mUriString;
	private DisplayImageOptions mOptions;
	/**
	 * Bitmap treatment from the type attribute: 0 none, 1 circle, 2 scale to the view's size, 3
	 * reflection.
	 */
	private int mType = 0;
	
	public AsyncImageView(Context context) {
		super(context);
		init(null);
	}
	
	public AsyncImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}
	
	public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}
	
	@Override
	public void setImageURI(Uri uri) {
		// a null Uri clears the image instead of loading the text "null"
		setImageURI(uri == null ? null : uri.toString());
	}
	
	public void setImageURI(String imageUri) {
		setImageURI(imageUri, null);
	}
	
	/**
	 * Replaces the options built in init, so the stub images and the type pre-processor apply only
	 * if the new options carry them.
	 */
	public void setOptions(DisplayImageOptions options) {
		mOptions = options;
	}
	
	public DisplayImageOptions getOptions() {
		return mOptions;
	}
	
	public void setImageURI(String imageUri, final ImageLoadingListener l) {
		if (!TextUtils.isEmpty(imageUri)) {
			// Comparing with the last URI stops a repeated call with the same URI from starting
			// another load.
			if (!imageUri.equals(mUriString)) {
				mUriString = imageUri;
				ImageLoader.getInstance().displayImage(imageUri, this, mOptions, l);
			}
		} else {
			ImageLoader.getInstance().cancelDisplayTask(this);
			setImageDrawable(mOptions.getImageForEmptyUri(getResources()));
			mUriString = imageUri;
			if (l != null)
				l.onLoadingComplete(imageUri, AsyncImageView.this, null);
		}
	}
	
	private void init(AttributeSet attr) {
		// Attributes are read first because the options built below copy mStudImageId.
		initAttrs(attr);
		
		mOptions = new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.NONE)
				.showImageOnLoading(mStudImageId)
				.showImageForEmptyUri(mStudImageId)
				.showImageOnFail(mStudImageId)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.preProcessor(new TypeBitmapProcessor())
				.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
	}
	
	private void initAttrs(AttributeSet attrs) {
		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AsyncImageView);
			mStudImageId = a.getResourceId(R.styleable.AsyncImageView_stubImage, 0);
			mType = a.getInteger(R.styleable.AsyncImageView_type, 0);
			a.recycle();
		}
	}
	
	private class TypeBitmapProcessor implements BitmapProcessor {
		@Override
		public Bitmap process(Bitmap bitmap) {
			Bitmap b = bitmap;
			switch (mType) {
			case 1:
				b = BitmapUtil.getCircle(b);
				break;
			case 2:
				// Uses the view's width and height at the moment the bitmap is processed.
				b = BitmapUtil.scale(b, getWidth(), getHeight());
				break;
			case 3:
				b = BitmapUtil.addReflection(b);
				break;
			case 0:
			default:
			}
			return b;
		}
	}
}
