// Stand-in for Baidu's location SDK (native code, not served): see LocationClient.
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
