// Stand-in for Sohu Changyan's CyanRequestListener (the SDK is not served by any registry): the
// outcome of a CyanSdk request, told on the main thread.
package com.sohu.cyan.android.sdk.http;

import com.sohu.cyan.android.sdk.exception.CyanException;

public interface CyanRequestListener<T> {

    void onRequestSucceeded(T response);

    void onRequestFailed(CyanException e);
}
