// Stand-in for Sohu Changyan's TopicCountResp (the SDK is not served by any registry): the answer
// of CyanSdk.getCommentCount.
package com.sohu.cyan.android.sdk.http.response;

public class TopicCountResp {

    /** How many comments the topic has. */
    public int count;
}
