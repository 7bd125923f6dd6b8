/*
 * Converts every profile from a multi-user SDK lookup into a ContactInfo and passes the list to
 * the caller's ResultCallback; errors are forwarded unchanged.
 */
package tv.master.module.im.tim;

import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

import tv.master.module.im.callback.ResultCallback;
import tv.master.module.im.model.business.ContactInfo;

final class ProfilesCallback implements TIMValueCallBack<List<TIMUserProfile>> {

    final ResultCallback callback;

    ProfilesCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<TIMUserProfile> timUserProfiles) {
        handleProfiles(timUserProfiles);
    }

    @Override
    public void onError(int code, String desc) {
        callback.onError(code, desc);
    }

    /**
     * Unlike ProfileCallback, an empty result is not an error and yields an empty list through
     * onSuccess; contacts keep the SDK's order.
     */
    public void handleProfiles(List<TIMUserProfile> profiles) {
        List<ContactInfo> contacts = new ArrayList<>();
        for (TIMUserProfile profile : profiles) {
            contacts.add(new ContactInfo(profile.getIdentifier(), profile.getNickName(),
                    profile.getRemark(), profile.getFaceUrl()));
        }
        callback.onSuccess(contacts);
    }

}
