/*
 * Receives the IM blacklist fetched by IMSettingActivity.queryBlacklist, hides the progress on
 * both outcomes, and sets isBlack and the switch from whether the peer's uid is listed.
 */
package tv.master.module.im.ui.setting;

import java.util.List;

import tv.master.module.im.callback.ResultCallback;

class BlacklistQueryCallback implements ResultCallback<List<String>> {

    final IMSettingActivity activity;

    BlacklistQueryCallback(IMSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        activity.dismissPregress();
    }

    @Override
    public void onSuccess(List<String> data) {
        activity.dismissPregress();
        // A non-empty list that lacks uid changes nothing, so isBlack and the switch keep their
        // prior values; only a null or empty list clears them.
        if (data != null && data.size() > 0) {
            if (data.contains(activity.uid)) {
                activity.isBlack = true;
                activity.blackItem.setSwitch(true);
            }
        } else {
            activity.isBlack = false;
            activity.blackItem.setSwitch(false);
        }
    }
}
