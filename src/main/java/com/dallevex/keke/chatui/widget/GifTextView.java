/*
 * A TextView that replaces emoji codes matched by TextParser.pattern with image spans, and can
 * animate GIF emoji. setEmojiText cancels any earlier ticker and resets the frame list. It then
 * either decodes each matched emoji into a GifFrame holding bitmaps and a character range, or
 * shows TextParser.toSpannable output with a tinted prefix. refreshFrames rebuilds the spannable,
 * draws each frame's current bitmap at 20 dp and advances it. GifTicker repeats that on the
 * caller's handler every 600 ms while any frame has more than one bitmap.
 */
package com.dallevex.keke.chatui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.duowan.ark.app.BaseApp;

import com.dallevex.keke.chatui.emoji.EmojiMap;
import com.dallevex.keke.chatui.util.TextParser;
import com.dallevex.keke.chatui.util.DensityUtil;
import com.dallevex.keke.chatui.util.GifDecoder;

import io.agora.openacall.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.regex.Matcher;

public class GifTextView
                       extends TextView {

    private boolean gifEnabled;

    /**
     * setEmojiText replaces this list on every call, and addStaticSpan and addGifSpan append to
     * it. Both therefore need setEmojiText to have run first.
     */
    private ArrayList<GifFrame> frames = null;

    /**
     * Kept so that the next setEmojiText call can remove this ticker's pending callbacks from the
     * old handler.
     */
    public GifTicker ticker;

    private Handler handler;

    /**
     * Raw text that still contains the emoji codes; refreshFrames rebuilds the spans from this
     * rather than from the displayed text.
     */
    private String text;

    private static final int FRAME_DELAY_MS = 600;

    @SuppressLint("NewApi")
    public GifTextView(Context context) {
        super(context);

        this.setFocusableInTouchMode(false);
    }

    @SuppressLint("NewApi")
    public GifTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.setFocusableInTouchMode(false);
    }

    @SuppressLint("NewApi")
    public GifTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.setFocusableInTouchMode(false);
    }

    /**
     * Stores the text, then looks up each match in EmojiMap.DATA_MAP with colons removed, so a
     * matched ":smile:" is looked up as "smile". Each match with a resource becomes an animated or
     * static frame over the match's start and end. Returns true once any code resolves, whether or
     * not it is animated.
     */
    private boolean applyEmojiSpans(String text) {
        this.text = text;

        boolean hasGifSpans = false;
        Matcher localMatcher = TextParser.pattern.matcher(text);
        while (localMatcher.find()) {
            String key = localMatcher.group();
            Integer resId = EmojiMap.DATA_MAP.get(key.replace(":", "")).resId;
            if (resId != null) {
                if (gifEnabled) {
                    addGifSpan(resId, localMatcher.start(), localMatcher.end());
                }
                else {
                    addStaticSpan(resId, localMatcher.start(), localMatcher.end());
                }
                hasGifSpans = true;
            }
        }

        return hasGifSpans;
    }

    /**
     * Records a single bitmap as a one-frame GifFrame. Its index stays 0 because (0 + 1) % 1 is 0,
     * and refreshFrames does not count it as animated.
     */
    private void addStaticSpan(int resId, int start, int end) {
        Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), resId);
        @SuppressWarnings("unused")
        ImageSpan imageSpan = new ImageSpan(getContext(), bitmap);
        GifFrame gifFrame = new GifFrame();
        gifFrame.index = 0;
        gifFrame.frameCount = 1;
        gifFrame.start = start;
        gifFrame.end = end;
        gifFrame.delay = 100;
        gifFrame.bitmaps.add(bitmap);
        frames.add(gifFrame);
    }

    /**
     * Stores every decoded frame in order, the first from getFirstFrame() and the rest from
     * nextFrame(), so a GIF with n ≥ 1 frames gives n bitmaps. The decoder's delay is kept, but
     * ticks are spaced by FRAME_DELAY_MS.
     */
    private void addGifSpan(int resId, int start, int end) {
        GifDecoder gifDecoder = new GifDecoder();
        gifDecoder.read(getContext().getResources().openRawResource(resId));
        GifFrame gifFrame = new GifFrame();
        gifFrame.index = 0;
        gifFrame.frameCount = gifDecoder.getFrameCount();
        gifFrame.start = start;
        gifFrame.end = end;
        gifFrame.bitmaps.add(gifDecoder.getFirstFrame());
        for (int index = 1; index < gifDecoder.getFrameCount(); index++) {
            gifFrame.bitmaps.add(gifDecoder.nextFrame());
        }
        gifFrame.delay = gifDecoder.getDelay();
        frames.add(gifFrame);
    }

    public void setEmojiText(Handler handler, String text, boolean animate, boolean underline) {
        // Removes the previous ticker from the old handler before the handler is replaced.
        if (this.handler != null && ticker != null) {
            this.handler.removeCallbacks(ticker);
        }
        this.handler = handler;
        this.gifEnabled = animate;
        this.frames = new ArrayList<GifFrame>();
        // When animate is true, frames are drawn once, and the ticker starts only if some frame is
        // animated. When animate is false, or no code resolves, the plain spannable path below
        // runs.
        if (animate && applyEmojiSpans(text)) {
            if (refreshFrames(this)) {
                startFrameTicker();
            }
        }
        else {
            this.text = text;
            SpannableString spannableStrings = TextParser.toSpannable(this.text);
            String[] split = this.text.split(":");
            // The prefix is tinted up to and including the first ':'. For example, "Tom: hi"
            // splits into ["Tom", " hi"], so characters 0 to 4, "Tom:", get white_transparent_40.
            if (split != null && split.length > 1) {
                spannableStrings.setSpan(new ForegroundColorSpan(BaseApp.gContext.getResources()
                                .getColor(R.color.white_transparent_40)), 0, split[0]
                                .length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            if (underline) {
                // underline the last 13 characters
                spannableStrings.setSpan(new UnderlineSpan(), text.length() - 13, text.length(),
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            setText(spannableStrings);
        }
    }

    /**
     * Same as the four-argument overload, but without the underline step.
     */
    public void setEmojiText(Handler handler, String text, boolean animate) {
        if (this.handler != null && ticker != null) {
            this.handler.removeCallbacks(ticker);
        }
        this.handler = handler;
        this.gifEnabled = animate;
        this.frames = new ArrayList<GifFrame>();
        if (animate && applyEmojiSpans(text)) {
            if (refreshFrames(this)) {
                startFrameTicker();
            }
        }
        else {
            this.text = text;
            SpannableString spannableStrings = TextParser.toSpannable(this.text);
            String[] split = this.text.split(":");
            if (split != null && split.length > 1) {
                spannableStrings.setSpan(new ForegroundColorSpan(BaseApp.gContext.getResources()
                                .getColor(R.color.white_transparent_40)), 0, split[0]
                                .length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            setText(spannableStrings);
        }
    }

    /**
     * Called once by setEmojiText and then by each GifTicker run. Returns false for empty text;
     * otherwise it returns true only if at least one frame holds more than one bitmap, which keeps
     * the ticker re-posting.
     */
    public boolean refreshFrames(GifTextView view) {
        boolean running = false;
        if (view.text == null || view.text.equals("")) {
            return running;
        }

        SpannableString spannableStrings = TextParser.toSpannable(text);
        int runningCount = 0;
        for (int index = 0; index < view.frames.size(); index++) {
            GifFrame frame = view.frames.get(index);
            if (frame.bitmaps.size() > 1) {
                runningCount++;
            }

            Bitmap bitmap = frame.bitmaps.get(frame.index);
            // The index cycles; with frameCount 3 it goes 0, 1, 2, 0.
            frame.index = (frame.index + 1) % frame.frameCount;
            int dpToPx = DensityUtil.dpToPx(view.getContext(), 20.0F);
            if (runningCount != 0) {
                bitmap = Bitmap.createScaledBitmap(bitmap, dpToPx, dpToPx, true);
            }
            else {
                bitmap = Bitmap.createScaledBitmap(bitmap, dpToPx, dpToPx, true);
            }
            ImageSpan imageSpan = new ImageSpan(view.getContext(), bitmap);
            // Frames are appended in match order, so their ends only grow, and the first frame
            // past the spannable's length ends the loop.
            if (frame.end > spannableStrings.length()) {
                break;
            }
            spannableStrings
                            .setSpan(imageSpan, frame.start, frame.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The prefix is read from the currently displayed text, and unlike in setEmojiText the ':'
        // itself is not tinted.
        String[] split = view.getText().toString().split(":");
        if (split != null && split.length > 1) {
            spannableStrings.setSpan(new ForegroundColorSpan(BaseApp.gContext.getResources()
                            .getColor(R.color.white_transparent_40)), 0, split[0].length(),
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        }
        view.setText(spannableStrings);
        if (runningCount != 0) {
            running = true;
        }

        return running;
    }

    /**
     * Needs handler set by setEmojiText; the first tick is posted immediately.
     */
    public void startFrameTicker() {
        ticker = new GifTicker(this);
        handler.post(ticker);
    }

    /**
     * One emoji's bitmaps, the range [start, end) its ImageSpan covers, and index, the bitmap
     * drawn on the next refresh.
     */
    private class GifFrame {
        ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
        int delay = 0;
        int index = 0;
        int frameCount = 0;
        int end = 0;
        int start = 0;
    }

    /**
     * Holds the view weakly so that a queued tick does not keep the view reachable; once the view
     * is collected, run returns and the loop ends.
     */
    public static final class GifTicker implements Runnable {
        private final WeakReference<GifTextView> viewRef;

        public GifTicker(GifTextView view) {
            viewRef = new WeakReference<GifTextView>(view);
        }

        @Override
        public void run() {
            GifTextView view = viewRef.get();
            if (view == null) {
                return;
            }

            boolean running = view.refreshFrames(view);
            if (running) {
                view.handler.postDelayed(this, FRAME_DELAY_MS);
            }
        }
    }
}
