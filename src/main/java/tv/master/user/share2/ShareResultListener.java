/*
 * Reacts to the Umeng share callbacks for one share started by ShareHelper.share. It counts share
 * starts per platform in statistics, toasts the success message on a result, toasts the fail
 * message on certain errors, and only logs cancels.
 */
package tv.master.user.share2;

import com.duowan.ark.util.Logger;
import com.dallevex.keke.report.StatisticsHelper;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import tv.master.common.utils.ToastUtil;

/**
 * The messages come from the ShareContent picked in ShareHelper.share.
 */
final class ShareResultListener implements UMShareListener {

    final String failMessage;
    final String successMessage;

    ShareResultListener(String success, String failMessage) {
        successMessage = success;
        this.failMessage = failMessage;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // Each of QQ, QZONE, WEIXIN, WEIXIN_CIRCLE and SINA adds one count under the same event
        // with a platform label; other platforms are not reported.
        if (share_media == SHARE_MEDIA.QQ) {
            StatisticsHelper.getInstance().reportTimesWithLabel("Success/Room/Share", "QQ");
        } else if (share_media == SHARE_MEDIA.QZONE) {
            StatisticsHelper.getInstance().reportTimesWithLabel("Success/Room/Share", "QQ空间");
        } else if (share_media == SHARE_MEDIA.WEIXIN) {
            StatisticsHelper.getInstance().reportTimesWithLabel("Success/Room/Share", "微信好友");
        } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            StatisticsHelper.getInstance().reportTimesWithLabel("Success/Room/Share", "朋友圈");
        } else if (share_media == SHARE_MEDIA.SINA) {
            StatisticsHelper.getInstance().reportTimesWithLabel("Success/Room/Share", "微博");
        }
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        Logger.debug("share_log", "onResult--" + share_media.toString());
        // Shown at once, unlike the fail message, which goes through ShareHelper.showToastDelayed.
        ToastUtil.show(successMessage);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        Logger.error("share_log", "onError--" + share_media.toString());
        // Errors whose message lacks 2008 are only logged.
        if (throwable.getMessage().contains("2008")) {
            ShareHelper.showToastDelayed(failMessage);
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        // A cancel shows no toast.
        Logger.info("share_log", "onCancel--" + share_media.toString());
    }
}
