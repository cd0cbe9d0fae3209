// Stand-in for Umeng's WBShareCallBackActivity (the Umeng SDK is not served by any registry): the
// screen Weibo returns to after a share. No Weibo client calls back here, so it does nothing.
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
