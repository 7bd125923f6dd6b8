/*
 * First step of password recovery. The user types an account or phone number,
 * FindPwdNextClickListener sends it with LoginProxy.checkPwdFP, and the reply arrives as a
 * CheckModPwdEvent in onAuthEvent. On success the fragment opens the next step with a Bundle
 * carrying the account, the masked bound phone and an error URL. It opens FindPwdFragment when the
 * server marks the account as a login mobile, and FindPwdPhoneFragment otherwise. The event
 * watcher is attached only while the fragment is resumed.
 */
package tv.master.user.pwd;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dallevex.keke.UdbModule;
import com.selsavik.LoginProxy;
import com.dallevex.keke.report.StatisticsHelper;
import com.yy.udbauth.AuthEvent;
import com.yy.udbloginsdk.EventWatcher;

import tv.master.common.base.BaseFragment;
import tv.master.common.ui.KeyboardUtil;
import tv.master.user.R;

public class FindPwdInputFragment extends BaseFragment {

    /**
     * Read by FindPwdNextClickListener and again when the reply arrives, so the text at reply time
     * is what gets forwarded.
     */
    TextView accountEdit;
    /**
     * Forwards SDK events to onAuthEvent; it is registered in onResume and removed in onPause.
     */
    private EventWatcher eventWatcher = new FindPwdInputEventWatcher(this);


    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_find_pwd_1, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        accountEdit = (TextView) findView(R.id.pwd_edt);
        Button nextButton = (Button) findView(R.id.next_btn);

        nextButton.setOnClickListener(new FindPwdNextClickListener(this));
        accountEdit.setOnEditorActionListener(new FindPwdEditorActionListener(this, nextButton));
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle("找回密码");
        LoginProxy.getInstance().addEventWatcher(eventWatcher);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onPause() {
        super.onPause();
        LoginProxy.getInstance().removeEventWatcher(eventWatcher);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard tied to the account field as the fragment is destroyed.
        KeyboardUtil.hideKeyboard(accountEdit);
    }

    void onAuthEvent(AuthEvent.AuthBaseEvent authBaseEvent) {
        if (authBaseEvent instanceof AuthEvent.CheckModPwdEvent) {
            AuthEvent.CheckModPwdEvent checkModPwdEvent = (AuthEvent.CheckModPwdEvent) authBaseEvent;
            if (checkModPwdEvent.getUid() != null) {
                // As in ChangePwd, a non-null uid is parsed into UdbModule.verifyTime for the
                // requests that follow.
                UdbModule.verifyTime = Long.valueOf(checkModPwdEvent.getUid());
            }
            if (checkModPwdEvent.uiAction == 0) {
                Bundle bundle = new Bundle();
                // These key strings must match the ones read in
                // FindPwdPhoneFragment.onViewCreated, including the spelling find_ped_err_url.
                bundle.putString("find_pwd_user", accountEdit.getText().toString());
                bundle.putString("find_pwd_mobileMask", checkModPwdEvent.mobileMask);
                bundle.putString("find_ped_err_url", checkModPwdEvent.url);
                // When the account is itself the login mobile, the typed text doubles as the phone
                // number, so the phone-entry step is skipped.
                if (checkModPwdEvent.isLoginMobile) {
                    bundle.putString("find_pwd_phone_number", accountEdit.getText().toString());
                    addFragmentClassWithArgs(FindPwdFragment.class, bundle);

                } else {
                    addFragmentClassWithArgs(FindPwdPhoneFragment.class, bundle);
                }
            } else {
                UdbModule.showToast(checkModPwdEvent.description);
                // Failures are counted under Status/FindPassword with the error code appended to
                // the label; for example, errCode 5 gives 失败5.
                StatisticsHelper.getInstance().reportTimesWithLabel("Status/FindPassword", "失败" + checkModPwdEvent.errCode);
            }

        } else if (authBaseEvent instanceof AuthEvent.TimeoutEvent) {
            AuthEvent.TimeoutEvent timeoutEvent = (AuthEvent.TimeoutEvent) authBaseEvent;
        }
    }


}
