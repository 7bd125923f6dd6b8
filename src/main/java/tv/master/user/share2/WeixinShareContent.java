/*
 * WEIXIN share content with its own success and not-installed messages; WeixinCircleShareContent
 * extends it for the circle target.
 */
package tv.master.user.share2;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class WeixinShareContent extends DefaultShareContent {
    @Override
    public SHARE_MEDIA getPlatform() {
        return SHARE_MEDIA.WEIXIN;
    }

    @Override
    public String getSuccessMessage() {
        return "分享到微信成功";
    }

    @Override
    public String getFailMessage() {
        return "未安装微信客户端，请安装后分享";
    }
}
