/*
 * Collects feedback text plus optional QQ and phone contacts and sends them through Ark.send as a
 * RecordModels.Item with the login uid. initViews wires FeedbackClickListener to the submit button
 * and FeedbackTextWatcher to the content field. submitFeedback then reads the fields, reports a
 * statistics event, and closes the page once the feedback is sent.
 */
package com.dallevex.keke.module.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.duowan.ark.Ark;
import com.duowan.ark.app.BaseApp;
import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.R;
import com.dallevex.keke.model.RecordModels;
import com.dallevex.keke.report.StatisticsHelper;

import tv.master.common.base.BaseActivity;
import tv.master.common.utils.ToastUtil;
import tv.master.module.im.utils.KeyboardHelper;

/**
 * 反馈Activity页面
 */
public class FeedbackActivity extends BaseActivity {
    TextView countText ;
    Button submitButton;
    private EditText contentEdit;
    private EditText phoneEdit;
    private EditText qqEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        KeyboardHelper.attach(this);
        initViews();
    }



    /**
     * Finds the fields and wires the listeners. It must run before submitFeedback reads the
     * edit fields.
     */
    private void initViews(){

        contentEdit = (EditText) findViewById(R.id.feedback_edit);
        phoneEdit = (EditText) findViewById(R.id.feedback_phone);
        qqEdit = (EditText) findViewById(R.id.feedback_qq);
        countText = (TextView) findViewById(R.id.feedback_count);
        submitButton = (Button) findViewById(R.id.feedback_btn);
        submitButton.setOnClickListener(new FeedbackClickListener(this));

        contentEdit.addTextChangedListener(new FeedbackTextWatcher(this));

    }


    final void submitFeedback(){

        // The click is reported even when the content is empty and nothing is sent.
        StatisticsHelper.getInstance().reportTimes("Click/MyTab/Feedback/Submit");

        String content = contentEdit.getText().toString();
        // Builds the contact line: QQ 123 and mobile 555 give QQ:123 mobile:555. Mobile alone
        // gives a leading space, and neither gives an empty string.
        StringBuilder sb = new StringBuilder();
        String qq = qqEdit.getText().toString();
        String mobile = phoneEdit.getText().toString();
        if (!TextUtils.isEmpty(qq)) {
            sb.append("QQ:" + qq);
        }
        if (!TextUtils.isEmpty(mobile)) {
            sb.append(" mobile:" + mobile);
        }


        // Empty content sends nothing, shows no toast and keeps the page open.
        if (!TextUtils.isEmpty(content)){
            Ark.send(new RecordModels.Item(LoginHelper.getLoginUid(), content, sb.toString()));
            ToastUtil.show(BaseApp.gContext.getString(R.string.feedback_success));
            finish();
        }
    }

}
