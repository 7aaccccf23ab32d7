// Stand-in for Baidu's location SDK (native code, not served). The device plays the SDK: start() takes the last known fix
// from Android's LocationManager (GPS, else network) and the address parts from android.location.Geocoder, and hands each
// listener a BDLocation on the main thread (61 GPS, 161 network, 62 no fix).
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public boolean isStarted() {
		return started;
	}

	public void start() {
		started = true;
		// Each start() here reads the device's last known fix once and posts one result, whereas
		// Baidu's client computes positions through its own service and, given a scan span, keeps
		// reporting at that interval until stopped.
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (started) {
					BDLocation location = locate();
					for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
						listener.onReceiveLocation(location);
					}
				}
			}
		});
	}

	public void stop() {
		started = false;
	}

	private BDLocation locate() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location fix = option.openGps ? manager.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
		int type = BDLocation.TypeGpsLocation;
		if (fix == null) {
			fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			type = BDLocation.TypeNetWorkLocation;
		}
		if (fix == null) {
			return new BDLocation(BDLocation.TypeCriteriaException);
		}
		BDLocation location = new BDLocation(type);
		location.latitude = fix.getLatitude();
		location.longitude = fix.getLongitude();
		location.radius = fix.getAccuracy();
		if (option.needAddress) {
			try {
				List<Address> addresses = new Geocoder(context).getFromLocation(location.latitude, location.longitude, 1);
				if (addresses != null && !addresses.isEmpty()) {
					Address address = addresses.get(0);
					location.country = address.getCountryName();
					location.province = address.getAdminArea();
					location.city = address.getLocality();
					location.district = address.getSubLocality();
					location.street = address.getThoroughfare();
					location.streetNumber = address.getSubThoroughfare();
				}
			} catch (IOException e) {
				// 无地址信息时只返回坐标
			}
		}
		return location;
	}
}
