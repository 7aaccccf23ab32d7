// Stand-in for Baidu's map SDK (native renderer, not served): keeps the application context for the search stand-ins.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	private static Context context;

	/**
	 * Checks no API key here, unlike the SDK.
	 */
	public static void initialize(Context context) {
		SDKInitializer.context = context;
	}

	public static Context getContext() {
		return context;
	}
}
