// Stand-in for Sohu Changyan's CyanSdk (the comment service and its SDK are not served by any
// registry). It keeps the topics and the comments submitted through it in memory, for the life of
// the process. A topic is known by its source id (the app's article id) or, when that is empty,
// by its url; loadTopic makes it on first use and gives it an id (1, 2, ...). Answers come on the
// main thread.
package com.sohu.cyan.android.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.SubmitResp;
import com.sohu.cyan.android.sdk.http.response.TopicCommentsResp;
import com.sohu.cyan.android.sdk.http.response.TopicCountResp;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CyanSdk {

    private static CyanSdk instance;

    /** Topic ids by key ("source:" + source id, or "url:" + url). */
    private final Map<String, Long> topicIds = new HashMap<>();
    /** The comment texts of each topic, by topic id. */
    private final Map<Long, List<String>> comments = new HashMap<>();
    private long lastCommentId;

    private CyanSdk() {
    }

    public static synchronized CyanSdk getInstance(Context context) {
        if (instance == null) {
            instance = new CyanSdk();
        }
        return instance;
    }

    /** Finds the topic of topicSourceId (or, when that is empty, topicUrl), making it if it is new. */
    public void loadTopic(String topicSourceId, String topicUrl, CyanRequestListener<TopicLoadResp> listener) {
        String key = keyOf(topicSourceId, topicUrl);
        if (key == null) {
            fail(listener, "no topic source id or url");
            return;
        }
        TopicLoadResp response = new TopicLoadResp();
        synchronized (this) {
            Long topicId = topicIds.get(key);
            if (topicId == null) {
                topicId = (long) topicIds.size() + 1;
                topicIds.put(key, topicId);
                comments.put(topicId, new ArrayList<>());
            }
            response.topic_id = topicId;
            response.cmt_sum = comments.get(topicId).size();
        }
        succeed(listener, response);
    }

    /** Adds a comment to a topic that loadTopic gave. Fails for an unknown topic or empty content. */
    public void submitComment(long topicId, String content, CyanRequestListener<SubmitResp> listener) {
        if (TextUtils.isEmpty(content)) {
            fail(listener, "empty comment");
            return;
        }
        SubmitResp response = new SubmitResp();
        synchronized (this) {
            List<String> topicComments = comments.get(topicId);
            if (topicComments == null) {
                fail(listener, "no topic " + topicId);
                return;
            }
            topicComments.add(content);
            response.id = ++lastCommentId;
        }
        succeed(listener, response);
    }

    /**
     * Counts the comments of the topic topicId or, when topicId is 0, of the topic of topicSourceId
     * (or topicUrl). A topic that was never loaded has no comments.
     */
    public void getCommentCount(String topicSourceId, String topicUrl, long topicId,
                                CyanRequestListener<TopicCountResp> listener) {
        TopicCountResp response = new TopicCountResp();
        synchronized (this) {
            if (topicId == 0) {
                String key = keyOf(topicSourceId, topicUrl);
                if (key == null) {
                    fail(listener, "no topic source id or url");
                    return;
                }
                Long id = topicIds.get(key);
                response.count = id == null ? 0 : comments.get(id).size();
            } else {
                List<String> topicComments = comments.get(topicId);
                if (topicComments == null) {
                    fail(listener, "no topic " + topicId);
                    return;
                }
                response.count = topicComments.size();
            }
        }
        succeed(listener, response);
    }

    /** The comments of a topic that loadTopic gave, newest first. Fails for an unknown topic. */
    public void getTopicComments(long topicId, CyanRequestListener<TopicCommentsResp> listener) {
        TopicCommentsResp response = new TopicCommentsResp();
        synchronized (this) {
            List<String> topicComments = comments.get(topicId);
            if (topicComments == null) {
                fail(listener, "no topic " + topicId);
                return;
            }
            response.comments = new ArrayList<>(topicComments);
        }
        Collections.reverse(response.comments);
        succeed(listener, response);
    }

    private static String keyOf(String topicSourceId, String topicUrl) {
        if (!TextUtils.isEmpty(topicSourceId)) {
            return "source:" + topicSourceId;
        }
        if (!TextUtils.isEmpty(topicUrl)) {
            return "url:" + topicUrl;
        }
        return null;
    }

    private static <T> void succeed(CyanRequestListener<T> listener, T response) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onRequestSucceeded(response));
    }

    private static void fail(CyanRequestListener<?> listener, String message) {
        CyanException error = new CyanException(message);
        new Handler(Looper.getMainLooper()).post(() -> listener.onRequestFailed(error));
    }
}
