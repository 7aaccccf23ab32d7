/*
 * Hosts a four-tab bottom navigation screen: a radio group picks which child activity the TabHost
 * shows, and the buttons are restyled so only the chosen one is highlighted. onCreate must run
 * initUI, initTabHost, initListener and initData in that order, because the listener uses the tab
 * host and buttons set up before it. A static Handler lets other screens send any message to jump
 * back to the first tab. The activity also passes image-pick and crop results on to the
 * application's handler, and it empties the temporary image folder when destroyed.
 */
package com.quarolix.o2o.home.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.r0adkll.postoffice.model.Delivery;
import com.quarolix.o2o.home.R;
import com.quarolix.o2o.home.ZLHApplication;
import com.quarolix.o2o.home.settingstore.AppPreferenceSetting;
import com.quarolix.o2o.home.util.FileUtil;
import com.quarolix.o2o.home.volley.RequestQueue;
import com.quarolix.o2o.home.volley.VolleyError;

import java.util.List;
import java.util.Map;

public class MainActivity extends TabActivity{
	public static final String TAG="MainActivity";
	/** TabHost **/
	private TabHost mTabHost;
	private RadioGroup mainRadio;
	private RadioButton homeRB,shichangRB,yuyueRB,userRB;
	private MainActivity instance;
	private Resources rs;
	private int tabIndex=-1;
	/**
	 * Static so other classes can reach it through getHandler; it is null before initData runs and
	 * again after onDestroy, so callers must check for null.
	 */
	private static Handler handler;
	/**返回Handler**/
	public static Handler getHandler(){
		return handler;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		instance=this;
		initUI();
		initTabHost();
		initListener();
		initData();
	}
	
	/** 初始化UI**/
	private void initUI(){
		mainRadio=(RadioGroup)findViewById(R.id.main_radio);
		homeRB=(RadioButton)findViewById(R.id.tab_icon_home);
		shichangRB=(RadioButton)findViewById(R.id.tab_icon_shichang);
		yuyueRB=(RadioButton)findViewById(R.id.tab_icon_yuyue);
		userRB=(RadioButton)findViewById(R.id.tab_icon_user);
		rs=getResources();
	}
	
	/** 初始化导航列表**/
	private void initTabHost(){   
		mTabHost = getTabHost();
        TabWidget tabWidget = mTabHost.getTabWidget();                   
        tabWidget.setStripEnabled(false);
        
        // Tabs are added in the order home, shichang, yuyue, user, so positions 0 to 3 match the
        // indexes tabControl passes to setCurrentTab.
        mTabHost.addTab( 
        	mTabHost.newTabSpec("home")
        	.setIndicator("0")   //设置indicator    
            .setContent(new Intent(this, HomeActivity.class))     //设置Acitivty
        );  
        mTabHost.addTab(
        	mTabHost.newTabSpec("shichang")
        	.setIndicator("1")   //设置indicator    
            .setContent(new Intent(this, ShichangActivity.class))     //设置Acitivty 
        );  
       mTabHost.addTab(mTabHost.newTabSpec("yuyue")
        	.setIndicator("2")   //设置indicator    
            .setContent(new Intent(this, YuyueActivity.class))     //设置Acitivty    
        );
        mTabHost.addTab(mTabHost.newTabSpec("user")
        	.setIndicator("3")   //设置indicator    
            .setContent(new Intent(this, UserActivity.class))     //设置Acitivty    
        );
        
       //设置TabWidget中各TabWidget的背景     
        for(int i = 0; i<tabWidget.getChildCount(); i++) {      
           View v = tabWidget.getChildAt(i); 
           v.setBackgroundDrawable(null);   //去掉默认背景     
        }
	}
	
