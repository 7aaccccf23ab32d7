// Stand-in for Umeng push (an outside service, not rebuilt): enabling registers nothing, so no callback comes.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

	private static final PushAgent instance = new PushAgent();

	public static PushAgent getInstance(Context context) {
		return instance;
	}

	public void enable(IUmengRegisterCallback callback) {
	}
}
