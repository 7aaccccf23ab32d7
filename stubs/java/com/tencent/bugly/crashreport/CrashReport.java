// Stand-in for Tencent Bugly (a crash-upload service with native code, not rebuilt): reports nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

	public static void initCrashReport(Context context, String appId, boolean isDebug) {
	}
}
