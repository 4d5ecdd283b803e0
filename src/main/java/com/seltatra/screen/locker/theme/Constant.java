/*
 * Holds the fixed values the theme installer shares: the theme id, the lock app's package and
 * activity names, intent extra keys, store addresses and where theme files live on disk.
 * THEME_PATH and every path in THEME_STYLE_PAHT are format patterns, so callers pass them through
 * String.format with the theme id before use, as CopyService and MainActivity do.
 */
package com.seltatra.screen.locker.theme;

import android.os.Environment;

public class Constant {
	
	/**
	 * 当前主题 的id
	 */
	public static final int THEME_ID = 105;
	
	/**
	 * MainActivity looks for this package to decide whether the lock app is installed, and
	 * CopyService uses it as the package part of the component it launches.
	 */
	public static final String APP_PACKAGE_NAME = "com.seltatra.screen.locker";

	/**
	 * 应用启动activity名称
	 */
	public static final String APP_PACKAGE_THEME_ACTIVITY = "com.seltatra.screen.locker.ThemeActivity";
	/**
	 * 应用启动的activity的 intent action
	 */
	public static final String THEME_ACTIVITY_INTENT_ACTION = "theme_activity_intent_action";
	/**
	 * 应用activity的 intent action对应的ID
	 */
	public static final String THEME_ID_ACTION = "theme_id_action";

	/**
	 * Computed once, when the class is first loaded, from the external storage root; CopyService
	 * copies the theme's asset files under this folder.
	 */
	public static final String BASE_LOCAL_THEME_DIR = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ "/.ScreenLockTheme";

	/**
	 * 锁屏应用的商店下载地址
	 */
	public static final String APP_LOCK_GOOGLE_PLAY_URL = "http://play.google.com/store/apps/details?id=com.seltatra.screen.locker&referrer=utm_source%3DScreenLockTheme105";
	/**
	 * MainActivity's install button tries this market: address first and opens the http address
	 * above only when no app can handle it.
	 */
	public static final String APP_LOCK_MARKET_URL = "market://details?id=com.seltatra.screen.locker&referrer=utm_source%3DScreenLockTheme105";

	public static final String[] PATTERN_CHILD_FILE_NAMES = {
			"theme_105_icon",
			"theme_105.zip" };
	
	/**
	 * 对应的主题apk 里的 assets目录
	 */
	public final static String[] dirNames = {"pattern_theme_105","num_theme_105"};
	/**
	 * 主题的存储路径
	 */
	public static final String THEME_PATH = BASE_LOCAL_THEME_DIR	+ "/pattern_theme_%1s/";
	
	
	/**
	 * Every pattern here starts with THEME_PATH, whose "%1s" is a width-1 string conversion rather
	 * than a positional index, so it consumes the first format argument and pads nothing longer
	 * than one character. With 105 the wallpaper path becomes BASE_LOCAL_THEME_DIR +
	 * "/pattern_theme_105/wallpaper". THEME_ICON_PATH adds a second conversion, so it needs two
	 * arguments or String.format throws MissingFormatArgumentException.
	 */
	public interface THEME_STYLE_PAHT {
		
		/**
		 * 主题背景图片
		 */
		public static final String THEME_WALLPAPER = THEME_PATH + "wallpaper";
		/**
		 * 主题图标
		 */
		public static final String THEME_ICON_PATH = THEME_PATH + "theme_%2s_icon";
		
		
		/**
		 * 打开wifi图片
		 */
		public static final String THEME_WIFI_ON = THEME_PATH + "wifi_on";
		/**
		 * 关闭wifi图片
		 */
		public static final String THEME_WIFI_OFF = THEME_PATH + "wifi_off";
		
		/**
		 * 打开蓝牙图片
		 */
		public static final String THEME_BLUE_ON = THEME_PATH + "blue_on";
		/**
		 * 关闭蓝牙图片
		 */
		public static final String THEME_BLUE_OFF = THEME_PATH + "blue_off";
		
		/**
		 * 打开手电筒图片
		 */
		public static final String THEME_FLASHLIGHT_ON = THEME_PATH + "flashlight_on";
		/**
		 * 关闭手电筒图片
		 */
		public static final String THEME_FLASHLIGHT_OFF = THEME_PATH + "flashlight_off";
		
		
		/**
		 * 铃声正常图片
		 */
		public static final String THEME_RING_NORMAL = THEME_PATH + "ring_normal";
		/**
		 * 铃声静音图片
		 */
		public static final String THEME_RING_SILENT = THEME_PATH + "ring_silent";
		/**
		 * 铃声震动图片
		 */
		public static final String THEME_RING_VIBRATE = THEME_PATH + "ring_vibrate";
		
		/**
		 * 打开gps图片
		 */
		public static final String THEME_LOCATION_ON = THEME_PATH + "location_on";
		/**
		 * 关闭gps图片
		 */
		public static final String THEME_LOCATION_OFF = THEME_PATH + "location_off";
		
		/**
		 * 图片的天气图片
		 */
		public static final String THEME_WEATHER_01D = THEME_PATH + "weather_icon_01d";
		/**
		 * Weather icons come in pairs whose names differ only in the trailing d or n.
		 * MainActivity.CacheIsHaveThemeById tries to load all eighteen of them.
		 */
		public static final String THEME_WEATHER_01N = THEME_PATH + "weather_icon_01n";
		public static final String THEME_WEATHER_02D = THEME_PATH + "weather_icon_02d";
		public static final String THEME_WEATHER_02N = THEME_PATH + "weather_icon_02n";
		public static final String THEME_WEATHER_03D = THEME_PATH + "weather_icon_03d";
		public static final String THEME_WEATHER_03N = THEME_PATH + "weather_icon_03n";
		public static final String THEME_WEATHER_04D = THEME_PATH + "weather_icon_04d";
		public static final String THEME_WEATHER_04N = THEME_PATH + "weather_icon_04n";
		public static final String THEME_WEATHER_09D = THEME_PATH + "weather_icon_09d";
		public static final String THEME_WEATHER_09N = THEME_PATH + "weather_icon_09n";
		public static final String THEME_WEATHER_10D = THEME_PATH + "weather_icon_10d";
		public static final String THEME_WEATHER_10N = THEME_PATH + "weather_icon_10n";
		public static final String THEME_WEATHER_11D = THEME_PATH + "weather_icon_11d";
		public static final String THEME_WEATHER_11N = THEME_PATH + "weather_icon_11n";
		public static final String THEME_WEATHER_13D = THEME_PATH + "weather_icon_13d";
		public static final String THEME_WEATHER_13N = THEME_PATH + "weather_icon_13n";
		public static final String THEME_WEATHER_50D = THEME_PATH + "weather_icon_50d";
		public static final String THEME_WEATHER_50N = THEME_PATH + "weather_icon_50n";
		
		
		
	}
}
