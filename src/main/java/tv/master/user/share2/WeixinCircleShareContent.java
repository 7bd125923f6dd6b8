/*
 * Shares to WEIXIN_CIRCLE with its own success message, and reuses the WEIXIN not-installed
 * message.
 */
package tv.master.user.share2;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class WeixinCircleShareContent extends WeixinShareContent {

    @Override
    public SHARE_MEDIA getPlatform() {
        return SHARE_MEDIA.WEIXIN_CIRCLE;
    }

    @Override
    public String getSuccessMessage() {
        return "分享到朋友圈成功";
    }
}
