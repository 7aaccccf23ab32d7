package com.quarolix.o2o.home;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The device's location and geocoder in tests: every Geocoder answers with the addresses a test sets. */
@Implements(Geocoder.class)
public class DeviceGeocoder {

	/**
	 * Shared by every Geocoder instance. The resetter empties it between tests.
	 */
	public static List<Address> results = new ArrayList<Address>();
	/** The latitude and longitude of the last point looked up. */
	public static double[] asked;

	@Implementation
	protected static boolean isPresent() {
		return true;
	}

	@Implementation
	protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
		asked = new double[] {latitude, longitude};
		// Gives the same list whatever the point or maxResults.
		return results;
	}

	/** Puts the device at a last known fix from the provider, where the geocoder finds the address. */
	public static void placeDevice(String provider, double latitude, double longitude, Address address) {
		Location fix = new Location(provider);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		Shadows.shadowOf(manager).setLastKnownLocation(provider, fix);
		// A fixed-size list holding just this address.
		results = Arrays.asList(address);
	}

	@Resetter
	public static void reset() {
		results = new ArrayList<Address>();
	}
}
