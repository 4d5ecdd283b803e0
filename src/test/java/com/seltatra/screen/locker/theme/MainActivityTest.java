/*
 * Drives MainActivity under Robolectric to check its two paths: without the host package, the
 * install button and its analytics events; with the host, the CopyService intent, the copy itself
 * and the already-installed check. Analytics hits are read back from the log lines Tracker writes.
 * Tests share state through the local theme folder, which setUp empties, through the latest toast,
 * and through the shadow application's queues of started activities and services. Each getNext
 * call takes one intent off a queue, so a test reads the intents in the order they were started.
 */
package com.seltatra.screen.locker.theme;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// BASE_LOCAL_THEME_DIR is fixed when Constant loads, so earlier tests' copies stay there.
		Robolectric.buildService(CopyService.class).get().deleteDir(Constant.BASE_LOCAL_THEME_DIR);
	}

	@Test
	public void hostMissing_showsInstallButtonAndSendsOpenEvent() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		assertNotNull(activity.findViewById(R.id.activity_check_app_lock_install));
		assertFalse(activity.isFinishing());
		assertTrue(sentEvent(app.getPackageName() + ", InApp, Openapp"));
	}

	@Test
	public void installClick_opensMarketOrElseThePlayWebPage() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowApplication shadowApp = shadowOf(app);

		activity.findViewById(R.id.activity_check_app_lock_install).performClick();
		assertTrue(sentEvent(app.getPackageName() + ", InApp, Install click"));
		Intent market = shadowApp.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals(Uri.parse(Constant.APP_LOCK_MARKET_URL), market.getData());

		// Only a browser is there: market: throws ActivityNotFoundException.
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.APP_LOCK_GOOGLE_PLAY_URL));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
		// Until checking is on, every intent is recorded whether or not anything resolves it,
		// which is why the first click passed; now the market intent fails and only the web intent
		// resolves.
		shadowApp.checkActivities(true);

		activity.findViewById(R.id.activity_check_app_lock_install).performClick();
		assertEquals(Uri.parse(Constant.APP_LOCK_GOOGLE_PLAY_URL),
				shadowApp.getNextStartedActivity().getData());
	}

	@Test
	public void hostInstalled_nothingCopied_startsCopyOfEveryAsset() throws Exception {
		installHost();
		// The extra's key must match the one MainActivity uses, or the list comes back null.
		ArrayList<ThemeFileEntity> list = startMainActivity().getParcelableArrayListExtra(
				"ThemeFileEntityList");

		assertEquals(app.getString(R.string.loading_theme), ShadowToast.getTextOfLatestToast());
		List<String> listed = new ArrayList<String>();
		for (ThemeFileEntity entity : list) {
			listed.add(entity.getParentFilePath() + "/" + entity.getFileName());
		}
		int assets = 0;
		for (String dir : Constant.dirNames) {
			for (String name : app.getAssets().list(dir)) {
				assertTrue(listed.contains(dir + "/" + name));
				assets++;
			}
		}
		// Every asset is listed and the counts are equal, so the list holds no extra or duplicate
		// entries.
		assertEquals(assets, listed.size());
		assertTrue(listed.contains("num_theme_105/num_0"));
		assertTrue(listed.contains("pattern_theme_105/theme_105.zip"));
	}

	@Test
	public void copyService_replacesOldCopyAndOpensHostTheme() throws Exception {
		installHost();
		File stale = new File(Constant.BASE_LOCAL_THEME_DIR + "/pattern_theme_105/stale");
		stale.getParentFile().mkdirs();
		stale.createNewFile();

		Intent service = startMainActivity();
		Intent theme = runCopyService(service);

		assertFalse(stale.exists());
		for (ThemeFileEntity entity : service.<ThemeFileEntity>getParcelableArrayListExtra(
				"ThemeFileEntityList")) {
			String asset = entity.getParentFilePath() + "/" + entity.getFileName();
			try (InputStream in = app.getAssets().open(asset)) {
				// Each copied file must match its asset byte for byte.
				assertArrayEquals(asset, in.readAllBytes(), Files.readAllBytes(
						new File(Constant.BASE_LOCAL_THEME_DIR, asset).toPath()));
			}
		}
		assertEquals(Constant.APP_PACKAGE_NAME, theme.getComponent().getPackageName());
		assertEquals(Constant.APP_PACKAGE_THEME_ACTIVITY, theme.getComponent().getClassName());
		assertTrue(theme.getBooleanExtra(Constant.THEME_ACTIVITY_INTENT_ACTION, false));
		assertEquals(105, theme.getIntExtra(Constant.THEME_ID_ACTION, 0));
		// Comparing the whole flag value means no flag other than these two is set.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY,
				theme.getFlags());
	}

	@Test
	public void themeCopied_saysInstalled_untilAnImageIsMissing() {
		installHost();
		runCopyService(startMainActivity());

		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(app.getString(R.string.theme_already_installed),
				ShadowToast.getTextOfLatestToast());
		// A null service here means no copy was started for a theme already in place.
		assertNull(shadowOf(app).getNextStartedService());
		assertTrue(activity.isFinishing());

		// Deleting the THEME_WEATHER_50N image for THEME_ID is enough for MainActivity to treat
		// the theme as not installed, so it starts loading again.
		new File(String.format(Constant.THEME_STYLE_PAHT.THEME_WEATHER_50N, Constant.THEME_ID)).delete();
		startMainActivity();
		assertEquals(app.getString(R.string.loading_theme), ShadowToast.getTextOfLatestToast());
	}

	private void installHost() {
		PackageInfo host = new PackageInfo();
		host.packageName = Constant.APP_PACKAGE_NAME;
		shadowOf(app.getPackageManager()).installPackage(host);
	}

	/** Starts MainActivity with the host installed; it finishes and returns the service it started. */
	private Intent startMainActivity() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// With the host present, the activity finishes as soon as it has started the service.
		assertTrue(activity.isFinishing());
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(CopyService.class.getName(), service.getComponent().getClassName());
		return service;
	}

	/**
	 * Hands the intent to CopyService as Android does, through a Parcel, and runs the copy until
	 * the service opens an activity, which it returns.
	 */
	private Intent runCopyService(Intent intent) {
		// The round trip through a Parcel runs ThemeFileEntity's writeToParcel and CREATOR, as a
		// real delivery would.
		Parcel parcel = Parcel.obtain();
		intent.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		Intent received = Intent.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		// Without this loader, unparceling the extras could not find ThemeFileEntity.
		received.setExtrasClassLoader(getClass().getClassLoader());
		// Start flags 0 and start id 1, as for a service's first start.
		Robolectric.buildService(CopyService.class, received).create().startCommand(0, 1);

		// Polls up to 500 times, sleeping 10 ms each, about 5 s of real time. Each pass idles the
		// main looper by 200 ms so work posted to it runs, and the loop stops once an activity
		// start is recorded.
		for (int i = 0; i < 500 && shadowOf(app).peekNextStartedActivity() == null; i++) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		}
		Intent started = shadowOf(app).getNextStartedActivity();
		assertNotNull(started);
		return started;
	}

	/**
	 * Tracker.send logs "<trackingId> event: category, action, label", so the hit "pkg, InApp,
	 * Openapp" matches by suffix whatever the tracking id is. Returns false if no line under the
	 * "Tracker" tag ends with it.
	 */
	private static boolean sentEvent(String hit) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracker")) {
			if (item.msg.endsWith("event: " + hit)) {
				return true;
			}
		}
		return false;
	}
}
