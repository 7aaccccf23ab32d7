package com.quarolix.o2o.home.util;

import java.util.HashMap;
import java.util.Map;

/** 全局常量 */
public class Constant {

	/** 工种菜单与其材料菜单的对应关系 */
	public static final Map<Integer, Integer> MAPPING = new HashMap<Integer, Integer>();

	/** 正在下载的安装包的下载编号 */
	public static long DOWNLOAD_REFERENCE = 0;

	/** 安装包下载地址 */
	public static String APP_DOWNLOAD_URL = "http://203.0.113.10:8080/5u_decoration/app/download";

	/** 当前城市，定位失败时为太原 */
	public static String DEFAULT_CITY = "太原";

	/** 默认经度 */
	public static String DEFAULT_LNG = "112.549248";

	/** 默认纬度 */
	public static String DEFAULT_LAT = "37.857014";

	/** 当前选中的菜单 */
	public static String CURRENT_MENU_ID;

	/** 客服热线 */
	public static String KF_TEL = "4000000000";
}
