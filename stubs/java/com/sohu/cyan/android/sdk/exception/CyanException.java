// Stand-in for Sohu Changyan's CyanException (the SDK is not served by any registry): why a
// CyanSdk request failed.
package com.sohu.cyan.android.sdk.exception;

public class CyanException extends Exception {

    public CyanException(String message) {
        super(message);
    }
}
