/*
 * Weibo share content sent to SINA with its own messages; ShareHelper.share also blanks the title
 * for this type.
 */
package tv.master.user.share2;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class WeiboShareContent extends DefaultShareContent {
    @Override
    public SHARE_MEDIA getPlatform() {
        return SHARE_MEDIA.SINA;
    }

    @Override
    public String getSuccessMessage() {
        return "分享到微博成功";
    }

    @Override
    public String getFailMessage() {
        return "未安装微博客户端，请安装后分享";
    }
}
