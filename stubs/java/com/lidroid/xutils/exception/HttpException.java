// Stand-in for xUtils 2's HttpException (the library is not served by any registry): the error
// that HttpUtils hands to RequestCallBack.onFailure: an HTTP error status or the failure that came
// before any status (e.g. an IOException).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }

    public HttpException(Throwable cause) {
        super(cause.getMessage() != null ? cause.getMessage() : cause.toString(), cause);
    }
}
