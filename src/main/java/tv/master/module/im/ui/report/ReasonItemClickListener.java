/*
 * Toggles the tapped reason's blocked flag, which marks it for getSelectedReasons, then redraws
 * the list and recomputes the submit button. Taps while adapter is null are ignored.
 */
package tv.master.module.im.ui.report;

import android.view.View;
import android.widget.AdapterView;

import tv.master.module.im.model.ReportCategory;

class ReasonItemClickListener implements AdapterView.OnItemClickListener {
    final IMReportActivity activity;

    ReasonItemClickListener(IMReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.adapter != null) {
            ReportCategory category = (ReportCategory) activity.adapter.getItem(position);
            if(category.isBlocked()){
                category.setBlocked(false);//反选
            }else{
                category.setBlocked(true);
            }
            activity.adapter.notifyDataSetChanged();
            activity.updateSubmitEnabled();
        }
    }
}
