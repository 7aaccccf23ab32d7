/*
 * Runs the launch screen. When DeviceUtil.isUpdateInstall is true, it shows a five-image guide
 * pager with dot indicators, and a fling on the last page opens MainActivity. Otherwise it shows a
 * static splash, and a Timer opens MainActivity after three seconds. onPause cancels the timer,
 * and onResume restarts it for the splash case only, so leaving and returning starts the full
 * delay again. Pager touches are fed to a GestureDetector whose listener is this activity, and the
 * page-change listener keeps currentPosition up to date for onFling.
 */
package com.quarolix.o2o.home.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.quarolix.o2o.home.R;
import com.quarolix.o2o.home.ZLHApplication;
import com.quarolix.o2o.home.adapter.WelcomeImagePagerAdapter;
import com.quarolix.o2o.home.util.DensityUtil;
import com.quarolix.o2o.home.util.DeviceUtil;
import com.quarolix.o2o.home.util.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends Activity implements View.OnTouchListener, GestureDetector.OnGestureListener{
	private WelcomeActivity instance;
	private ImageView defaultLoad;//默认加载图像
	private TextView copyRightTV;//版权信息
	private AutoScrollViewPager adViewPager;
	private LinearLayout adViewPagerPointerLL;
	private int ads[];
	private GestureDetector mGestureDetector;
	private int currentPosition;
	private Timer timer;//定时器，用做3秒后切换界面
	private final long DELAY_TIME = 3000l;//3秒跳转
	/**
	 * Static, so it outlives this activity. Only the guide branch of onCreate assigns it, so in
	 * the splash branch getHandler returns null unless an earlier instance set it.
	 */
	private static Handler handler;
	public static Handler getHandler(){
		return handler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		instance = this;
		if(DeviceUtil.isUpdateInstall(instance)){
			setContentView(R.layout.activity_welcome);
			initUI();
			initHandler();
			initData();
			// The gesture detector is created last; onTouch only runs on a real touch, after
			// onCreate has returned.
			initListener(); 
		} else{
			setContentView(R.layout.activity_welcome);
			defaultLoad = (ImageView) findViewById(R.id.default_load);
			defaultLoad.setVisibility(View.VISIBLE);
			copyRightTV=(TextView)findViewById(R.id.copyRightTV);
			copyRightTV.setVisibility(View.GONE);
			TextView loadingTip=(TextView)findViewById(R.id.loading_tip);
			loadingTip.setVisibility(View.GONE);
			loadAD();
		}
	}
	
	private void loadAD(){
		if(timer==null){
			timer=new Timer();
		}
		// A Timer runs its task on its own background thread, not the main thread, after
		// DELAY_TIME milliseconds.
		timer.schedule(refreshTimerTask(), DELAY_TIME);
	}

	/**
	 * @function 初始化界面view
	 */
	private void initUI(){
		adViewPager = (AutoScrollViewPager) findViewById(R.id.ad_view_pager);
		adViewPagerPointerLL = (LinearLayout) findViewById(R.id.ad_view_pager_pointer_ll);
	}

	/**
	 * @function 初始化Handler，处理Message
	 */
	private void initHandler(){
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg){
			}
		};
	}

	/**
	 * @function 初始化获取数据
	 */
	private void initData(){
		initAdViewPager();
	}
	
	private void initAdViewPager(){
		// Five drawable ids; their count also sets how many indicator dots are added and the
		// modulus used in onFling.
		ads = new int[5];  
        ads[0] = R.drawable.y1;  
        ads[1] = R.drawable.y2;  
        ads[2] = R.drawable.y3;  
        ads[3] = R.drawable.y4; 
        ads[4] = R.drawable.y5; 
        adViewPager.setAdapter(new WelcomeImagePagerAdapter(instance, ads));
        adViewPager.setOnPageChangeListener(new MyOnPageChangeListener());  
        adViewPager.setCycle(false);
        adViewPager.setInterval(3000);  
        adViewPager.setCurrentItem(0);  
        // The first dot starts focused to match setCurrentItem(0); each dot gets 5 dp of right
        // padding to space the row.
        for(int i = 0; i<ads.length; i++){  
            ImageView iv = new ImageView(instance);  
            if(i==0){  
                iv.setImageResource(R.drawable.index_ico_banner_focus);  
            }else{  
                iv.setImageResource(R.drawable.index_ico_banner);  
            }  
            iv.setPadding(0, 0, DensityUtil.dip2px(instance, 5), 0);
            adViewPagerPointerLL.addView(iv);  
        }
        adViewPager.setOnTouchListener(this);
	}
	
	//关键,这三个方法关系到手动滑动，同时有不影响跳转  
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent){  
        // All of this activity's gesture callbacks return false, so the pager still receives the
        // swipe and scrolls itself while the detector watches for a fling.
        return mGestureDetector.onTouchEvent(motionEvent);  
    }  
	
	
	public TimerTask refreshTimerTask(){
		return new TimerTask(){
			@Override
			public void run() {
				// Runs on the Timer's thread; the activity finishes itself after handing off to
				// MainActivity.
				ZLHApplication.applicationContext().switchToPage(instance, MainActivity.class, null, 0);
				finish();
			}
		};
	}

	/**
	 * @function 初始化监听
	 */
	private void initListener(){
		mGestureDetector = new GestureDetector(this);
		mGestureDetector.setIsLongpressEnabled(true);
	}

	@Override
	public boolean onDown(MotionEvent motionEvent){
		return false;
	}

	@Override
	public void onShowPress(MotionEvent motionEvent){
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent motionEvent){
		return false;
	}

	/**
	 * @function 在最后一张轮播图上滑动时，跳转到主界面
	 */
	@Override
	public boolean onFling(MotionEvent motionEvent1, MotionEvent motionEvent2, float velocityX, float velocityY){
		
		// With five images only position 4 passes, since 4 % 5 == 4. A leftward fling has a
		// negative velocityX, so vx = -2000 with vy = 50 satisfies velocityY > velocityX and opens
		// MainActivity.
		if(currentPosition%ads.length==ads.length-1){
			if(velocityY>velocityX){
				ZLHApplication.applicationContext().switchToPage(instance, MainActivity.class, null, 0);
				finish();
			}
		}
		// Returning false leaves the fling to the pager as well.
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent motionEvent1, MotionEvent motionEvent2, float distanceX, float distanceY){
		return false;
	}

	@Override
	public void onLongPress(MotionEvent motionEvent){

	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
	}

	/**
	 * Back presses are ignored on the launch screen.
	 */
	@Override
	public void onBackPressed(){

	}

	@Override
	protected void onResume(){
		super.onResume();	
		if(timer==null&&defaultLoad!=null){//启动页：onCreate已计时，暂停后回来重新计时
			loadAD();
		}
	}
	
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int currentItem) {
			currentPosition = currentItem;
			int viewCnt = adViewPagerPointerLL.getChildCount();  
            for(int i=0; i<viewCnt; i++){  
                ImageView iv = (ImageView)adViewPagerPointerLL.getChildAt(i);  
                // The modulus maps the page to a dot; with five dots, item 7 would light dot 2.
                if(i == currentItem % viewCnt){  
                    iv.setImageResource(R.drawable.index_ico_banner_focus);  
                }else{  
                    iv.setImageResource(R.drawable.index_ico_banner);  
                }  
            }  
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageScrollStateChanged(int state) {
		  
		}
	}
	
	@Override
	protected void onPause(){
		// A cancelled Timer cannot schedule again, so it is dropped here, and loadAD creates a
		// fresh one when onResume finds it null.
		if(timer!=null){
			timer.cancel();
			timer=null;
		}
		ToastUtil.closeToast();
		super.onPause();
	}
}
