// Stand-in for Sohu Changyan's TopicCommentsResp (the SDK is not served by any registry): the
// answer of CyanSdk.getTopicComments.
package com.sohu.cyan.android.sdk.http.response;

import java.util.List;

public class TopicCommentsResp {

    /** The comment texts of the topic, newest first. */
    public List<String> comments;
}
