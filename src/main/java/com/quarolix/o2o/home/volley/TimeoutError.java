/*
 * Marks a failure caused by a socket timeout, so handlers can tell it apart from other request
 * errors.
 */
package com.quarolix.o2o.home.volley;

/** 网络请求超时 */
public class TimeoutError extends VolleyError {

	public TimeoutError(Throwable cause) {
		super(cause);
	}
}
