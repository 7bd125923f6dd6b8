/*
 * Second step of password recovery, used when the account is not itself the login mobile. It shows
 * the masked bound phone from its arguments and asks for the full number.
 * FindPwdPhoneNextClickListener checks the input with isValidPhone and calls
 * LoginProxy.findPwd_sendSms. A successful SendSmsEvent in onAuthEvent then opens FindPwdFragment
 * with the user, the mask and the typed number. The tips link opens the error URL, or a failure
 * page when there is none.
 */
package tv.master.user.pwd;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selsavik.LoginProxy;
import com.dallevex.keke.report.StatisticsHelper;
import com.yy.udbauth.AuthEvent;
import com.yy.udbloginsdk.EventWatcher;

import java.util.regex.Pattern;

import tv.master.common.base.BaseFragment;
import tv.master.common.utils.ToastUtil;
import tv.master.user.R;

/**
 * 输入绑定手机号的时候
 */
public class FindPwdPhoneFragment extends BaseFragment {

    EditText phoneEdit;
    /**
     * Both default to empty but are overwritten from the arguments in onViewCreated, where a
     * missing key yields null.
     */
    String userName = "";
    String maskedPhone = "";
    private EventWatcher eventWatcher = new FindPwdPhoneEventWatcher(this);


    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_find_pwd_2, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments() must have been set by the caller; FindPwdInputFragment supplies these
        // keys.
        userName = getArguments().getString("find_pwd_user");
        maskedPhone = getArguments().getString("find_pwd_mobileMask");
        String errUrl = getArguments().getString("find_ped_err_url");

        TextView maskedPhoneView = (TextView) findView(R.id.phone_num_mask);
        phoneEdit = (EditText) findView(R.id.edit_phone_number);
        // 输入完成
        Button nextButton = (Button) findView(R.id.btn_next);

        // 提示
        ((TextView) findView(R.id.tv_tips)).setOnClickListener(new FindPwdTipsClickListener(this, errUrl));
        nextButton.setOnClickListener(new FindPwdPhoneNextClickListener(this));
        phoneEdit.setOnEditorActionListener(new FindPwdPhoneEditorActionListener(this, nextButton));

        // The mask is shown exactly as received.
        maskedPhoneView.setText(maskedPhone);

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
        if (authBaseEvent instanceof AuthEvent.SendSmsEvent) {
            AuthEvent.SendSmsEvent smsEvent = (AuthEvent.SendSmsEvent) authBaseEvent;
            // uiAction 0 means the SMS request was accepted for this user and number; only then is
            // the next step opened.
            if (smsEvent.uiAction == 0) {
                Bundle bundle = new Bundle();
                bundle.putString("find_pwd_user", userName);
                bundle.putString("find_pwd_mobileMask", maskedPhone);
                // Reads the field at reply time, so any edit made while the request was in flight
                // is what gets passed on.
                bundle.putString("find_pwd_phone_number", phoneEdit.getText().toString());
                addFragmentWithArgs(new FindPwdFragment(), bundle);

            } else {
                // Any failure is shown as a wrong bound phone, whatever the server reported; the
                // error code is still sent to statistics.
                ToastUtil.show("请输入正确的密保手机号码");
                StatisticsHelper.getInstance().reportTimesWithLabel("Status/FindPassword", "失败" + smsEvent.errCode);
            }


        } else if (authBaseEvent instanceof AuthEvent.TimeoutEvent) {
            AuthEvent.TimeoutEvent timeoutEvent = (AuthEvent.TimeoutEvent) authBaseEvent;
        }
    }

    /**
     * matches() requires the whole string to fit the pattern: 11 digits starting with 1. For
     * example, 13800000000 passes, while 1380000000 (10 digits) and 23800000000 fail.
     */
    public static boolean isValidPhone(String phone) {
        Pattern pattern = Pattern.compile("1[0-9]{10}");
        return pattern.matcher(phone).matches();
    }


}
