// Stand-in for Umeng push (an outside service, not rebuilt): the device is never registered.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

	public static String getRegistrationId(Context context) {
		return "";
	}
}
