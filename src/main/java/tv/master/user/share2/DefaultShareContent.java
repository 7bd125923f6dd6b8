/*
 * Base share content: the title is the cached user's nickname plus a fixed invite suffix, and the
 * text comes from ShareDocHelper for the game.
 */
package tv.master.user.share2;

import com.dallevex.keke.session.SessionCache;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class DefaultShareContent implements ShareContent {

    @Override
    public SHARE_MEDIA getPlatform() {
        // Null here; each subclass supplies its own platform.
        return null;
    }

    @Override
    public String getTitle() {
        return SessionCache.userInfoCache.get().sNick + "邀请你一起玩 ";
    }

    @Override
    public String getShareText(int gameId) {
        return ShareDocHelper.buildShareText(gameId);
    }

    @Override
    public String getSuccessMessage() {
        return "分享成功";
    }

    @Override
    public String getFailMessage() {
        return "";
    }
}
