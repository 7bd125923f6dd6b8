package tv.master.user.share2;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Takes the answer of a social sign-in that finished while this app's screen was recreated
 * (UMShareAPI.fetchAuthResultWithBundle) and carries on with it as a fresh answer would.
 */
final class FetchAuthResultListener implements UMAuthListener {
    private final LoginAuthListener login = new LoginAuthListener();

    @Override
    public void onStart(SHARE_MEDIA platform) {
        login.onStart(platform);
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        login.onComplete(platform, action, data);
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        login.onError(platform, action, t);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        login.onCancel(platform, action);
    }
}
