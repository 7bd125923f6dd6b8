package tv.master.user.share2;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Per-platform title, text and toast messages that ShareHelper.share uses.
 */
public interface ShareContent {

    SHARE_MEDIA getPlatform();

    String getShareText(int gameId);

    String getTitle();

    String getSuccessMessage();

    String getFailMessage();
}
