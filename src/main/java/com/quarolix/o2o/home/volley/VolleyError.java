/*
 * Checked exception for a failed request, carrying either a message such as an HTTP status or the
 * underlying cause.
 */
package com.quarolix.o2o.home.volley;

/** 网络请求失败 */
public class VolleyError extends Exception {

	public VolleyError(String message) {
		super(message);
	}

	public VolleyError(Throwable cause) {
		super(cause);
	}
}
