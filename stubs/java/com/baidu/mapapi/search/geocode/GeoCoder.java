// Stand-in for Baidu's search SDK (an outside service, not served): the device's android.location.Geocoder answers a
// point's address on the main thread, with the error set when it finds nothing (or cannot be reached).
package com.baidu.mapapi.search.geocode;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.IOException;
import java.util.List;

public class GeoCoder {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	/**
	 * Always returns true here, since the lookup only runs later; a failed lookup shows up in the
	 * result's error instead.
	 */
	public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetReverseGeoCodeResult(lookUp(option));
				}
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}

	private static ReverseGeoCodeResult lookUp(ReverseGeoCodeOption option) {
		ReverseGeoCodeResult result = new ReverseGeoCodeResult();
		try {
			List<Address> found = new Geocoder(SDKInitializer.getContext())
					.getFromLocation(option.location.latitude, option.location.longitude, 1);
			if (found == null || found.isEmpty()) {
				result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
			} else {
				result.address = text(found.get(0));
			}
		} catch (IOException e) {
			result.error = SearchResult.ERRORNO.NETWORK_ERROR;
		}
		return result;
	}

	/**
	 * Baidu's result carries its service's formatted address. Here it is the first address line,
	 * or else the available parts joined with no separator.
	 */
	private static String text(Address address) {
		if (address.getMaxAddressLineIndex() >= 0) {
			return address.getAddressLine(0);
		}
		StringBuilder text = new StringBuilder();
		for (String part : new String[] {address.getAdminArea(), address.getLocality(), address.getSubLocality(),
				address.getThoroughfare(), address.getSubThoroughfare()}) {
			if (part != null) {
				text.append(part);
			}
		}
		return text.toString();
	}
}
