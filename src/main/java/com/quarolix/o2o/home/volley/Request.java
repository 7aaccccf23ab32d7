/*
 * Holds one HTTP call's settings and callbacks and runs it over HttpURLConnection. A queue calls
 * perform on a worker thread and then deliverResponse or deliverError, which hand back the same
 * responseId and requestMap given to the constructor so one listener can tell its requests apart.
 * A POST sends a URL-encoded form, or a multipart body built in memory when a file list is given.
 * cancel only sets a flag that the caller checks before delivery.
 */
package com.quarolix.o2o.home.volley;

import com.quarolix.o2o.home.model.UploadFile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/** 一次HTTP请求：GET、表单POST或文件上传，结果以UTF-8字符串返回 */
public class Request {

	/**
	 * Any method value other than POST sends no body, so the request goes out as a GET.
	 */
	public static final int POST = 1;
	private static final int TIMEOUT_MS = 15000;
	/**
	 * Written before each multipart part and, with a trailing "--", after the last one.
	 */
	private static final String BOUNDARY = "----ZLHFormBoundary";

	private final int method;
	private final String url;
	private final Map<String, String> params;
	private final List<UploadFile> files;
	private final Object tag;
	/**
	 * Passed back unchanged to both listeners along with requestMap.
	 */
	private final int responseId;
	private final Map<String, String> requestMap;
	private final Response.Listener<String> listener;
	private final Response.ErrorListener errorListener;
	/**
	 * Volatile so a cancel made on one thread is seen by the thread that checks the flag before
	 * delivery.
	 */
	private volatile boolean canceled;

	public Request(int method, String url, Map<String, String> params, List<UploadFile> files, Object tag, int responseId,
			Map<String, String> requestMap, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		this.method = method;
		this.url = url;
		this.params = params;
		this.files = files;
		this.tag = tag;
		this.responseId = responseId;
		this.requestMap = requestMap;
		this.listener = listener;
		this.errorListener = errorListener;
	}

	public Object getTag() {
		return tag;
	}

	public void cancel() {
		canceled = true;
	}

	public boolean isCanceled() {
		return canceled;
	}

	void deliverResponse(String response) {
		listener.onResponse(responseId, requestMap, response);
	}

	void deliverError(VolleyError error) {
		errorListener.onErrorResponse(responseId, requestMap, error);
	}

	/** 在工作线程中执行请求 */
	String perform() throws VolleyError {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			try {
				if (method == POST) {
					byte[] body;
					// Any non-null file list, even an empty one, selects multipart; an empty list
					// gives a body holding only the closing boundary.
					if (files != null) {
						connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
						body = multipartBody();
					} else {
						connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
						body = formBody();
					}
					// setDoOutput must be set before getOutputStream, and HttpURLConnection then
					// sends the request as POST.
					connection.setDoOutput(true);
					OutputStream out = connection.getOutputStream();
					out.write(body);
					out.close();
				}
				int code = connection.getResponseCode();
				// Any status of 300 or more becomes a VolleyError whose message is the code, e.g.
				// "HTTP 404", and the response body is not read.
				if (code >= 300) {
					throw new VolleyError("HTTP " + code);
				}
				// The body is decoded as UTF-8 whatever charset the server declares.
				return new String(readAll(connection.getInputStream()), "UTF-8");
			} finally {
				// Runs whether the body was read or an error thrown, so the connection is always
				// released.
				connection.disconnect();
			}
		} catch (SocketTimeoutException e) {
			// This catch sits before the IOException one because SocketTimeoutException is its
			// subclass; it lets callers tell timeouts from other failures.
			throw new TimeoutError(e);
		} catch (IOException e) {
			throw new VolleyError(e);
		}
	}

	private byte[] formBody() throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				// The ampersand goes before every pair except the first, so none trails the body.
				if (sb.length() > 0) {
					sb.append('&');
				}
				// Keys and values are percent-encoded as UTF-8 with spaces as '+', and a null
				// value becomes empty: {a="x y", b=null} gives "a=x+y&b=" in the map's iteration
				// order.
				sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
			}
		}
		return sb.toString().getBytes("UTF-8");
	}

	private byte[] multipartBody() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (UploadFile part : files) {
			// Each part opens with "--" plus the boundary and a form-data header naming the field.
			StringBuilder head = new StringBuilder("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + part.getName() + "\"");
			File file = part.getFile();
			if (file != null) {
				// A file part adds its file name and a generic binary content type; a value part
				// has neither.
				head.append("; filename=\"").append(file.getName()).append("\"\r\nContent-Type: application/octet-stream");
			}
			out.write(head.append("\r\n\r\n").toString().getBytes("UTF-8"));
			// A file is read whole into memory; a part without a file sends getValue as UTF-8
			// text.
			out.write(file != null ? readAll(new FileInputStream(file)) : part.getValue().getBytes("UTF-8"));
			out.write("\r\n".getBytes("UTF-8"));
		}
		// The closing boundary ends in "--" to mark that no part follows.
		out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
		return out.toByteArray();
	}

	/**
	 * Reads a stream to its end and closes it even when reading fails.
	 */
	private static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
