/*
 * Empty subclass that runs the inherited WeChat callback handling under this package's wxapi
 * activity.
 */
package com.dallevex.keke.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
