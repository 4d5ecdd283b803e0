/*
 * Copies the theme's asset files to external storage on a background thread, then opens the lock
 * app's theme screen. onStartCommand hands the file list from the intent to a CopyThread. The
 * thread clears the old theme folder, copies each entry, posts a delayed message to mHandler and
 * stops the service. mHandler then starts the lock app's activity on the thread it was created on.
 */
package com.seltatra.screen.locker.theme;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CopyService extends Service {

	private Tracker mTracker;

	private CopyThread mCopyThread;

	@Override
	public void onCreate() {
		super.onCreate();
		
	}

	private ArrayList<ThemeFileEntity> mThemeFileEntities;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);

		mThemeFileEntities = intent.getParcelableArrayListExtra("ThemeFileEntityList");

		// While a copy is still running, a new start only replaces the field and the running
		// thread keeps its own list, so this service never runs two copies side by side.
		if (mCopyThread == null || !mCopyThread.isAlive()) {
			mCopyThread = new CopyThread(this, mThemeFileEntities);
			mCopyThread.start();
		}

		// START_REDELIVER_INTENT makes the system restart the service with the same intent if its
		// process is killed before the service stops, which runs the copy again.
		return START_REDELIVER_INTENT;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// TODO: Return the communication channel to the service.
		throw new UnsupportedOperationException("Not yet implemented");
	}

	private class CopyThread extends Thread {

		private Context mContext;

		private List<ThemeFileEntity> mThemeFileEntities;

		public CopyThread(Context context, List<ThemeFileEntity> fileNameList) {
			mContext = context;
			mThemeFileEntities = fileNameList;
		}

		@Override
		public void run() {
			super.run();
			
			String themePath = String.format(Constant.THEME_PATH,
					Constant.THEME_ID);
			// Removes the earlier copy of this theme, folder included, before copying, so no stale
			// files stay beside the new ones.
			deleteDir(themePath);

			for (ThemeFileEntity entity : mThemeFileEntities) {
				System.out.println(entity.toString());
				LocalThemeUtil.copyAssetsFile(mContext, entity.getFileName(),
						entity.getParentFilePath(),
						Constant.BASE_LOCAL_THEME_DIR);
			}

			// The message moves the activity launch off this worker thread. Nothing here removes
			// the queued message, so it is still handled after the stopSelf call below.
			mHandler.sendEmptyMessageDelayed(0, 200);
			
			stopSelf();
		}

	}

	/**
	 * Built in a field initializer, so it binds to the looper of the thread that constructs the
	 * service, which is the main thread.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);


			try {
				Intent intent = new Intent();
				intent.putExtra(Constant.THEME_ACTIVITY_INTENT_ACTION, true);
				intent.putExtra(Constant.THEME_ID_ACTION, Constant.THEME_ID);

				ComponentName cn = new ComponentName(Constant.APP_PACKAGE_NAME, Constant.APP_PACKAGE_THEME_ACTIVITY);
				intent.setComponent(cn);
				// NEW_TASK is required to start an activity from a service context. NO_HISTORY
				// keeps the theme screen off the back stack once the user leaves it.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};

	/**
	 * Deletes files and subfolders depth first before the folder itself, because File.delete fails
	 * on a non-empty directory; the boolean results are not checked.
	 */
	public void deleteDir(String dir) {
		File dirFile = new File(dir);
		if (dirFile.exists()) {
			if (dirFile.isDirectory()) {
				File files[] = dirFile.listFiles();
				for (File file : files) {
					if (file.isDirectory()) {
						deleteDir(file.getPath());
					} else {
						file.delete();
					}
				}
			}
			dirFile.delete();
		} else {
			dirFile.delete();
		}
	}
}
