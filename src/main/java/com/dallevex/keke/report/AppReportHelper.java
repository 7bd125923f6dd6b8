/*
 * Sends an app-operation report to the server; ReportCallback only logs the response, and nothing
 * returns to the caller.
 */
package com.dallevex.keke.report;

import tv.master.common.net.ApiClient;
import tv.master.common.net.model.AppReportBean;

public class AppReportHelper {

    /**
     * ReportCallback also logs under this tag.
     */
    static String TAG = "AppReportUtil";

    public static void report(AppReportBean reportBean) {
        ApiClient client = new ApiClient();
        client.reportAppOper(reportBean)
                .subscribe(new ReportCallback());
    }
}
