/*
 * Lets the user choose an address on a map and returns it to the caller. At startup LocationUtil
 * is asked for a location fix; onSuccess stores it, centres a marker there, resolves its address
 * and only then enables map taps. Each map tap or POI tap updates lat and lng, moves the marker
 * and rewrites the address label. The confirm button returns the label text after its colon,
 * together with lat and lng.
 */
package com.quarolix.o2o.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.quarolix.o2o.home.R;
import com.quarolix.o2o.home.listener.ZLHLocationListener;
import com.quarolix.o2o.home.util.LocationUtil;
import com.quarolix.o2o.home.util.LogUtil;

public class MapActivity extends BaseActivity implements ZLHLocationListener {
	private static final String TAG = "MapActivity";
	private MapActivity instance;
	
	@Bind(R.id.bmapView)
	MapView mMapView;
	@Bind(R.id.currAdsTV)
	TextView currAdsTV;
	@Bind(R.id.titleTV)
	TextView titleTV;
	@Bind(R.id.ico_right)
	TextView confirmTV;
	@Bind(R.id.ico_back)
	ImageView backIV;
	
	BaiduMap mBaiduMap;
	/**
	 * Hold the last chosen point: first the location fix, then any tapped point or POI; these are
	 * the values the confirm button returns.
	 */
	private double lat;
	private double lng;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so the views exist when the base class's
		// onCreate runs.
		instance=this;
		setContentView(R.layout.activity_map);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void initView() {
		super.initView();
		confirmTV.setText("确认");
		confirmTV.setVisibility(View.VISIBLE);
	};
	
	@Override
	protected void initData() {
		titleTV.setText("选择地址");
		LocationUtil.getInstance(this).startLocation();
	}
	
	
	@OnClick(R.id.ico_right)
	public void OnClickConfirmBtn(){
		String adsDesc=currAdsTV.getText().toString();
		// The label is a prefix, a colon, then the address, so everything after the first colon is
		// taken; 当前位置:X路1号 gives X路1号. A label without a colon, such as the failure text, makes
		// the button do nothing.
		int p=adsDesc.indexOf(":");
		if(p!=-1){
			adsDesc=adsDesc.substring(p+1);
			Intent i=new Intent();
			i.putExtra("ads", adsDesc);
			i.putExtra("lat", lat);
			i.putExtra("lng", lng);
			this.setResult(RESULT_OK, i);
			doFinish();
		}
	}

	@Override
	public void onSuccess(int locType, double lat, double lng, float radius,
			String country, String province, String city, String district,
			String street, String streetNO) {
		LogUtil.d("城市："+city);
		this.lat=lat;
		this.lng=lng;
		setCurrentAddress(new LatLng(lat, lng));
		// The map and its click listener are set up only here, so taps before the first fix have
		// no effect and mBaiduMap stays null until then.
		mBaiduMap = mMapView.getMap();
		mBaiduMap.setOnMapClickListener(listener);
		mBaiduMap.setMyLocationEnabled(true);
		setCurrentViewPoint(new LatLng(lat, lng));
		LocationUtil.getInstance(this).stopLocation();
	}
	
	BaiduMap.OnMapClickListener listener=new BaiduMap.OnMapClickListener() {
		@Override
		public void onMapClick(LatLng point) {
			lat=point.latitude;
			lng=point.longitude;
			setCurrentViewPoint(point);
			setCurrentAddress(point);
		}
		
		@Override
		public boolean onMapPoiClick(MapPoi poi) {
			lat=poi.getPosition().latitude;
			lng=poi.getPosition().longitude;
			setCurrentViewPoint(new LatLng(lat, lng));
			// A POI uses its own name as the address, with no reverse geocode lookup.
			setCurrentAddress(poi);
			return false;
		}
	};
	
	/**
	 * Uses the my-location layer as a movable pin: the location data is set to the chosen point,
	 * drawn with the ico_location marker in compass mode, and the map animates to centre on it.
	 */
	private void setCurrentViewPoint(LatLng point){
		MyLocationData locData = new MyLocationData.Builder()
				.direction(0).latitude(point.latitude).longitude(point.longitude).build();
		mBaiduMap.setMyLocationData(locData);
		BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
				.fromResource(R.drawable.ico_location);
		MyLocationConfiguration config=new MyLocationConfiguration(MyLocationConfiguration.LocationMode.COMPASS,true, mCurrentMarker);
		mBaiduMap.setMyLocationConfigeration(config);
		mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(point));
	}
	
	private void setCurrentAddress(LatLng point){
		// A new GeoCoder is created on each call and destroyed inside its own callback once a
		// result arrives.
		GeoCoder mSearch = GeoCoder.newInstance();
		OnGetGeoCoderResultListener geoListener=new OnGetGeoCoderResultListener() {
			@Override
			public void onGetGeoCodeResult(GeoCodeResult result) {
				if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
					mSearch.destroy();
				}
			}
			@Override
			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
				if (result == null
					|| result.error != SearchResult.ERRORNO.NO_ERROR) {
					currAdsTV.setText("地址解析失败");
					mSearch.destroy();
					return;
				}
				mSearch.destroy();
				// On success the label gets the fixed prefix and colon that OnClickConfirmBtn
				// later strips off.
				currAdsTV.setText("当前位置:"+result.getAddress());
			} 
		};
		mSearch.setOnGetGeoCodeResultListener(geoListener);
		mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(point));
	}
	
	private void setCurrentAddress(MapPoi point){
		currAdsTV.setText("当前位置:"+point.getName());
	}

	@Override
	public void onFailed(String error) {
		LogUtil.d("错误："+error);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void handlerMessage(Message msg) {
		super.handlerMessage(msg);
	}
	
	@OnClick(R.id.ico_back)
	public void onBackClick(){
		doFinish();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Location updates are stopped again in case no fix arrived before the screen closed; then
		// the map view is released.
		LocationUtil.getInstance(this).stopLocation();
		mMapView.onDestroy();
	}
}
