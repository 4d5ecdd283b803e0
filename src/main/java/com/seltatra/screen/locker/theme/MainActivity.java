/*
 * Entry screen that decides how to install this theme. It logs an open event, then checks whether
 * the lock app package is installed. If it is not, it stays open on an install screen whose button
 * opens the store listing. If it is, it checks whether the theme images on storage can all be
 * loaded. When they can, it shows a toast; otherwise it gathers the asset names from both dirNames
 * folders and starts CopyService. Either way it then finishes.
 */
package com.seltatra.screen.locker.theme;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Sent before any branch, so every launch is logged under this package's name.
		Analytics.getInstance(this)._sendEvent(this.getPackageName(),
				"InApp", "Openapp");

		boolean isApplockAppInstalled = isExistAPP(this,Constant.APP_PACKAGE_NAME);

		// The activity stays open only in this branch, showing the install prompt.
		if (!isApplockAppInstalled) {
			setContentView(R.layout.activity_check_app_lock);
			findViewById(R.id.activity_check_app_lock_install).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Analytics.getInstance(getApplicationContext())
					._sendEvent(MainActivity.this.getPackageName(),
							"InApp", "Install click");
					
					// The market: address is tried first. If no app can open it, startActivity
					// throws ActivityNotFoundException and the http store address is opened
					// instead.
					Uri uri = Uri.parse(Constant.APP_LOCK_MARKET_URL);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					// NO_HISTORY keeps the store screen off the back stack once it is left, and
					// CLEAR_WHEN_TASK_RESET lets it be cleared when the task is reset.
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
							| Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET
							| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException anfe) {

						startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse(Constant.APP_LOCK_GOOGLE_PLAY_URL)));
					}

				}
			});
			
		} else {
			
			// Cached means that every image CacheIsHaveThemeById tries loaded without an
			// exception.
			if (CacheIsHaveThemeById(Constant.THEME_ID)) {//当前主题 缓存已存在
				Toast.makeText(this,
						R.string.theme_already_installed, Toast.LENGTH_SHORT)
						.show();
			} else {//当前主题 缓存不存在
				// 拷贝主题
				Toast.makeText(this,
						R.string.loading_theme, Toast.LENGTH_SHORT)
						.show();
						// Builds one flat list from both assets folders. Each entry pairs a file
						// name with the folder it came from, which CopyService passes on as the
						// parent path.
						ArrayList<ThemeFileEntity> allFileThemeList = new ArrayList<ThemeFileEntity>();
						for (String dirString : Constant.dirNames) {
							allFileThemeList.addAll(getAllAssetsFile(dirString));
						}
						Intent copyServiceIntent = new Intent(this,
								CopyService.class);
						copyServiceIntent.putParcelableArrayListExtra("ThemeFileEntityList",
								allFileThemeList);
						// The list travels as a parcelable extra under the key CopyService reads,
						// so the copy runs after this activity has already finished.
						startService(copyServiceIntent);
			}
					
			// Runs in both installed cases. The toast still shows after finish because it is not
			// tied to this activity's window.
			finish();
		}
		
	}
	/**
	 * A static check that needs no context. It formats each image path with the id and loads it
	 * through BitmapUtils, and a failed load must throw to be noticed. The result turns false at
	 * the first exception and the remaining loads are skipped; a call that returns normally counts
	 * as present, whatever it returns. An id of 0 is reported as cached without touching storage.
	 * For example, with 105 the first path is BASE_LOCAL_THEME_DIR +
	 * "/pattern_theme_105/wallpaper". The icon path is not checked.
	 */
	public static boolean CacheIsHaveThemeById(int currentThemeId) {

		if (0 == currentThemeId) {
			return true;
		}
		boolean isHave = true;
		try {

			// The returned bitmaps are discarded; only whether each call throws matters.
			BitmapUtils
					.getBitmapFromPath(String.format(
							Constant.THEME_STYLE_PAHT.THEME_WALLPAPER,
							currentThemeId));
			BitmapUtils.getBitmapFromPath(String.format(
					Constant.THEME_STYLE_PAHT.THEME_WIFI_ON, currentThemeId));
			BitmapUtils.getBitmapFromPath(String.format(
					Constant.THEME_STYLE_PAHT.THEME_WIFI_OFF, currentThemeId));

			BitmapUtils.getBitmapFromPath(String.format(
					Constant.THEME_STYLE_PAHT.THEME_FLASHLIGHT_ON,
					currentThemeId));
			BitmapUtils.getBitmapFromPath(String.format(
					Constant.THEME_STYLE_PAHT.THEME_FLASHLIGHT_OFF,
					currentThemeId));

			BitmapUtils.getBitmapFromPath(String.format(
					Constant.THEME_STYLE_PAHT.THEME_RING_NORMAL,
					currentThemeId));

			BitmapUtils.getBitmapFromPath(String.format(
					Constant.THEME_STYLE_PAHT.THEME_RING_SILENT,
					currentThemeId));
			
			BitmapUtils.getBitmapFromPath(String.format(
					Constant.THEME_STYLE_PAHT.THEME_RING_VIBRATE,
					currentThemeId));
			BitmapUtils.getBitmapFromPath(String.format(
					Constant.THEME_STYLE_PAHT.THEME_BLUE_ON, currentThemeId));
			BitmapUtils.getBitmapFromPath(String.format(
					Constant.THEME_STYLE_PAHT.THEME_BLUE_OFF, currentThemeId));

			BitmapUtils.getBitmapFromPath(String.format(
					Constant.THEME_STYLE_PAHT.THEME_LOCATION_ON,
					currentThemeId));
			BitmapUtils.getBitmapFromPath(String.format(
					Constant.THEME_STYLE_PAHT.THEME_LOCATION_OFF,
					currentThemeId));
			
			BitmapUtils.getBitmapFromPath(String.format(
					Constant.THEME_STYLE_PAHT.THEME_WEATHER_01D,
					currentThemeId));
			BitmapUtils.getBitmapFromPath(String.format(
					Constant.THEME_STYLE_PAHT.THEME_WEATHER_01N,
					currentThemeId));
			
			BitmapUtils.getBitmapFromPath(String.format(
					Constant.THEME_STYLE_PAHT.THEME_WEATHER_02D,
					currentThemeId));
			BitmapUtils.getBitmapFromPath(String.format(
					Constant.THEME_STYLE_PAHT.THEME_WEATHER_02N,
					currentThemeId));
			
			BitmapUtils.getBitmapFromPath(String.format(
					Constant.THEME_STYLE_PAHT.THEME_WEATHER_03D,
					currentThemeId));
			BitmapUtils.getBitmapFromPath(String.format(
					Constant.THEME_STYLE_PAHT.THEME_WEATHER_03N,
					currentThemeId));
			
			BitmapUtils.getBitmapFromPath(String.format(
					Constant.THEME_STYLE_PAHT.THEME_WEATHER_04D,
					currentThemeId));
			BitmapUtils.getBitmapFromPath(String.format(
					Constant.THEME_STYLE_PAHT.THEME_WEATHER_04N,
					currentThemeId));
			
			BitmapUtils.getBitmapFromPath(String.format(
					Constant.THEME_STYLE_PAHT.THEME_WEATHER_09D,
					currentThemeId));
			BitmapUtils.getBitmapFromPath(String.format(
					Constant.THEME_STYLE_PAHT.THEME_WEATHER_09N,
					currentThemeId));
			
			BitmapUtils.getBitmapFromPath(String.format(
					Constant.THEME_STYLE_PAHT.THEME_WEATHER_10D,
					currentThemeId));
			BitmapUtils.getBitmapFromPath(String.format(
					Constant.THEME_STYLE_PAHT.THEME_WEATHER_10N,
					currentThemeId));
			
			BitmapUtils.getBitmapFromPath(String.format(
					Constant.THEME_STYLE_PAHT.THEME_WEATHER_11D,
					currentThemeId));
			BitmapUtils.getBitmapFromPath(String.format(
					Constant.THEME_STYLE_PAHT.THEME_WEATHER_11N,
					currentThemeId));
			
			BitmapUtils.getBitmapFromPath(String.format(
					Constant.THEME_STYLE_PAHT.THEME_WEATHER_13D,
					currentThemeId));
			BitmapUtils.getBitmapFromPath(String.format(
					Constant.THEME_STYLE_PAHT.THEME_WEATHER_13N,
					currentThemeId));
			
			BitmapUtils.getBitmapFromPath(String.format(
					Constant.THEME_STYLE_PAHT.THEME_WEATHER_50D,
					currentThemeId));
			BitmapUtils.getBitmapFromPath(String.format(
					Constant.THEME_STYLE_PAHT.THEME_WEATHER_50N,
					currentThemeId));
			
			

		} catch (Exception e) {
			// Any exception type, not only a file error, marks the theme as not cached.
			e.printStackTrace();
			isHave = false;
		}
		
		return isHave;
	}
	private boolean isInstallTheme() {
		boolean isHaveAllFile = true;
		for (String dirString : Constant.dirNames) {
			File dirFile = new File(
					Constant.BASE_LOCAL_THEME_DIR, dirString);
			if (dirFile.exists()) {
				File[] files = dirFile.listFiles();
				Map<String, String> fileMap = new HashMap<String, String>();
				for (File file : files) {
					fileMap.put(file.getName(), file.getAbsolutePath());
				}
				if (dirString.equals(Constant.dirNames[0])) {
					if (!fileMap.containsKey(("theme_105_icon"))) {
						isHaveAllFile = false;
						break;
					}
					
					if (!fileMap.containsKey(("theme_105.zip"))) {
						isHaveAllFile = false;
						break;
					}
				}

			} else {
				isHaveAllFile = false;
				break;
			}
		}
		return isHaveAllFile;

	}

	/**
	 * Returns true only when an installed package's name equals packageName, ignoring case. A null
	 * or empty name returns false without asking the package manager. Otherwise it walks the whole
	 * list from getInstalledPackages(0), so its cost grows with the number of installed apps.
	 */
	private boolean isExistAPP(Context context, String packageName) {
		if (!TextUtils.isEmpty(packageName)) {
			PackageManager pm = context.getPackageManager();
			List<PackageInfo> pinfo = pm.getInstalledPackages(0);
			System.out.println("pinfo.size() = " + pinfo.size());
			for (int i = 0; i < pinfo.size(); i++) {
				if (pinfo.get(i).packageName.equalsIgnoreCase(packageName)) {
					return true;
				}
			}
		} else {
			return false;
		}
		return false;
	}


	private void showAppIcon() {
		PackageManager p = getPackageManager();
		ComponentName componentName = getComponentName();
		p.setComponentEnabledSetting(componentName,
				PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
				PackageManager.DONT_KILL_APP);
	}

	/**
	 * Disabling this activity's component takes its launcher entry away, and DONT_KILL_APP keeps
	 * the running process alive while the setting changes.
	 */
	public void hideAppIcon() {
		PackageManager p = getPackageManager();
		ComponentName componentName = getComponentName();
		p.setComponentEnabledSetting(componentName,
				PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
				PackageManager.DONT_KILL_APP);
	}

	/**
	 * Lists only the entries directly under dirName in this APK's assets and wraps each one as a
	 * ThemeFileEntity of its name and dirName. On an IOException the stack trace is printed and
	 * the entries gathered so far are returned, usually none. The caller therefore cannot tell a
	 * failed listing from an empty folder.
	 */
	public ArrayList<ThemeFileEntity> getAllAssetsFile(String dirName) {
		ArrayList<ThemeFileEntity> list = new ArrayList<ThemeFileEntity>();
		AssetManager assetManager = getAssets();
		try {
			String assetsFileNames[] = assetManager.list(dirName);
		
			for (String assetsFileName : assetsFileNames) {
				list.add(new ThemeFileEntity(assetsFileName, dirName));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return list;
	}

}
