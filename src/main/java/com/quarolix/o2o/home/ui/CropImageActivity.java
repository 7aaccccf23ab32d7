/*
 * Shows a local image in a square crop view and, on confirm, writes the cropped bitmap as a JPEG
 * in the temp image directory and returns its path to the caller. initData reads the "path" extra
 * and loads that file through the application's image loader. onClickConfirm saves the bitmap and
 * sets RESULT_OK with a "crop_result" extra, or RESULT_CANCELED if saving throws, and finishes in
 * both cases.
 */
package com.quarolix.o2o.home.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quarolix.o2o.home.R;
import com.quarolix.o2o.home.ZLHApplication;
import com.quarolix.o2o.home.settingstore.AppPreferenceSetting;
import com.quarolix.o2o.home.ui.view.cropper.CropImageView;
import com.quarolix.o2o.home.util.ImageSaveUtil;

/**
 *
 * 图片裁剪Activity
 * 
 */
public class CropImageActivity extends BaseActivity{
	
	@Bind(R.id.ico_back)		ImageView backIV;
	@Bind(R.id.titleTV)         TextView titleTV;
	@Bind(R.id.CropImageView)   CropImageView cropImageView;
	@Bind(R.id.ico_right)       TextView cropButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, and titleTV is used right after it returns, so
		// the views must already be bound by then.
		setContentView(R.layout.activity_crop);
		super.onCreate(savedInstanceState);
		titleTV.setText("裁剪");
		cropButton.setText("确认");
		cropButton.setVisibility(View.VISIBLE);
	}
	
	@OnClick(R.id.ico_back)
	public void onClickBackBtn(){
		doFinish();
	}
	
	@OnClick(R.id.ico_right)
	public void onClickConfirm(){
		Bitmap croppedImage = cropImageView.getCroppedImage();
		try {
			String savePath = AppPreferenceSetting.getImageTempDIR();
			// Naming the file by the current millisecond gives each confirm its own file instead
			// of overwriting the previous one.
			String saveName = "crop_" + System.currentTimeMillis() + ".jpg";
			ImageSaveUtil.getInstance().saveFile(croppedImage, savePath, saveName);
			Intent intent = new Intent();
			// The returned path is the directory and the file name joined with a slash, the same
			// two values passed to saveFile.
			intent.putExtra("crop_result", savePath+"/"+saveName);
			setResult(RESULT_OK, intent);
		} catch (Exception e) {
			e.printStackTrace();
			setResult(RESULT_CANCELED, null);
		}
		finish();
	}
	
	@Override
	protected void initData() {
		// Fixing the ratio at 1:1 keeps the crop area square.
		cropImageView.setFixedAspectRatio(true);
		cropImageView.setGuidelines(2);
        cropImageView.setAspectRatio(1, 1);
        String cropPath = getIntent().getStringExtra("path");
        ZLHApplication.applicationContext().getImageLoader().displayImage("file://"+cropPath, cropImageView,ZLHApplication.applicationContext().getGoodsImgWrapOptions(),null);
	}
	
}
