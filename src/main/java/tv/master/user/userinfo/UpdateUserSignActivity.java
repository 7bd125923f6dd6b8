/*
 * Edits the current user's signature, showing a count out of 140, and submits it as a
 * whole-profile update. initViews loads any cached signature with the cursor at its end, and wires
 * the title bar's right action, text changes and editor actions to listener classes. saveSign
 * copies the cached UserInfo, replaces only sSign and sends the copy as a UserInfoEvent. The
 * FinishEvent and ResultInfo slots then close the screen or toast an error.
 */
package tv.master.user.userinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.duowan.ark.Ark;
import com.duowan.ark.signal.annotation.Slot;
import com.dallevex.MaiMai.UserInfo;
import com.dallevex.keke.session.ErrorMessages;

import tv.master.common.base.BaseActivity;
import tv.master.common.ui.widget.HeadView;
import tv.master.common.utils.ToastUtil;
import tv.master.user.R;
import tv.master.user.login.LoginInterface;

public class UpdateUserSignActivity extends BaseActivity {
    HeadView titleView6;
    private EditText signEdit;
    TextView countView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_user_sign);
        initViews();
    }

    private void initViews() {
        titleView6 = (HeadView) findViewById(R.id.comm_title_ll);
        titleView6.setRightTvAction(new SignActivityClickListener(this));
        signEdit = (EditText) findViewById(R.id.user_modify_nick_edt);
        countView = (TextView) findViewById(R.id.text_count);
        if (com.dallevex.keke.session.SessionCache.userInfoCache.get() != null && !TextUtils.isEmpty(com.dallevex.keke.session.SessionCache.userInfoCache.get().sSign)) {
            signEdit.setText(com.dallevex.keke.session.SessionCache.userInfoCache.get().sSign);
            signEdit.setSelection(com.dallevex.keke.session.SessionCache.userInfoCache.get().sSign.length());
            countView.setText(signEdit.getText().length() + "/140");
        } else {
            // With no cached signature, the save action starts disabled and the counter is left as
            // laid out.
            titleView6.setRightTvEnable(false);
        }
        signEdit.addTextChangedListener(new SignTextWatcher(this));
        signEdit.setOnEditorActionListener(new SignEditorActionListener(this));
    }

    final void saveSign() {
        String signText = signEdit.getText().toString();
        // Blankness is judged on the trimmed text, but the untrimmed text is what gets sent, so "
        // hi " is saved with its spaces.
        if (TextUtils.isEmpty(signText.trim())) {
            ToastUtil.show("签名不能为空");
        } else {
            // Edits a clone instead of the cached object itself; every other profile field goes
            // out as cached.
            UserInfo userInfo = (UserInfo) com.dallevex.keke.session.SessionCache.userInfoCache.get().clone();
            userInfo.sSign = signText;
            Ark.send(new LoginInterface.UserInfoEvent(userInfo));
            showPregress();
        }
    }

    @Slot(executorID = 1)
    public void onSignUpdated(LoginInterface.FinishEvent result) {
        // Progress is dismissed only when the result is non-null.
        if (result != null) {
            dismissPregress();
            ToastUtil.show("修改签名成功");
            finish(true);
        }
    }

    @Slot(executorID = 1)
    public void onSignUpdateFailed(LoginInterface.ResultInfo resultInfo) {
        if (resultInfo != null) {
            dismissPregress();
            // Passes 2 along with the server's code, where the nickname screen passes 1. An empty
            // message falls back to the generic failure toast.
            String msg = ErrorMessages.getProfileEditErrorMessage(resultInfo.code, 2);
            if (TextUtils.isEmpty(msg)) {
                ToastUtil.show("修改签名失败");
            } else {
                ToastUtil.show(msg);
            }
        }
    }
}
