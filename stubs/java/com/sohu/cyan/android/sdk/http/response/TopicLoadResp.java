// Stand-in for Sohu Changyan's TopicLoadResp (the SDK is not served by any registry): the answer
// of CyanSdk.loadTopic.
package com.sohu.cyan.android.sdk.http.response;

public class TopicLoadResp {

    /** The id of the topic, to submit comments to. */
    public long topic_id;
    /** How many comments the topic has. */
    public int cmt_sum;
}
