/*
 * Opens the income page in the app browser for the logged-in user. The click builds a map of
 * avatar, nickname and user id and signs it with RequestHelper. It serializes the result to JSON,
 * Base64-encodes it and stores it on the activity, then URL-encodes it into the data query
 * parameter.
 */
package com.dallevex.keke.module.wallet;

import android.net.Uri;
import android.util.Base64;
import android.view.View;

import com.duowan.ark.util.Logger;
import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.activity.ActivityNavigator;
import com.dallevex.keke.report.StatisticsHelper;
import com.dallevex.keke.session.SessionCache;

import java.util.HashMap;
import java.util.Map;

import tv.master.common.net.RequestHelper;
import tv.master.common.utils.JsonUtil;

class IncomeClickListener implements View.OnClickListener {

    final WalletActivity activity;

    IncomeClickListener(WalletActivity walletActivity) {
        this.activity = walletActivity;
    }

    @Override
    public void onClick(View view) {
        StatisticsHelper.getInstance().reportTimes("Click/MyTab/MyWallet/Income");
        Map hashMap = new HashMap();
        hashMap.put("sLogo", SessionCache.userInfoCache.get().sAvatar);
        hashMap.put("sNick", SessionCache.userInfoCache.get().sNick);
        hashMap.put("userId", Long.valueOf(LoginHelper.getLoginUid()));
        // NO_WRAP keeps the Base64 text on one line. Uri.encode below then escapes characters such
        // as +, / and = so the value survives as a query parameter.
        this.activity.incomeData = Base64.encodeToString(JsonUtil.toJson(RequestHelper.buildSignedRequest(hashMap)).getBytes(), Base64.NO_WRAP);
        String str = WalletActivity.INCOME_URL + "?data=" + Uri.encode(this.activity.incomeData);
        Logger.info("WalletActivity", str);
        ActivityNavigator.openBrowser(this.activity, "", str, null);
    }
}
