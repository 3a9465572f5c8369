/*
 * Robolectric tests that launch ApplicationDemo against a local HTTP server, which is reached
 * through JVM proxy properties and records every request it gets. They check what the app shows,
 * logs and sends: the progress bar, ad platform readiness and display, the served dialog and its
 * counts, the banner and the promotion button. launchReady also waits until some platform has an
 * interstitial ready. waitFor idles the main looper while polling, so results posted by background
 * threads get to run.
 */
package com.Sysazo.Drag.racing.speed.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.google.ads.AdView;
import com.zennoza.promotion.Promotion;
import com.zennoza.unions.*;
import com.zennoza.unions.ads.JoyAdAdapter;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import adserver.AdServer;

@RunWith(RobolectricTestRunner.class)
public class ApplicationDemoTest {
	private static final String PACKAGE = "com.Sysazo.Drag.racing.speed.game";
	private AdServer mServer;
	private ActivityController<ApplicationDemo> mController;

	@After
	public void stop() {
		// Some tests destroy the activity themselves, so only a live activity is paused, stopped
		// and destroyed here.
		if (!mController.get().isDestroyed()) {
			mController.pause().stop().destroy();
		}
		mServer.stop();
	}

	/* Starts the ad server stand-in, answering that dialog, then the app as Android would. */
	private ApplicationDemo launch(String dialog) throws Exception {
		File file = File.createTempFile("dialog", ".json");
		// A null dialog writes an empty file, so the server answers with no body and AdDialog
		// loads no dialog.
		Files.writeString(file.toPath(), dialog == null ? "" : dialog);
		// Port 0 lets the system pick a free port, which getPort reads back.
		mServer = new AdServer(0, file.getPath());
		// Plain HTTP requests from HttpURLConnection then go to the local server, whatever host
		// their URL names.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(mServer.getPort()));
		mController = Robolectric.buildActivity(ApplicationDemo.class).setup();
		return mController.get();
	}

	private ApplicationDemo launchReady(String dialog) throws Exception {
		ApplicationDemo act = launch(dialog);
		waitFor(() -> AdunionIns.GetInstance(act).haveSupportAd());
		return act;
	}

	private static void waitFor(Callable<Boolean> done) throws Exception {
		// Polls up to 1000 times at 10 ms intervals, about ten seconds, idling the main looper
		// each round.
		for (int i = 0; !done.call(); i++) {
			assertTrue("timed out", i < 1000);
			Thread.sleep(10);
			idle();
		}
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean logged(String tag, String text) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
	}

	/** Waits for the server to receive a request to that path. */
	private String received(String path) throws Exception {
		// The server records each request as path?params, so the match is on the path plus '?',
		// and the first matching request is returned.
		waitFor(() -> mServer.getReceived().stream().anyMatch(r -> r.startsWith(path + "?")));
		return mServer.getReceived().stream().filter(r -> r.startsWith(path + "?")).findFirst().get();
	}

	/** The last view of that type over the game. */
	private static <T extends View> T over(ApplicationDemo act, Class<T> type) {
		ViewGroup content = act.findViewById(android.R.id.content);
		// Scans from the last child down, so the most recently added view of that type is found.
		for (int i = content.getChildCount() - 1; i >= 0; i--) {
			if (type.isInstance(content.getChildAt(i))) {
				return type.cast(content.getChildAt(i));
			}
		}
		return null;
	}

	private static int gravity(View view) {
		return ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity;
	}

	private static String nextUrl(ApplicationDemo act) {
		return shadowOf(act).getNextStartedActivity().getDataString();
	}

	private static ProgressBar progressBar() {
		return ReflectionHelpers.getStaticField(ApplicationDemo.class, "progressBar");
	}

