// Stand-in for xUtils 2's ResponseInfo (the library is not served by any registry): the result of
// a successful HttpUtils request (the body text for send, the saved File for download).
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
