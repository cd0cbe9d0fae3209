// Stand-in for xUtils 2's RequestCallBack (the library is not served by any registry): the
// outcome of an HttpUtils request, always called on the main thread.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    /** error is the failure; msg its message (the HTTP status line or the I/O error). */
    public abstract void onFailure(HttpException error, String msg);
}
