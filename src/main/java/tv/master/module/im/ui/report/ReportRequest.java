/*
 * Accusation request for the report screen. Both outcomes dismiss the progress from submitReport.
 * Success toasts and closes with finish(true); failure toasts and keeps the screen open with
 * selections and text intact for another submit. In onError the progress is dismissed before the
 * base handler runs, the reverse of onResponse.
 */
package tv.master.module.im.ui.report;

import com.android.volley.VolleyError;
import com.dallevex.MaiMai.AccuseReq;
import com.dallevex.MaiMai.ChangeRoomTypeRsp;

import tv.master.common.utils.ToastUtil;
import tv.master.maimai.MaiMaiApi;
import tv.master.module.im.R;

class ReportRequest extends MaiMaiApi.AccuseRequest {
    final IMReportActivity activity;

    ReportRequest(IMReportActivity activity, AccuseReq req) {
        super(req);
        this.activity = activity;
    }

    @Override
    public void onResponse(int serial, ChangeRoomTypeRsp response, boolean success) {
        super.onResponse(serial, response, success);

        activity.dismissPregress();

        if (isSuccess(serial)) {
            ToastUtil.show(activity.getString(R.string.report_success));
            activity.finish(true);
        } else {
            ToastUtil.show(activity.getString(R.string.report_failed));
        }
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissPregress();
        super.onError(error);
        ToastUtil.show(activity.getString(R.string.report_failed));
    }
}
