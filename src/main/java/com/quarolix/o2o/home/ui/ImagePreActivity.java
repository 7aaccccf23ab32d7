/*
 * Full-screen image preview. The intent supplies a serialized list of image paths under "pics" and
 * a start index under "position", and a ViewPager shows one page per path, each loaded through the
 * application's image loader. An "n/total" label follows the selected page, and tapping an image
 * or the back icon closes the screen. A static instance pointer and a handler are exposed so other
 * code can reach the live preview; the handler ignores every message.
 */
package com.quarolix.o2o.home.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.quarolix.o2o.home.R;
import com.quarolix.o2o.home.ZLHApplication;
import com.quarolix.o2o.home.ui.view.HackyViewPager;

import java.util.List;

public class ImagePreActivity extends BaseActivity {

    @Bind(R.id.titleTV)
    TextView titleTV;

    @Bind(R.id.ico_back)
    ImageView backIV;

    private TextView pageShow = null;
    private ViewPager mViewPager = null;
    private List<String> pics;
    private int position;

    /**
     * Set in onCreate and again in onResume, and cleared in onDestroy only while it still points
     * at this object.
     */
    private static ImagePreActivity instance;
    private Handler handler;

    public static ImagePreActivity getInstance() {
        return instance;
    }

    /**
     * Null until initData has created the handler.
     */
    public Handler getHandler(){
        return handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        instance = this;
        /**设置布局文件*/
        setContentView(R.layout.activity_image_pre);
        super.onCreate(savedInstanceState);
    }

    protected void initView(){
        super.initView();
        pageShow = (TextView)findViewById(R.id.page_show);
        // The pager is a HackyViewPager, stored in a plain ViewPager field.
        mViewPager = (HackyViewPager)findViewById(R.id.view_pager);
    }

    protected void initData(){
        super.initData();
        titleTV.setText("作品详情");
        // Expects a serializable List of path strings; the cast is unchecked.
        pics = (List)getIntent().getSerializableExtra("pics");
        // -1 means no start page was given.
        position = getIntent().getIntExtra("position",-1);
        if(position != -1){
            // The label is 1-based: position 2 with 5 pictures shows "3/5". When position is -1
            // the label is hidden for good, though onPageSelected still updates its text.
            pageShow.setText(String.valueOf(position + 1) + "/" + pics.size());
        } else {
            pageShow.setVisibility(View.GONE);
        }
        mViewPager.setAdapter(new SamplePagerAdapter());
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg){

            }
        };

    }

    @Override
    protected void initListener() {
        super.initListener();
        backIV.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                doFinish();
            }
        });
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Same 1-based label as in initData.
                pageShow.setText(String.valueOf(position + 1) + "/" + pics.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // ViewPager clamps a negative index, so position -1 opens the first page.
        mViewPager.setCurrentItem(position);
    }

    class SamplePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // A missing list gives zero pages instead of failing.
            return pics == null ? 0 : pics.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {

            // llp is replaced when addView below supplies its own full width and height.
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ImageView photoView = new ImageView(container.getContext());
            photoView.setLayoutParams(llp);
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            String url = pics.get(position);
            // Each path is appended to a fixed server endpoint as the path query parameter and
            // loaded with the application's goods image options.
            ZLHApplication.applicationContext().getImageLoader().displayImage("http://203.0.113.1:8080/5u_decoration/common/show_icon?path=" + url, photoView, ZLHApplication.applicationContext().getGoodsImgWrapOptions(), null);
            photoView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    // Tapping any image closes the preview.
                    ImagePreActivity.this.finish();
                }
            });
            container.addView(photoView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page key is the view itself, so it can be removed directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // An identity check is enough because instantiateItem returns the view as its own key.
            return view == o;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        instance = this;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaves the pointer alone if a newer preview has already replaced it, so destroying an
        // older one does not clear it.
        if (instance == this) {
            instance = null;
        }
    }
}
