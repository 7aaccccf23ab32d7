/*
 * Reads the logged-in user from stored preferences, where a null user means nobody is logged in.
 */
package com.quarolix.o2o.home.util;

import com.quarolix.o2o.home.model.User;
import com.quarolix.o2o.home.settingstore.AppPreferenceSetting;

public class UserUtil {

    public static User getLoginUser() {
        return AppPreferenceSetting.getLoginUser();
    }

    public static boolean isLogin() {
        return getLoginUser() != null;
    }
}
