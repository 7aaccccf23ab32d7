/*
 * Declares the success and failure callbacks, each receiving the request's number and parameter
 * map along with the body or the error.
 */
package com.quarolix.o2o.home.volley;

import java.util.Map;

/** 请求结果回调，带回请求编号与请求参数 */
public class Response {

	public interface Listener<T> {
		void onResponse(int responseId, Map<String, String> requestMap, T response);
	}

	public interface ErrorListener {
		void onErrorResponse(int responseId, Map<String, String> requestMap, VolleyError error);
	}
}
