/*
 * Turns an SDK profile lookup into one ContactInfo and serves single-user requests such as
 * ImProfileUtil.getUserProfile. SDK errors are forwarded unchanged.
 */
package tv.master.module.im.tim;

import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

import tv.master.module.im.callback.ResultCallback;
import tv.master.module.im.model.business.ContactInfo;

final class ProfileCallback implements TIMValueCallBack<List<TIMUserProfile>> {

    /**
     * Must be non-null, because every path calls it directly.
     */
    final ResultCallback callback;

    ProfileCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<TIMUserProfile> timUserProfiles) {
        handleProfile(timUserProfiles);
    }

    @Override
    public void onError(int code, String desc) {
        callback.onError(code, desc);
    }

    /**
     * Any profiles after the first are ignored. An empty list is reported through
     * onError.
     */
    public void handleProfile(List<TIMUserProfile> profiles) {
        if (profiles.isEmpty()) {
            // The code -1 and this message are produced here rather than by the SDK; the return
            // stops the code below from calling get(0) on an empty list.
            callback.onError(-1, "profile not found");
            return;
        }
        TIMUserProfile profile = profiles.get(0);
        // The ContactInfo takes identifier, nickname, remark and face URL in that order.
        callback.onSuccess(new ContactInfo(profile.getIdentifier(), profile.getNickName(),
                profile.getRemark(), profile.getFaceUrl()));
    }

}
