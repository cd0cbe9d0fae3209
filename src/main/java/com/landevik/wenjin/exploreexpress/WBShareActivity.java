/*
 * An empty subclass of the Umeng Weibo share callback activity.
 */
package com.landevik.wenjin.exploreexpress;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
