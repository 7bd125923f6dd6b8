/*
 * Report screen for one user: the user ticks reasons, may type text and submits an accusation, and
 * can also toggle a blacklist switch backed by server requests. onCreate runs readExtras before
 * initViews, which reads type and blacklisted. Reason taps reach updateSubmitEnabled, and submit
 * reaches submitReport and ReportRequest. Turning the switch on asks for confirmation before
 * AddBlacklistRequest; turning it off goes straight to removeFromBlacklist.
 */
package tv.master.module.im.ui.report;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dallevex.MaiMai.AccuseReq;
import com.dallevex.MaiMai.EditRelaListReq;
import com.dallevex.keke.session.UserIdBuilder;
import com.dallevex.keke.ui.DialogConstants;

import java.util.ArrayList;
import java.util.List;

import tv.master.common.base.BaseActivity;
import tv.master.common.ui.widget.CommonItemView;
import tv.master.common.ui.widget.CustomListView;
import tv.master.common.ui.widget.HeadView;
import tv.master.module.im.R;
import tv.master.module.im.adapter.ReportReasonAdapter;
import tv.master.module.im.model.ReportCategory;
import tv.master.module.im.utils.KeyboardHelper;

public class IMReportActivity extends BaseActivity {
    private Context context;
    private Button submitButton;
    private EditText reasonEdit;
    CommonItemView blackItem;
    private CustomListView listView;
    private HeadView titleView8;
    private int type;
    long targetId;
    private boolean blacklisted;
    String identify;

    TextView countView;

    private List<ReportCategory> reasons;

    ReportReasonAdapter adapter;
    /**
     * AddBlacklistClickListener and removeFromBlacklist append targetId here only when it is
     * absent, so repeated toggles do not duplicate it.
     */
    ArrayList<Long> selectedIds = new ArrayList<Long>();

    /**
     * @param type       举报类型
     * @param identify   对方 ID
     * @param isBlacked 是否已拉黑
     */
    public static void start(Context context, int type, String identify, boolean isBlacked) {
        Intent i = new Intent(context, IMReportActivity.class);
        i.putExtra("type", type);
        i.putExtra("identify", identify);
        i.putExtra("isBlack", isBlacked);
        // context must be an Activity: the next line casts it to set the slide transition, and any
        // other Context throws ClassCastException after the screen has started.
        context.startActivity(i);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_im_report);
        KeyboardHelper.attach(this);
        readExtras();
        initViews();
    }

    private void initViews() {
        titleView8 = (HeadView) findViewById(R.id.report_head);
        listView = (CustomListView) findViewById(R.id.report_lv);
        submitButton = (Button) findViewById(R.id.report_btn);
        reasonEdit = (EditText) findViewById(R.id.report_ed);
        countView = (TextView) findViewById(R.id.report_count);

        blackItem = (CommonItemView) findViewById(R.id.report_black);

        reasonEdit.addTextChangedListener(new ReasonTextWatcher(this));

        // Types 3 and 2 pick the title; any other value, including the default 0, sets no title
        // here.
        if (type == 3) {
            titleView8.setTitleText(getString(R.string.report_im));
        } else if (type == 2) {
            titleView8.setTitleText(getString(R.string.report_user));
        }

        if (blacklisted) {
            blackItem.setSwitch(true);
        } else {
            blackItem.setSwitch(false);
        }
        blackItem.setSwitchListener(new BlacklistSwitchListener(this));
        reasons = ReportCategory.getDefaultCategories();

        adapter = new ReportReasonAdapter(context, reasons, R.layout.item_report);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ReasonItemClickListener(this));
        submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    private void readExtras() {
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", 0);
            identify = getIntent().getStringExtra("identify");
            blacklisted = getIntent().getBooleanExtra("isBlack", false);
            // identify must be a decimal number: Long.parseLong throws NumberFormatException for
            // null or non-numeric text, so a missing identify extra fails onCreate.
            targetId = Long.parseLong(identify);
        }
    }

    /**
     * Enables submit exactly when at least one reason is marked: each unmarked item sets it false
     * until a marked one sets it true and ends the loop. With [no, yes, no] the button goes false,
     * then true, then the loop breaks. An empty list leaves the button unchanged.
     */
    final void updateSubmitEnabled() {
        for (ReportCategory category : reasons) {
            if (category.isBlocked()) {
                submitButton.setEnabled(true);
                break;
            }
            submitButton.setEnabled(false);
        }
    }

    /**
     * Joins the names of the marked reasons in list order with no separator; the result is empty
     * when none is marked.
     */
    private String getSelectedReasons() {
        StringBuilder sb = new StringBuilder();
        for (ReportCategory category : reasons) {
            if (category.isBlocked()) {
                sb.append(category.getName());
            }
        }
        return sb.toString();
    }

    final void submitReport() {
        showPregress();
        // Sends the current user, targetId, the screen's type, the joined reasons and the typed
        // text; ReportRequest dismisses the progress shown above.
        new ReportRequest(this, new AccuseReq(UserIdBuilder.buildUserId(), targetId, type, getSelectedReasons(), reasonEdit.getText().toString())).execute();
    }

    final void showBlacklistDialog() {
        // The negative button resets the switch without sending a request; the positive button
        // adds the target through AddBlacklistClickListener.
        DialogConstants.createDialog(this).setText(getString(R.string.black_info))
                .setNegative(getString(R.string.cancel), new CancelBlacklistListener(this))
                .setPositive("拉黑", new AddBlacklistClickListener(this))
                .show();
    }

    /**
     * selectedIds is passed as the fourth argument here and as the third when adding.
     */
    final void removeFromBlacklist() {
        // RemoveBlacklistRequest dismisses this progress on every outcome.
        showPregress();
        // The target may have been blocked before this screen opened, so the request always names it.
        if (!selectedIds.contains(targetId)) {
            selectedIds.add(targetId);
        }

        new RemoveBlacklistRequest(this, new EditRelaListReq(UserIdBuilder.buildUserId(), 1, null, selectedIds)).execute();
    }
}
