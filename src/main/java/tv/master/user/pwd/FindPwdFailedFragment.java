/*
 * Fallback screen for accounts whose password cannot be recovered on the phone. It shows a fixed
 * message with one range of it colored and underlined.
 */
package tv.master.user.pwd;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tv.master.common.base.BaseFragment;
import tv.master.user.R;

public class FindPwdFailedFragment extends BaseFragment {

    @Override
    public void onResume() {
        super.onResume();
        setTitle("找回密码");
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_find_pwd_failed, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView editTextView = (TextView) findView(R.id.edit_text);
        String text = "您的账号暂时无法在手机上找回密码，您可用在电脑端浏览器打开YY安全中心（aq.yy.com）进行改密。";
        SpannableString spannable = new SpannableString(text);
        // The offsets 36 to 45 (end exclusive) are hard-coded against the message above, so they
        // must be recomputed whenever its wording changes.
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#4598ff")), 36, 45, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new UnderlineSpan(), 36, 45, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        editTextView.setText(spannable);
    }
}
