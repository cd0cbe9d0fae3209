// Stand-in for Sohu Changyan's SubmitResp (the SDK is not served by any registry): the answer of
// CyanSdk.submitComment.
package com.sohu.cyan.android.sdk.http.response;

public class SubmitResp {

    /** The id of the new comment. */
    public long id;
}