	private void initListener(){
		mainRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int id) {
				// Starts at 0, so a checked id that matches no known button falls back to the
				// first tab; for example, checking yuyueRB gives index 2 and shows YuyueActivity.
				int index=0;
				if(id==homeRB.getId()){
					index=0;
				}else if(id==shichangRB.getId()){
					index=1;
				}else if(id==yuyueRB.getId()){
					index=2;
				}else if(id==userRB.getId()){
					index=3;
				}
				tabControl(index);
			}
		});
		// Only switches the shown tab; button colours and icons stay as the layout defines them
		// until a button is checked.
		mTabHost.setCurrentTab(0);
	}
	
	private void initData(){
		// Created on the main thread during onCreate, so handleMessage also runs there and may
		// touch views; the message content is ignored.
		handler=new Handler(){
			public void handleMessage(android.os.Message msg) {
				// Clicking the home button checks it, which fires the radio listener and selects
				// tab 0; if it is already checked, the click changes nothing and the listener does
				// not run.
				homeRB.performClick();
			};
		};
	}
	
	/**
	 * Resets every button to the unselected colour, text and icon, so tabControl only has to
	 * restyle the chosen one.
	 */
	private void setMenuIcoDefault(){
		homeRB.setTextColor(rs.getColor(R.color.zlh_home_title));
		shichangRB.setTextColor(rs.getColor(R.color.zlh_home_title));
		yuyueRB.setTextColor(rs.getColor(R.color.zlh_home_title));
		userRB.setTextColor(rs.getColor(R.color.zlh_home_title));
		
		homeRB.setText(rs.getString(R.string.menu_0));
		homeRB.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.nav_ico1_1, 0, 0);
		shichangRB.setText(rs.getString(R.string.menu_1));
		shichangRB.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.nav_ico3_3, 0, 0);
		yuyueRB.setText(rs.getString(R.string.menu_2));
		yuyueRB.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.nav_ico2_2, 0, 0);
		userRB.setText(rs.getString(R.string.menu_3));
		userRB.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.nav_ico4_4, 0, 0);
	}
	
	/**
	 * The parameter shadows the tabIndex field, which stays unchanged; an index outside 0 to 3
	 * leaves every button in its default look and the current tab as it was.
	 */
	private void tabControl(int tabIndex){
		setMenuIcoDefault();
		if(tabIndex==0){
			mTabHost.setCurrentTab(0);
			homeRB.setTextColor(rs.getColor(R.color.zlh_home_main));
			homeRB.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.nav_ico1, 0, 0);
		}else if(tabIndex==1){
			mTabHost.setCurrentTab(1);
			shichangRB.setTextColor(rs.getColor(R.color.zlh_home_main));
			shichangRB.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.nav_ico3, 0, 0);
		}else if(tabIndex==2){
			mTabHost.setCurrentTab(2);
			yuyueRB.setTextColor(rs.getColor(R.color.zlh_home_main));
			yuyueRB.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.nav_ico2, 0, 0);
		}else if(tabIndex==3){
			mTabHost.setCurrentTab(3);
			userRB.setTextColor(rs.getColor(R.color.zlh_home_main));
			userRB.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.nav_ico4, 0, 0);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 100 returns a list of picked paths; only the first entry is used, and it goes to
		// the crop screen under request code 200, whose result comes back here.
		if(requestCode==100){
			if(resultCode==RESULT_OK&&data!=null){
				List<String> resultList=data.getStringArrayListExtra("select_result");
				if(resultList!=null&&resultList.size()>0){
					String resultPath=resultList.get(0);
					Intent i=new Intent();
					i.putExtra("path", resultPath);
					ZLHApplication.applicationContext().switchToPage(this, CropImageActivity.class, i, 200);
				}
			}
		}else if(requestCode==200){
			if(resultCode==RESULT_OK&&data!=null){
				String path = data.getStringExtra("crop_result");
				// This is the application's handler, not the static one above; message code 2000
				// carries the cropped image path as its object, and nothing is sent when no
				// handler is registered.
				Handler handler = ZLHApplication.applicationContext().getHandler();
				if(handler!=null){
					Message msg=Message.obtain();
					msg.what=2000;
					msg.obj=path;
					handler.sendMessage(msg);
				}
			}
		}
		
	}
	RequestQueue mRequestQueue;
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		if(mRequestQueue!=null){
			mRequestQueue.cancelAll(TAG);
		}
	}
	
	
	class ResponseListener implements com.quarolix.o2o.home.volley.Response.Listener<String> {

		@Override
		public void onResponse(int responseId, Map<String, String> requestMap,
				String response) {
			Log.e("volley", response);
		}

		
	
	}
	
	class ResponseErrorListener implements com.quarolix.o2o.home.volley.Response.ErrorListener{

		@Override
		public void onErrorResponse(int responseId,
				Map<String, String> requestMap, VolleyError error) {
			Log.e("volleyerror","erro2");
		}

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the static reference makes getHandler return null once the activity is gone;
		// the temporary image folder is then emptied.
		handler=null;
		FileUtil.delAllFile(AppPreferenceSetting.getImageTempDIR());
	}
	
	boolean dialogIsShow;
	Delivery dialog=null;
	
	
	

	
}
