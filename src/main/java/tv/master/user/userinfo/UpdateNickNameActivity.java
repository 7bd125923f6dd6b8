/*
 * Edits the current user's nickname, which is capped at 16 characters, starting from the session's
 * cached profile. initViews fills the editor from the cache, places the cursor and shows a count
 * such as "5/16", and passes the title bar's right action and text changes to listener classes.
 * saveNickName rejects blank input and submitNickName rejects input over the length limit. An
 * accepted nick is sent as a PhoneEvent on the Ark bus. The SmsEvent and ServerError slots then
 * close the screen or show an error.
 */
package tv.master.user.userinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.duowan.ark.Ark;
import com.duowan.ark.signal.annotation.Slot;
import com.dallevex.keke.session.ErrorMessages;

import tv.master.common.base.BaseActivity;
import tv.master.common.ui.widget.XEditText;
import tv.master.common.ui.widget.HeadView;
import tv.master.common.utils.ToastUtil;
import tv.master.user.R;
import tv.master.user.login.LoginInterface;

public class UpdateNickNameActivity extends BaseActivity {

    HeadView titleView5;
    private XEditText nickEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_nickname);
        initViews();
    }

    private void initViews() {
        titleView5 = (HeadView) findViewById(R.id.comm_title_ll);
        nickEdit = (XEditText) findViewById(R.id.user_modify_nick_edt);
        TextView liveCountTV = (TextView) findViewById(R.id.text_count);
        titleView5.setRightTvAction(new NickNameActivityClickListener(this));
        if (com.dallevex.keke.session.SessionCache.userInfoCache.get() != null && !TextUtils.isEmpty(com.dallevex.keke.session.SessionCache.userInfoCache.get().sNick)) {
            titleView5.setRightTvEnable(true);
            nickEdit.setText(com.dallevex.keke.session.SessionCache.userInfoCache.get().sNick);
            // A 20-character cached nick puts the cursor at position 16; a shorter one puts it at
            // the end.
            if (com.dallevex.keke.session.SessionCache.userInfoCache.get().sNick.length() > 16) {
                nickEdit.setSelection(16);
            } else {
                nickEdit.setSelection(com.dallevex.keke.session.SessionCache.userInfoCache.get().sNick.length());
            }
            liveCountTV.setText(nickEdit.getText().length() + "/16");
        } else {
            // With no cached nick, the save action starts disabled and the counter is left as laid
            // out.
            titleView5.setRightTvEnable(false);
        }
        nickEdit.addTextChangedListener(new NickCountTextWatcher(this, liveCountTV));
    }

    public void saveNickName() {
        String nickName = nickEdit.getText().toString();
        if (!TextUtils.isEmpty(nickName.trim())) {
            submitNickName(nickName);
        } else {
            ToastUtil.show(R.string.login_err_tips_nick_nil);
        }
    }

    private void submitNickName(String nickName) {
        // Length is checked on the untrimmed text. For example, 16 letters plus one trailing space
        // is 17 characters and is rejected, even though it passed the blank check.
        if (!TextUtils.isEmpty(nickName) && nickName.length() <= 16) {
            Ark.send(new LoginInterface.PhoneEvent(nickName));
            showPregress();
        } else {
            ToastUtil.show(R.string.login_err_tips_nick_lenght);
            nickEdit.setError(true);
        }
    }

    @Slot(executorID = 1)
    public void onNickUpdated(LoginInterface.SmsEvent result) {
        // Progress is dismissed only when the result is non-null.
        if (result != null) {
            dismissPregress();
            ToastUtil.show("修改昵称成功");
            finish(true);
        }
    }

    @Slot(executorID = 1)
    public void onNickUpdateFailed(LoginInterface.ServerError error) {
        if (error != null) {
            dismissPregress();
            // Passes 1 along with the server's code. An empty message falls back to the generic
            // failure toast.
            String msg = ErrorMessages.getProfileEditErrorMessage(error.code, 1);
            if (TextUtils.isEmpty(msg)) {
                ToastUtil.show("修改昵称失败");
            } else {
                ToastUtil.show(msg);
            }
        }
    }
}