	@Test
	public void startShowsTheGameAndInitsTheAds() throws Exception {
		ApplicationDemo act = launchReady(null);
		assertTrue(progressBar().isShown());
		View glView = act.findViewById(R.id.helloworld_gl_surfaceview);
		// The GL view's private text field must be the layout's textField view.
		assertSame(act.findViewById(R.id.textField), ReflectionHelpers.getField(glView, "mTextField"));
		assertTrue((act.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertTrue(logged("Util_PostLog", PACKAGE));
		assertTrue(received("/pop/putstats").contains("packageName=" + PACKAGE));
	}

	@Test
	public void pauseAndResumeReachTheGlViewAndDestroyReleasesTheAds() throws Exception {
		launchReady(null);
		mController.pause();
		assertTrue(logged("Cocos2dxGLSurfaceView", "onPause"));
		mController.resume();
		assertTrue(logged("Cocos2dxGLSurfaceView", "onResume"));
		mController.pause().stop().destroy();
		// Destroy must leave no platform registered, so no interstitial counts as ready until a
		// new launch registers the platforms again.
		assertFalse(JoyAdAdapter.haveSupportAd());
		// The first server is stopped before launchReady starts a new one, and the @After method
		// stops that second one.
		mServer.stop();
		launchReady(null);
	}

	@Test
	public void showBarShowsTheProgressBarForThreeSeconds() throws Exception {
		launch(null);
		ProgressBar bar = progressBar();
		bar.setVisibility(View.GONE);
		ApplicationDemo.showBar();
		assertEquals(View.VISIBLE, bar.getVisibility());
		// After 2900 ms the bar is still shown, and after 200 ms more, 3100 ms in all, it is
		// hidden, which brackets a three-second delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertEquals(View.VISIBLE, bar.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(View.GONE, bar.getVisibility());
	}

	@Test
	public void gameDetailAndMoreGameOpenTheirPages() throws Exception {
		ApplicationDemo act = launch(null);
		ApplicationDemo.gameDetail();
		idle();
		assertEquals("market://details?id=" + PACKAGE, nextUrl(act));
		ApplicationDemo.moreGame();
		idle();
		assertEquals("http://list.moregames.example/android?language=en&tag=dev", nextUrl(act));
	}

	@Test
	public void getPropsGivesCoinsOnceInThreeMinutes() throws Exception {
		ApplicationDemo act = launch(null);
		JoyAd ad = ReflectionHelpers.getField(AdunionIns.GetInstance(act), "mAd");
		// The first call gives 200 coins, shows a toast and opens the catalog; an immediate second
		// call gives 0.
		assertEquals(200, ad.getProps());
		assertEquals("+200 COINS", ShadowToast.getTextOfLatestToast());
		assertEquals(JoyAd.CATALOG_URL, nextUrl(act));
		assertEquals(0, ad.getProps());
	}

	@Test
	public void adPointShowsTheFirstReadyPlatform() throws Exception {
		launchReady(null);
		progressBar().setVisibility(View.GONE);
		ApplicationDemo.gameStart();
		idle();
		assertEquals(View.VISIBLE, progressBar().getVisibility());
		// AdMob must be shown and PlayHaven must not, so only the first ready platform is used.
		waitFor(() -> logged("AdMob", "Show interstitial"));
		assertFalse(logged("PlayHaven", "Show"));
	}

	@Test
	public void adPointBeforeInitIsShownOnceInitCompletes() throws Exception {
		// While this thread holds the JoyAdAdapter class lock, other threads cannot register or
		// query platforms, so gamePause arrives before the ads are ready and is remembered; after
		// the lock is released it is shown once init completes.
		synchronized (JoyAdAdapter.class) {
			launch(null);
			ApplicationDemo.gamePause();
			idle();
			assertTrue(logged("JoyAd", "Memory ad type: gamepause"));
		}
		waitFor(() -> logged("AdMob", "Show interstitial"));
	}

	@Test
	public void servedDialogIsShownAndItsViewsAndOksAreCounted() throws Exception {
		ApplicationDemo act = launchReady("{\"title\":\"New race\",\"message\":\"Try it\","
				+ "\"package\":\"com.example.racer\",\"url\":\"market://details?id=com.example.racer\"}");
		ApplicationDemo.gameGift();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("New race", shadowOf(dialog).getTitle().toString());
		assertEquals("Try it", shadowOf(dialog).getMessage().toString());
		// Clicking OK opens the dialog's url, and because the click dismisses the dialog it also
		// triggers the count post.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("market://details?id=com.example.racer", nextUrl(act));
		String stats = received("/notify/index.php/notify/stats");
		// The stats request carries the app's channel, app id and version, then one view and one
		// OK for the dialog's package.
		assertTrue(stats, stats.startsWith("/notify/index.php/notify/stats?imei=") && stats.contains(PACKAGE)
				&& stats.endsWith("&channelId=1001&appId=2001&version=1.0.2&package=com.example.racer&view=1&ok=1"));
	}

	@Test
	public void bannerShowsAtTheAskedCornerAndGoesOnDestroy() throws Exception {
		ApplicationDemo act = launch(null);
		ApplicationDemo.gameShowBanner();
		idle();
		AdView banner = over(act, AdView.class);
		assertTrue(banner.isShown());
		// gameShowBanner puts the banner at the top right; ShowBannerAd later moves the same view
		// to the top left.
		assertEquals(Gravity.TOP | Gravity.RIGHT, gravity(banner));
		ApplicationDemo.closeBanner();
		idle();
		assertFalse(banner.isShown());
		AdunionIns.GetInstance(act).ShowBannerAd(JoyBannerAdPosition.POS_LEFT_TOP);
		idle();
		assertTrue(banner.isShown());
		assertEquals(Gravity.TOP | Gravity.LEFT, gravity(banner));
		mController.pause().stop().destroy();
		// Destroy must remove the banner from its parent.
		assertNull(banner.getParent());
	}

	@Test
	public void promotionShowsAtTheSetCornerAndOpensTheCatalog() throws Exception {
		ApplicationDemo act = launch(null);
		Button button = over(act, Button.class);
		assertEquals("More games", button.getText().toString());
		assertTrue(button.isShown());
		// RIGHT | BOTTOM is CORNERS[3], which show reaches only from position 4.
		assertEquals(Gravity.RIGHT | Gravity.BOTTOM, gravity(button));
		button.performClick();
		assertEquals(JoyAd.CATALOG_URL, nextUrl(act));

		// A second show moves the same button rather than adding one, so the earlier reference
		// sees the new gravity.
		Promotion.getInstance(act).show(2);
		assertEquals(Gravity.RIGHT | Gravity.TOP, gravity(button));
	}
}
