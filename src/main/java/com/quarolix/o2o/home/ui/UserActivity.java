/*
 * Shows the user centre: login state, avatar, display name and user type, plus menu rows for
 * password change, addresses, about, cache clearing, version check and a support call.
 * updateUserInfo pushes data from UserUtil and AppPreferenceSetting into the views. It runs on
 * every onResume and after logout, a profile edit or a successful avatar upload. Changing the
 * avatar is a chain of activity results: the image selector returns under request 100, the cropper
 * under 200, and uploadTX then sends the cropped file as upload request 1. onResponse stores the
 * server's reply in the saved login user.
 */
package com.quarolix.o2o.home.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.quarolix.o2o.home.R;
import com.quarolix.o2o.home.ZLHApplication;
import com.quarolix.o2o.home.model.UploadFile;
import com.quarolix.o2o.home.model.User;
import com.quarolix.o2o.home.settingstore.AppPreferenceSetting;
import com.quarolix.o2o.home.ui.view.CircleImageView;
import com.quarolix.o2o.home.util.Constant;
import com.quarolix.o2o.home.util.FileUtil;
import com.quarolix.o2o.home.util.ToastUtil;
import com.quarolix.o2o.home.util.UserUtil;
import com.quarolix.o2o.home.volley.VolleyError;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class UserActivity extends BaseActivity{
	/**
	 * Kept as the dialog context used by call().
	 */
	private UserActivity instance;
	@Bind(R.id.ico_back) ImageView backIV;
	@Bind(R.id.titleTV) TextView titleTV;
	@Bind(R.id.headIV) CircleImageView headIV;//头像
	@Bind(R.id.logoutBtn) Button logoutBtn;//退出按钮 
	@Bind(R.id.nickNameTV) TextView userNameTV;//用户名 
	@Bind({R.id.editPwdLL, R.id.adsMgLL, R.id.aboutLL, R.id.clearLL, R.id.updateLL, R.id.telLL}) List<RelativeLayout> menuItemList;
	@Bind(R.id.userTypeTV) TextView userTypeTV;
	private static final String TAG = UserActivity.class.getSimpleName();
	/**
	 * The layout is set before super.onCreate, so whatever the base class's onCreate does with the
	 * content view finds this layout already in place.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState){
		instance = this;
		setContentView(R.layout.activity_user);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView(){
		super.initView();
		backIV.setVisibility(View.GONE);
		// Sets the initial logout button state; updateUserInfo sets it again on every resume.
		if(UserUtil.isLogin()){
			logoutBtn.setVisibility(View.VISIBLE);
		} else{
			logoutBtn.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initData(){
		super.initData();
		titleTV.setText("用户中心");
	}
	
	@OnClick(R.id.headIV)//头像
    public void onHeadClick(){
        //选择照片
        if(!UserUtil.isLogin()){
            ZLHApplication.applicationContext().switchToPage(getParent(), LoginActivity.class, null, 500);
        } else{
        	// A logged-in state with no stored user name also goes to login, this time without a
        	// request code, and returns before the picker opens.
        	if(TextUtils.isEmpty(AppPreferenceSetting.getUserName())){
        		 ZLHApplication.applicationContext().switchToPage(getParent(), LoginActivity.class, null);
        		return ;
        	}
            // The extras ask MultiImageSelectorActivity for one image, with a camera option; its
            // result comes back to onActivityResult under request 100.
            Intent i = new Intent();
            i.putExtra("show_camera", true);
            i.putExtra("max_select_count", 1);
            i.putExtra("select_count_mode", MultiImageSelectorActivity.MODE_SINGLE);
            ZLHApplication.applicationContext().switchToPage(this, MultiImageSelectorActivity.class, i, 100);
        }
    }
	
	@OnClick(R.id.nickNameTV)
    public void onClickNickNameTV(){
        if(!UserUtil.isLogin()){
            ZLHApplication.applicationContext().switchToPage(getParent(), LoginActivity.class, null, 500);
        } else{
        	 // Request 700 lets onActivityResult refresh the header once the profile edit returns
        	 // RESULT_OK.
        	 ZLHApplication.applicationContext().switchToPage(this, UpdateUserInfo.class, null, 700);
        }
    }
	
	@OnClick({R.id.editPwdLL, R.id.adsMgLL, R.id.aboutLL, R.id.clearLL, R.id.updateLL, R.id.telLL})
	public void onMenuClick(RelativeLayout menu){
		switch(menu.getId()){//editPwdLL, adsMgLL, aboutLL, clearLL, updateLL, telLL
		case R.id.editPwdLL: 
			// The password and address rows require login; about, cache, update and call work for
			// anyone.
			if(!UserUtil.isLogin()){
                ZLHApplication.applicationContext().switchToPage(getParent(), LoginActivity.class, null, 500);
                return ;
            }
			// Launched from this activity with 501 so the RESULT_OK from a password change reaches
			// this onActivityResult, which logs the user out.
			ZLHApplication.applicationContext().switchToPage(this, EditPwdActivity.class, null, 501);
			break;
		case R.id.adsMgLL: 
			if(!UserUtil.isLogin()){
                ZLHApplication.applicationContext().switchToPage(getParent(), LoginActivity.class, null, 500);
                return ;
            }
			ZLHApplication.applicationContext().switchToPage(getParent(), AddressActivity.class, null, 0);
			break;
		case R.id.aboutLL: 
			ZLHApplication.applicationContext().switchToPage(getParent(), AboutActivity.class, null, 0);
			break;
		case R.id.clearLL: //清除缓存 delAllFile
			// getExternalCacheDir can be null when external storage is unavailable; the success
			// toast is shown in either case.
			File cacheDir = ZLHApplication.applicationContext().getExternalCacheDir();
			if(cacheDir != null){
				FileUtil.delAllFile(cacheDir.getPath());
			}
			ToastUtil.showToast("清除成功");
			break;
		case R.id.updateLL: 
			checkNewVersion(true);
			break;
		case R.id.telLL: 
			call();
			break;
		default: break;
		}
	}
	
	/**
	 * Asks for confirmation before calling Constant.KF_TEL. ACTION_CALL dials straight away rather
	 * than opening the dialer, and Android only permits it with the CALL_PHONE permission.
	 */
	private void call(){
    	new SweetAlertDialog(instance, SweetAlertDialog.WARNING_TYPE)
            .setTitleText("提示")
            .setContentText("是否确认拨打客服热线：" + Constant.KF_TEL)
            .setConfirmText("确认")
            .setCancelText("取消")
            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener(){
                @Override
                public void onClick(SweetAlertDialog sDialog){
                    sDialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Constant.KF_TEL));
                    startActivity(intent);
                }
            })
            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener(){
                @Override
                public void onClick(SweetAlertDialog sDialog){ sDialog.dismiss();
                }
            })
            .show();
	}

	@OnClick(R.id.logoutBtn)
	public void onClickLogoutBtn(){
		// Only the confirm button logs out; cancel just closes the dialog.
		new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
			.setTitleText("提示")
			.setContentText("确认退出吗？")
			.setConfirmText("确认")
			.setCancelText("取消")
			.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener(){
				@Override
				public void onClick(SweetAlertDialog sDialog){
					sDialog.dismiss();
					doLogout();
				}
			})
			.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener(){
				@Override
				public void onClick(SweetAlertDialog sDialog){
					sDialog.dismiss();
				}
			})
			.show();
	}
	
	/**
	 * Clears the stored user name, password and login user, then redraws the header from whatever
	 * UserUtil now reports.
	 */
	private void doLogout(){
		AppPreferenceSetting.setUserName(null);
		AppPreferenceSetting.setPassword(null);
		AppPreferenceSetting.setLoginUser(null);
		updateUserInfo();
	}
	
	/**
	 * When logged in, the avatar URL is built by appending the user's images path as the path
	 * query value. The name shown prefers userNm and falls back to loginNm, with ">>" appended.
	 * typeId "0", "1" and "2" pick the user-type label; any other value leaves the previous text
	 * in userTypeTV.
	 */
	private void updateUserInfo(){
		if(UserUtil.isLogin()){
			User user = UserUtil.getLoginUser();
			ZLHApplication.applicationContext().getImageLoader().displayImage("http://203.0.113.10:8080/5u_decoration/common/show_icon?path=" + user.getImages(), headIV, ZLHApplication.applicationContext().getAvatarOptions(), null);
			if(!TextUtils.isEmpty(user.getUserNm()))
				userNameTV.setText(user.getUserNm() + ">>");
			else
				userNameTV.setText(user.getLoginNm() + ">>");
			logoutBtn.setVisibility(View.VISIBLE);
			if(user.getTypeId().equals("0")){
				userTypeTV.setText("普通用户");
			} else if(user.getTypeId().equals("1")){
				userTypeTV.setText("技师");
			} else if(user.getTypeId().equals("2")){
				userTypeTV.setText("商家");
				
			}
		} else{
			userNameTV.setText("请登录");
			headIV.setImageResource(R.drawable.ico_default_user);
			logoutBtn.setVisibility(View.GONE);
		}
	}
	
	private void uploadTX(String path){//上传头像
		// The local file is shown at once, before the upload finishes; onResponse later replaces
		// it with the server copy after a successful upload.
		ZLHApplication.applicationContext().getImageLoader().displayImage("file://"+path, headIV, ZLHApplication.applicationContext().getAvatarOptions(), null);
		msg.what = 1000;
		handler.sendMessage(msg);
		// The multipart body has two parts: "file" holding the cropped image and "id" holding the
		// login user's id as text.
		List<UploadFile> uploadFiles = new ArrayList<UploadFile>();
		uploadFiles.add(new UploadFile("file", new File(path)));
		// getLoginUser is used without a null check; this path is only reached through the
		// logged-in branch of onHeadClick.
		long userId = UserUtil.getLoginUser().getId();
		uploadFiles.add(new UploadFile("id", userId + ""));
		// Request id 1 is the value onResponse matches to recognise the avatar upload reply.
		setUploadRequest(1, "http://203.0.113.10:8080/5u_decoration/mobile/decUser/image", uploadFiles, UserActivity.class.getSimpleName());
		startRequest();
	}

	@Override
	protected void handlerMessage(Message msg){
		super.handlerMessage(msg);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		// Request 100 is the image picker; only its first selected path goes on to
		// CropImageActivity under request 200.
		if(requestCode == 100){
			if(resultCode == RESULT_OK && data != null){
				List<String> resultList = data.getStringArrayListExtra("select_result");
				if(resultList != null && resultList.size() > 0){
					String resultPath = resultList.get(0);
					Intent i = new Intent();
					i.putExtra("path", resultPath);
		            ZLHApplication.applicationContext().switchToPage(this, CropImageActivity.class, i, 200);
				}
			}
		} else if(requestCode == 200){
          // Request 200 is the cropper, whose "crop_result" path is uploaded.
          if(resultCode == Activity.RESULT_OK && data != null){
              String path = data.getStringExtra("crop_result");
              uploadTX(path);
          }
      } else if(requestCode == 501){
    	  // After a password change returns RESULT_OK, the user is logged out and sent to the
    	  // login page.
    	  if(resultCode == Activity.RESULT_OK){
    		  doLogout();
    		  ToastUtil.showToast("密码修改成功,请重新登录");
    		  ZLHApplication.applicationContext().switchToPage(getParent(), LoginActivity.class, null, 0);
    	  }
      } else if(requestCode == 700){
    	  if(resultCode == Activity.RESULT_OK){
    		  updateUserInfo();
    	  }
      }
	}

	@Override
	public void onErrorResponse(int responseId, Map<String, String> requestMap, VolleyError error){
		super.onErrorResponse(responseId, requestMap, error);
	}

	@Override
	public void onResponse(int responseId, Map requestMap, Object response)
    {
        super.onResponse(responseId, requestMap, response);
        // respMsg and respData are inherited fields read after super.onResponse. Here respMsg "1"
        // is treated as success and respData as the new image path.
        if (responseId == 1) {
       	 if(respMsg.equals("1")){
               ToastUtil.showToast("头像更新成功");
               User user = UserUtil.getLoginUser();
               user.setImages(respData);
               // Saving the updated user back lets updateUserInfo and later screens build the
               // avatar URL from the new path.
               AppPreferenceSetting.setLoginUser(user);
               updateUserInfo();
       	 } else{
              ToastUtil.showToast("头像更新失败");
       	 }
        }
    }
	
	
	
	@Override
	public void onBackPressed(){
		// Back presses go to the inherited doubleClick helper instead of the default finish.
		doubleClick.onBackClick();
	}

	@Override
	protected void onResume(){
		super.onResume();
		// Refreshing on each resume keeps the header current after returning from login, profile
		// or other pages.
		updateUserInfo();
	}

	@Override
	protected void onStop(){
		super.onStop();
	}

	@Override
	protected void onDestroy(){
	    super.onDestroy();
	}

	
}
