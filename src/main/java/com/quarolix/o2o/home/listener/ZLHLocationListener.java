/*
 * Callback contract for one location fix: onSuccess carries coordinates, accuracy radius and
 * address parts, onFailed a description.
 */
package com.quarolix.o2o.home.listener;

public interface ZLHLocationListener{
	
	
	public void onSuccess(int locType, double latitude, double longitude, float radius, String country, String province, String city, String district, String street, String streetNumber);
	
	public void onFailed(String desc);
	
}
