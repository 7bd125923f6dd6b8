/*
 * Screen contract that the wallet presenter and its callbacks drive to show user info, pay order
 * data, pay status, balance text and recharge options.
 */
package com.dallevex.keke.module.wallet;

import com.dallevex.MaiMai.UserInfo;

import java.util.List;

import tv.master.common.net.model.RechargeInfo;

public interface WalletView {
    void showUserInfo(UserInfo userInfo, String data);
    void showPayUrl(String url);
    void showPayStatus(int code);
    void showBalance(String value);
    void showRechargeList(List<RechargeInfo> list);
}
