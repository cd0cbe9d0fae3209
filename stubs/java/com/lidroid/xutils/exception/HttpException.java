// Stand-in for xUtils 2's HttpException (the library is not served by any registry): the error
// that HttpUtils hands to RequestCallBack.onFailure, with the HTTP status code (0 when the request
// failed before a status arrived, e.g. an IOException).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    private final int exceptionCode;

    public HttpException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(Throwable cause) {
        super(cause.getMessage() != null ? cause.getMessage() : cause.toString(), cause);
        this.exceptionCode = 0;
    }

    /** The HTTP status code, or 0 when no response arrived. */
    public int getExceptionCode() {
        return exceptionCode;
    }
}
