/*
 * Fills search result rows for rooms and users. It sets the avatar, name, ID line, online count,
 * lock or gender icon and a click listener that opens the room or the user zone. Views come from
 * holders built by SearchViewHolderFactory. Static state is shared by every row: the current uid,
 * whose matching ID gets a colored span, and a weak context reference used by the click listeners,
 * which setContext must fill before clicks can navigate. Static fields are built when the class
 * loads, so ArkGlobals.gContext must already be set.
 */
package com.dallevex.keke.comm;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.duowan.ark.ArkGlobals;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.DensityUtil;
import com.dallevex.MaiMai.SearchRoomInfo;
import com.dallevex.MaiMai.SearchUsrInfo;
import com.dallevex.keke.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

import java.lang.ref.WeakReference;

import tv.master.common.utils.BlurUtil;
import tv.master.user.AvatarOptions;

/**
 * Common logic for search item binding
 */
public class SearchItemBinder {

    public final static float aspectRatio = 16 / 9f;

    public final static int padding = 10; // in dp

    /**
     * Half the short screen side after removing padding on both sides and an 8dp gap. For example,
     * if dip2px gives 30 for 10dp and 24 for 8dp on a 1080 side, the result is (1080 - 60 - 24) /
     * 2 = 498.
     */
    public final static int itemWidth = (ArkGlobals.gShortSide - DensityUtil.dip2px(ArkGlobals.gContext,
            padding) * 2 - DensityUtil.dip2px(ArkGlobals.gContext, 8)) / 2;

    private static String currentUid = "";

    public static String getCurrentUid() {
        return currentUid;
    }

    public static void setCurrentUid(String uid) {
        currentUid = uid;
    }

    public static void setContext(Context context) {
        contextRef = new WeakReference<>(context);
    }

    /**
     * Starts as a reference to null, so get() returns null until setContext is called; it is weak,
     * so the context can still be collected.
     */
    static WeakReference<Context> contextRef = new WeakReference<>(null);

    public static final BitmapProcessor centerCropProcessor = new SquareCropProcessor();

    public static final DisplayImageOptions defaultOptions = AvatarOptions.avatarOptions;

    /**
     * Must stay declared above unloginAvatarOptions. Static fields initialize in textual order,
     * and the drawables built there pass this processor on, which would be null if it came later.
     */
    public static BitmapProcessor roundedCornerProcessor = new RoundedCornerProcessor();

    /**
     * Decodes the resource, runs it through the given processor and wraps the result for use as a
     * placeholder drawable.
     */
    static Drawable createProcessedDrawable(BitmapProcessor preprocessor, int id) {
        Resources res = ArkGlobals.gContext.getResources();
        Bitmap bitmap = BitmapFactory.decodeResource(res, id);
        Bitmap processed = preprocessor.process(bitmap);
        return new BitmapDrawable(res, processed);
    }

