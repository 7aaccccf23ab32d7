// Stand-in for Umeng push (an outside service): see PushAgent.
package com.umeng.message;

public interface IUmengRegisterCallback {

	void onRegistered(String registrationId);
}
