/*
 * Declares no members; all behavior comes from WXCallbackActivity.
 */
package com.melsatro.yugai.pxwk.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
