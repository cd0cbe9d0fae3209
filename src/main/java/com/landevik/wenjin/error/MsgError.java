/*
 * A VolleyError that carries a plain message string; getMessage returns it unchanged.
 */
package com.landevik.wenjin.error;

import com.android.volley.VolleyError;

public class MsgError extends VolleyError {

	public MsgError(String exceptionMessage) {
		super(exceptionMessage);
	}

	@Override
	public String getMessage() {
		return super.getMessage();
	}
}
