/*
 * Builds shared Universal Image Loader display options for avatars, rank images and blurred
 * placeholders, each tied to a BitmapProcessor. Static fields initialize in textual order, so the
 * processors exist before the option builders run. createProcessedDrawable decodes and processes
 * the placeholder images at class load.
 */
package tv.master.common.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.duowan.ark.Ark;
import com.duowan.ark.util.BitmapUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

import tv.master.common.R;

public class ImageOptions {

	/**
	 * The processors are declared before the options that use them; if moved below, they would
	 * still be null when the option builders run.
	 */
	static BitmapProcessor blurProcessor = new BlurProcessor();

	public static BitmapProcessor circleProcessor = new CircleProcessor();

	public static BitmapProcessor translucentProcessor = new WhiteBorderProcessor();

	/**
	 * This field holds a TranslucentProcessor and translucentProcessor holds a
	 * WhiteBorderProcessor, so the avatar and rank options get the zero-width border of
	 * TranslucentProcessor.
	 */
	public static BitmapProcessor whiteBorderProcessor = new TranslucentProcessor();

	/**
	 * Placeholders are decoded and processed when the class loads, so Ark.gContext must be set
	 * before first use.
	 */
	public static final DisplayImageOptions avatarOptions = new DisplayImageOptions
			.Builder()
			.showImageOnLoading(createProcessedDrawable(whiteBorderProcessor, R.drawable.ic_chat_room_user_avatar))
			.showImageForEmptyUri(createProcessedDrawable(whiteBorderProcessor, R.drawable.ic_chat_room_user_avatar))
			.showImageOnFail(createProcessedDrawable(whiteBorderProcessor, R.drawable.ic_chat_room_user_avatar))
			.bitmapConfig(Bitmap.Config.RGB_565)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.postProcessor(whiteBorderProcessor)
			.build();

	/**
	 * Same setup as avatarOptions with the rank default image; RGB_565 has no alpha channel and
	 * uses half the memory per pixel of ARGB_8888.
	 */
	public static final DisplayImageOptions rankOptions = new DisplayImageOptions
			.Builder()
			.showImageOnLoading(createProcessedDrawable(whiteBorderProcessor, R.drawable.ic_rank_default))
			.showImageForEmptyUri(createProcessedDrawable(whiteBorderProcessor, R.drawable.ic_rank_default))
			.showImageOnFail(createProcessedDrawable(whiteBorderProcessor, R.drawable.ic_rank_default))
			.bitmapConfig(Bitmap.Config.RGB_565)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.postProcessor(whiteBorderProcessor)
			.build();

	/**
	 * Uses a color resource for every placeholder state and caches nothing, so each load decodes
	 * again and passes through the blur.
	 */
	public static final DisplayImageOptions placeholderOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.color.gray99)
			.showImageForEmptyUri(R.color.gray99)
			.showImageOnFail(R.color.gray99)
			.cacheInMemory(false)
			.cacheOnDisk(false)
			.postProcessor(blurProcessor).build();

	/**
	 * 生成已经经过BitmapProcessor处理过的Drawable
	 * */
	static Drawable createProcessedDrawable(BitmapProcessor processor, int sourceId) {
		Resources res = Ark.gContext.getResources();
		// Decodes the resource, passes it through the processor and wraps the result in a
		// drawable; each call decodes separately, so the three avatar placeholders are three
		// separate bitmaps.
		Bitmap srcBitmap = BitmapFactory.decodeResource(res, sourceId);
		Bitmap dstBitmap = processor.process(srcBitmap);
		return new BitmapDrawable(res, dstBitmap);
	}

	private static class WhiteBorderProcessor implements BitmapProcessor {

		@Override
		public Bitmap process(Bitmap bitmap) {
			return BitmapTintUtil.applyBorder(bitmap, 3, Color.parseColor("#ffffff"));
		}
	}

	private static class TranslucentProcessor implements BitmapProcessor {

		@Override
		public Bitmap process(Bitmap bitmap) {
			return BitmapTintUtil.applyBorder(bitmap, 0, Color.parseColor("#19cccccc"));
		}
	}

	private static class CircleProcessor implements BitmapProcessor {

		@Override
		public Bitmap process(Bitmap bitmap) {
			return BitmapUtil.getCircle(bitmap);
		}
	}

	private static class BlurProcessor implements BitmapProcessor {
		@Override
		public Bitmap process(Bitmap bitmap) {
			Bitmap blurBitmap = null;
			try {
				// Blurs with the arguments 1 and 10f; if blurring throws, the exception is
				// swallowed and null is returned.
				blurBitmap = BlurUtil.blur(bitmap, 1, 10f);
			} catch (Exception e) {
			}
			return blurBitmap;
		}
	}
}
