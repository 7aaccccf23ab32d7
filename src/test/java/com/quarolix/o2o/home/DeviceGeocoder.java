package com.quarolix.o2o.home;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;

/** The device's geocoder in tests: every Geocoder answers with the addresses a test sets. */
@Implements(Geocoder.class)
public class DeviceGeocoder {

	public static List<Address> results = new ArrayList<Address>();

	@Implementation
	protected static boolean isPresent() {
		return true;
	}

	@Implementation
	protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
		return results;
	}

	@Resetter
	public static void reset() {
		results = new ArrayList<Address>();
	}
}
