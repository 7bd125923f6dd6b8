/*
 * QQ share content: it keeps the default title and text, and supplies QQ's platform plus its own
 * success and not-installed messages.
 */
package tv.master.user.share2;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class QQShareContent extends DefaultShareContent {

    @Override
    public SHARE_MEDIA getPlatform() {
        return SHARE_MEDIA.QQ;
    }

    @Override
    public String getSuccessMessage() {
        return "分享到QQ成功";
    }

    @Override
    public String getFailMessage() {
        return "未安装QQ客户端，请安装后分享";
    }
}
