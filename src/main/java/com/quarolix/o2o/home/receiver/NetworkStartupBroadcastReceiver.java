/*
 * Reacts to a connectivity broadcast by checking whether any network is active. With none, it
 * shows a toast asking the user to check the connection and sends message 8001 to the
 * application's handler; otherwise it sends 8000. When the handler is null, no message is sent.
 */
package com.quarolix.o2o.home.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.quarolix.o2o.home.ZLHApplication;
import com.quarolix.o2o.home.util.ToastUtil;

/**
 * 网络监听广播
 */
public class NetworkStartupBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo nowconnNetWorkInfo = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no default network is connected, and that is the
        // only case treated as offline here.
        if(nowconnNetWorkInfo==null){
        	ToastUtil.showToast("请检查您的网络连接");
        	Handler handler = ZLHApplication.applicationContext().getHandler();
        	if (handler!=null) {
        		handler.sendEmptyMessage(8001);
			}
        }else{
        	Handler handler = ZLHApplication.applicationContext().getHandler();
        	if (handler!=null) {
        		handler.sendEmptyMessage(8000);
			}
        }
    }

}
