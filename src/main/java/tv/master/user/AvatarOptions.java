package tv.master.user;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import tv.master.common.utils.ImageOptions;

/**
 * Image loader options for user avatars. The white-bordered avatar and the blurred gray
 * background are the common ones of ImageOptions; the other two add the round crop or only the
 * default head.
 */
public class AvatarOptions {

    /** Bordered avatar with the default head while loading, for lists and seats. */
    public static final DisplayImageOptions avatarOptions = ImageOptions.avatarOptions;

    /** Blurred picture over a gray placeholder, for page backgrounds. */
    public static final DisplayImageOptions grayPlaceholderOptions = ImageOptions.placeholderOptions;

    /** Round avatar of a profile page. */
    public static final DisplayImageOptions chatRoomAvatarOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.icon_personal_unlogin)
            .showImageForEmptyUri(R.drawable.icon_personal_unlogin)
            .showImageOnFail(R.drawable.icon_personal_unlogin)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .preProcessor(ImageOptions.circleProcessor)
            .build();

    /** Avatar as it is, over the default head. */
    public static final DisplayImageOptions defaultAvatarOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.ic_chat_room_user_avatar)
            .showImageForEmptyUri(R.drawable.ic_chat_room_user_avatar)
            .showImageOnFail(R.drawable.ic_chat_room_user_avatar)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();
}
