/*
 * Starts and stops location requests; three constants tag a fix as network, GPS or other.
 */
package com.quarolix.o2o.home.model;

public interface Location {
	
	static final int LOCATION_TYPE_NETWORK = 100;
	
	static final int LOCATION_TYPE_GPS = 101;
	
	static final int LOCATION_TYPE_OTHER = 102;
	
	public void startLocation();
	
	public void stopLocation();
	
}
