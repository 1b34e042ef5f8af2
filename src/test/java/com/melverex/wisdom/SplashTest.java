/*
 * Runs the launcher activity Splash under Robolectric and checks the View Quote button, the
 * interstitial ad that depends on a launch counter and a subscription flag in SharedPreferences,
 * and the handoff to DailyActivity. The InterstitialAd stub logs each request and reports loaded
 * 2000 ms later. The tests therefore detect requests through the log and use advance to move the
 * simulated clock up to load and navigation times.
 */
package com.melverex.wisdom;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dailypedia.DailyActivity;
import com.dailypedia.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	/**
	 * Holds the latest launch, so that a test can drive lifecycle steps such as userLeaving
	 * afterwards.
	 */
	private ActivityController<? extends Activity> controller;

	/** Starts the launcher activity as Android does, from the manifest's launch intent. */
	private Splash launch() throws Exception {
		// Resolving the class from the manifest's launch intent makes the tests fail, through the
		// cast below, if Splash is no longer the launcher.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.melverex.wisdom");
		controller = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
		return (Splash) controller.get();
	}

	/** Passes the simulated clock, letting the main thread and Splash's own handler thread catch up. */
	private static void advance(long ms) {
		// Runs what is due now, moves the main clock by ms, drains every other looper, then runs
		// on main whatever those loopers posted back.
		ShadowLooper.idleMainLooper();
		ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
		for (Looper looper : ShadowLooper.getAllLoopers()) {
			shadowOf(looper).idle();
		}
		ShadowLooper.idleMainLooper();
	}

	private static void assertOpensDaily(Splash splash) {
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(DailyActivity.class.getName(), next.getComponent().getClassName());
		// Compares the whole flag set, so any flag besides FLAG_ACTIVITY_CLEAR_TOP fails.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
		assertTrue(splash.isFinishing());
	}

	private static boolean adRequested() {
		// Matches the exact line that the stub's loadAd logs, including the Bundle's toString of
		// the extras, so a changed unit id or content rating fails.
		return ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.msg.equals("loadAd YOUR_INTERSTITIAL_AD_UNIT_ID "
				+ "Bundle[{com.google.ads.mediation.admob.AdMobAdapter=Bundle[{max_ad_content_rating=PG}]}]"));
	}

	private static void setLaunchCounter(int count) {
		// Commits at once so the value is stored before launch reads it; with 2, the first launch
		// already behaves like a later one and requests an ad.
		MyApplication.getInstance().getEditor().putInt("isShowFulScreenAd", count).commit();
	}

	@Test
	public void startShowsSplashWhoseButtonOpensTheDialog() throws Exception {
		Splash splash = launch();
		assertTrue(splash.getApplication() instanceof MyApplication);
		TextView button = splash.findViewById(R.id.viewQuoteBtn);
		assertEquals("View Quote", button.getText().toString());
		button.performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void settingsReachDailyActivity() throws Exception {
		launch();
		// The 100 ms step lets Splash's settings reach MyApplication before DailyActivity reads
		// them.
		advance(100);
		DailyActivity daily = Robolectric.setupActivity(DailyActivity.class);
		assertEquals("Melverex Wisdom", daily.getTitle().toString());
		assertEquals(R.drawable.daily, shadowOf(((android.widget.ImageView) daily.findViewById(R.id.masterImage))
				.getDrawable()).getCreatedFromResId());
		assertEquals("Melverex Wisdom", ((TextView) daily.findViewById(R.id.masterName)).getText().toString());
		assertTrue(((TextView) daily.findViewById(R.id.aboutMaster)).getText().toString().startsWith("Melverex Wisdom teaches"));
	}

	@Test
	public void firstLaunchStoresCounterAndLaterLaunchRequestsAd() throws Exception {
		launch();
		assertEquals(2, MyApplication.getInstance().getSharedPreferences().getInt("isShowFulScreenAd", 0));
		assertFalse(adRequested());
		launch();
		assertTrue(adRequested());
	}

	@Test
	public void subscriberGetsNoAd() throws Exception {
		setLaunchCounter(2);
		MyApplication.getInstance().getEditor().putBoolean("IsSubscriptionDone", true).commit();
		launch();
		assertFalse(adRequested());
	}

	@Test
	public void viewQuoteWithoutAdOpensDailyAfterTheWait() throws Exception {
		Splash splash = launch();
		splash.findViewById(R.id.viewQuoteBtn).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		// Navigation falls between 4900 and 5000 ms after the tap: nothing starts at 4900, and by
		// 5000 the dialog has closed and DailyActivity has started.
		advance(4900);
		assertNull(shadowOf(splash).getNextStartedActivity());
		advance(100);
		assertFalse(progress.isShowing());
		assertOpensDaily(splash);
	}

	@Test
	public void adLoadedBeforeTapIsShownAndItsCloseOpensDaily() throws Exception {
		setLaunchCounter(2);
		Splash splash = launch();
		// At 2000 ms the stub ad is loaded, so the tap shows it instead of the progress dialog.
		advance(2000);
		View button = splash.findViewById(R.id.viewQuoteBtn);
		button.performClick();
		Dialog ad = ShadowDialog.getLatestDialog();
		assertFalse(ad instanceof ProgressDialog);
		assertEquals(View.INVISIBLE, button.getVisibility());
		assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
		// While the ad is up, the timed navigation does not run; closing the ad starts
		// DailyActivity within 800 ms.
		advance(5000);
		assertNull(shadowOf(splash).getNextStartedActivity());
		ad.dismiss();
		advance(800);
		assertOpensDaily(splash);
	}

	@Test
	public void adLoadedWhileDialogIsUpIsShown() throws Exception {
		setLaunchCounter(2);
		Splash splash = launch();
		splash.findViewById(R.id.viewQuoteBtn).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		advance(2000);
		assertFalse(progress.isShowing());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(View.INVISIBLE, splash.findViewById(R.id.viewQuoteBtn).getVisibility());
	}

	@Test
	public void backDoesNothing() throws Exception {
		Splash splash = launch();
		splash.onBackPressed();
		assertFalse(splash.isFinishing());
	}

	@Test
	public void leavingCancelsThePendingNavigation() throws Exception {
		Splash splash = launch();
		splash.findViewById(R.id.viewQuoteBtn).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		// userLeaving dismisses the dialog, and the 5000 ms wait then starts nothing.
		controller.userLeaving();
		assertFalse(progress.isShowing());
		advance(5000);
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());
	}
}