    /**
     * Keeps the centered fraction ratio of each side. For example, ratio 0.5 on a 200x100 bitmap
     * gives a 100x50 region starting at (50, 25). Ratio 1 gives zero margins and the full size.
     */
    public static Bitmap cropCenter(Bitmap bitmap, float ratio) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int newWidth = (int) (width * ratio);
        int newHeight = (int) (height * ratio);
        int marginX = (int) (width * (1.0F - ratio) / 2.0F);
        int marginY = (int) (height * (1.0F - ratio) / 2.0F);
        return Bitmap.createBitmap(bitmap, marginX, marginY, newWidth, newHeight, null, false);
    }

    private static class SquareCropProcessor implements BitmapProcessor {
        @Override
        public Bitmap process(Bitmap bitmap) {
            return cropCenter(bitmap, 1.0f);
        }
    }

    /**
     * The same processed drawable is used while loading, for an empty URI and on failure. Loaded
     * images also pass through the same processor afterwards, and are cached in memory and on
     * disk.
     */
    public static final DisplayImageOptions unloginAvatarOptions =
            new DisplayImageOptions.Builder()
                    .showImageOnLoading(createProcessedDrawable(roundedCornerProcessor, R.drawable.icon_personal_unlogin))
                    .showImageForEmptyUri(createProcessedDrawable(roundedCornerProcessor, R.drawable.icon_personal_unlogin))
                    .showImageOnFail(createProcessedDrawable(roundedCornerProcessor, R.drawable.icon_personal_unlogin))
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .postProcessor(roundedCornerProcessor)
                    .build();

    private static class RoundedCornerProcessor implements BitmapProcessor {
        @Override
        public Bitmap process(Bitmap bitmap) {
            // Passes the bitmap to BlurUtil.blur with 5.0 and returns that result.
            Bitmap output = BlurUtil.blur(bitmap, 5.0F);
            return output;
        }
    }

    public static void bindRoomItem(int position, SearchRoomInfo room, SearchViewHolders.RoomViewHolder vh) {
        // A null room leaves the holder's views as they were.
        if (room != null) {
            String url = room.sCoverUrl;
            ImageLoader.getInstance().displayImage(url, vh.avatar, AvatarOptions.avatarOptions);
            vh.nameView.setText(room.sName);
            // The ID is highlighted only when its string form equals currentUid.
            if (String.valueOf(room.lMMId).equals(currentUid)) {
                SpannableString spanString = createIdSpan("房间ID: " + room.lMMId);
                vh.idView.setText(spanString);
            } else {
                vh.idView.setText("房间ID: " + room.lMMId);
            }
            // Zero users hides the count but keeps its space (INVISIBLE). The live marker below is
            // removed from layout (GONE) unless the count is positive.
            if (room.iUsrNum == 0) {
                vh.numView.setVisibility(View.INVISIBLE);
            } else {
                vh.numView.setVisibility(View.VISIBLE);
                vh.numView.setText(room.iUsrNum + "在线");
            }
            vh.livingView.setVisibility(room.iUsrNum > 0 ? View.VISIBLE : View.GONE);
            if (room.isLock) {
                Drawable drawable = BaseApp.gContext.getResources().getDrawable(R.drawable.ic_search_result_item_room_lock);
                // setCompoundDrawables draws nothing without bounds, so the intrinsic minimum size
                // is set first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                vh.nameView.setCompoundDrawables(null, null, drawable, null);
            } else {
                // Clearing is needed because holders are reused, and a row that was locked would
                // otherwise keep the icon.
                vh.nameView.setCompoundDrawables(null, null, null, null);
            }
            vh.containerView.setOnClickListener(new RoomClickListener(room));
        }
    }

    public static void bindUserItem(int position, SearchUsrInfo usr, SearchViewHolders.UserViewHolder vh) {
        if (usr != null) {
            String url = usr.sAvatar;
            ImageLoader.getInstance().displayImage(url, vh.avatar, AvatarOptions.avatarOptions);
            vh.nameView.setText(usr.sNick);

            if (String.valueOf(usr.lMMId).equals(currentUid)) {
                SpannableString spanString = createIdSpan("麦麦ID: " + usr.lMMId);
                vh.idView.setText(spanString);
            } else {
                vh.idView.setText("麦麦ID: " + usr.lMMId);
            }
            // Gender 2 shows the man icon and 1 the woman icon; any other value clears the icon.
            if (usr.iGender == 2 || usr.iGender == 1) {
                Drawable drawable = BaseApp.gContext.getResources().getDrawable(usr.iGender == 2 ? R.drawable.ic_search_result_item_man : R.drawable.ic_search_result_item_woman);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                vh.nameView.setCompoundDrawables(null, null, drawable, null);
            } else {
                vh.nameView.setCompoundDrawables(null, null, null, null);
            }
            vh.containerView.setOnClickListener(new UserClickListener(usr));
        }
    }

    private static SpannableString createIdSpan(String text) {
        SpannableString spannableString = new SpannableString(text);
        // Coloring starts at index 6, just after the six-character prefix "房间ID: " or "麦麦ID: ".
        // For "房间ID: 123" (length 9) it covers "123". EXCLUSIVE_INCLUSIVE extends the span over
        // text appended at the end.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#8b62ff")),
                6, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }
}
