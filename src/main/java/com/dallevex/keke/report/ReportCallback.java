/*
 * Observer for the report request that only logs. Failures log the exception message and successes
 * log the response code and message, both under AppReportHelper's tag.
 */
package com.dallevex.keke.report;

import com.duowan.ark.util.Logger;

import tv.master.common.base.BaseException;
import tv.master.common.base.BaseObserver;
import tv.master.common.net.model.AppReportBean;
import tv.master.common.net.model.HttpResult;

final class ReportCallback extends BaseObserver<HttpResult<AppReportBean>> {
    @Override
    protected void onFailure(BaseException e) {
        // Prefixing with "" makes a null message log as "null".
        Logger.info(AppReportHelper.TAG, "" + e.getMessage());
    }

    @Override
    protected void onSuccess(HttpResult<AppReportBean> httpResult) {
        Logger.info(AppReportHelper.TAG, httpResult.code + "  " + httpResult.message);
    }
}
