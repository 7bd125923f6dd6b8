/*
 * Shares to QZONE with its own success message, and reuses QQ's not-installed message and the
 * default title and text.
 */
package tv.master.user.share2;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class QZoneShareContent extends QQShareContent {

    @Override
    public SHARE_MEDIA getPlatform() {
        return SHARE_MEDIA.QZONE;
    }

    @Override
    public String getSuccessMessage() {
        return "分享到QQ空间成功";
    }
}
