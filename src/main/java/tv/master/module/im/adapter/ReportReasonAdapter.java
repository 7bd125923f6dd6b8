/*
 * Binds report categories into checked rows: each row's CheckedTextView shows the category name
 * and is checked exactly when isBlocked returns true.
 */
package tv.master.module.im.adapter;

import android.content.Context;
import android.widget.CheckedTextView;

import java.util.ArrayList;
import java.util.List;

import tv.master.module.im.R;
import tv.master.module.im.model.ReportCategory;

public class ReportReasonAdapter extends BaseListAdapter<ReportCategory> {

    List<ReportCategory> reasons = new ArrayList<>();

    public ReportReasonAdapter(Context context, List<ReportCategory> items, int layoutId) {
        super(context, items, layoutId);
        // reasons and the base class's items refer to the same list passed in, so a change made
        // through either is seen by both.
        this.reasons = items;
    }

    @Override
    public void convert(ViewHolderHelper holder, ReportCategory reason, int position) {
        CheckedTextView textView = holder.findView(R.id.report_reason_tv);
        if (reason.isBlocked()) {
            textView.setChecked(true);
        } else {
            textView.setChecked(false);
        }
        textView.setText(reason.getName());
    }
}
