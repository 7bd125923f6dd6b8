/*
 * Final step of password recovery. The user enters a new password, FindPwdResetClickListener
 * checks it and calls LoginProxy.findPwd with its SHA-1, and the reply arrives as an
 * SmsModPwdEvent in onAuthEvent. Success shows a dialog whose button sends LogoutEvent, which
 * FindPwdActivity answers by finishing. Failures show the server description, and both outcomes
 * are reported to StatisticsHelper.
 */
package tv.master.user.pwd;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.selsavik.LoginProxy;
import com.dallevex.keke.report.StatisticsHelper;
import com.yy.udbauth.AuthEvent;
import com.yy.udbloginsdk.EventWatcher;

import tv.master.common.base.BaseFragment;
import tv.master.common.utils.ToastUtil;
import tv.master.user.R;

public class FindPwdResetFragment extends BaseFragment {

    /**
     * Filled from the arguments in onViewCreated; FindPwdResetClickListener reads userName.
     */
    String userName = "";
    String maskedMobile = "";
    String phoneNumber = "";

    private EventWatcher eventWatcher = new FindPwdResetEventWatcher(this);


    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_find_pwd_5, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Expects arguments with these keys; Bundle.getString returns null for any missing key.
        userName = getArguments().getString("find_pwd_user");
        maskedMobile = getArguments().getString("find_pwd_mobileMask");
        phoneNumber = getArguments().getString("find_pwd_phone_number");

        EditText pwdEdit = (EditText) findView(R.id.pwd_edt);
        // The click listener keeps the EditText itself, while the editor action listener looks the
        // button up again by id on each action.
        findView(R.id.next_btn).setOnClickListener(new FindPwdResetClickListener(this, pwdEdit));
        pwdEdit.setOnEditorActionListener(new FindPwdResetEditorActionListener(this));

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
    }

    void onAuthEvent(AuthEvent.AuthBaseEvent authBaseEvent) {
        if (authBaseEvent instanceof AuthEvent.SmsModPwdEvent) {
            AuthEvent.SmsModPwdEvent smsModPwdEvent = (AuthEvent.SmsModPwdEvent) authBaseEvent;

            // On success the dialog's positive button runs FindPwdSuccessClickListener.
            if (smsModPwdEvent.uiAction == 0) {
                new com.mylhyl.circledialog.CircleDialog.Builder(getActivity())
                        .setPositive("去登录", new FindPwdSuccessClickListener(this))
                        .setText("设置成功，请登录")
                        .show();

                // Success and failure are counted under the same Status/FindPassword key and told
                // apart by the label.
                StatisticsHelper.getInstance().reportTimesWithLabel("Status/FindPassword", "成功");

            } else {
                ToastUtil.show(smsModPwdEvent.description);
                StatisticsHelper.getInstance().reportTimesWithLabel("Status/FindPassword", "失败" + smsModPwdEvent.errCode);
            }

        } else if (authBaseEvent instanceof AuthEvent.TimeoutEvent) {
            AuthEvent.TimeoutEvent timeoutEvent = (AuthEvent.TimeoutEvent) authBaseEvent;
        }
    }

}
