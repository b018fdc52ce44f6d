package com.melsatro.yugai.pxwk;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 回调接收微博client返回结果页面
 */

public class WBShareActivity extends WBShareCallBackActivity {
}
