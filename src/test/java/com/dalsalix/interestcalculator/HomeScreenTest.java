/*
 * Checks launch, the home screen and back-press behaviour through Robolectric, with state kept in
 * the shared preferences that PrefsHelper opens. setUp swaps the AsyncTask executor so queued
 * background work is dropped. home builds a fresh AdActivity, back presses Back, runs the main
 * looper and returns the latest dialog, and goOffline clears the active network. Tests preset
 * preferences or the network before building the activities they check.
 */
package com.dalsalix.interestcalculator;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;

import com.dalsalix.interest.calculator.R;
import com.dalsalix.interestcalculator.activity.AdActivity;
import com.dalsalix.interestcalculator.activity.ApplicationClass;
import com.dalsalix.interestcalculator.activity.InterestMainActivity;
import com.dalsalix.interestcalculator.activity.SettingActivity;
import com.dalsalix.interestcalculator.activity.SplashScreenActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.PrefsHelper;

/** Launch, home screen and back-press flows, with ads that never fill. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private Application app;
    private PrefsHelper prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = new PrefsHelper(app);
        // The replacement executor ignores each task handed to it.
        ShadowPausedAsyncTask.overrideExecutor(task -> { }); // the promo fetch is PromoListTest's
    }

    private AdActivity home() {
        return Robolectric.buildActivity(AdActivity.class).setup().get();
    }

    /**
     * Returns whichever dialog Back left on screen, and the caller checks its kind.
     */
    private Dialog back(AdActivity home) {
        home.onBackPressed();
        shadowOf(getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private void goOffline() {
        // A null active network is how these tests put the app offline.
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    @Test
    public void everyLaunchReachesHomeAndTheCountCycles() {
        assertSame(app, ApplicationClass.instance);
        // Four launches leave stored counts 1, 2, 0, 1: the count wraps after reaching 2, and each
        // launch still ends on AdActivity.
        for (int count : new int[] {1, 2, 0, 1}) {
            Robolectric.buildActivity(SplashScreenActivity.class).setup();
            shadowOf(getMainLooper()).idle();
            assertEquals(AdActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            assertEquals(count, prefs.getInt("splashAdCnt"));
        }
    }

    @Test
    public void splashLoadingThreadLeavesTheAnimationToTheUiThread() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // once the animation is loaded, starting it off the UI thread throws
        for (int wait = 0; wait < 200 && splash.splashAnimation.getComposition() == null; wait++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        AtomicReference<Throwable> failure = new AtomicReference<>();
        // LoadingThread is an inner class, so it is built on this splash instance.
        Thread loading = splash.new LoadingThread();
        // An exception escaping the thread would not fail the test by itself, so it is captured
        // here.
        loading.setUncaughtExceptionHandler((thread, error) -> failure.set(error));
        loading.start();
        loading.interrupt(); // ends the 5 s wait
        loading.join();
        assertNull(failure.get());
    }

    @Test
    public void policyOpensInBrowser() {
        AdActivity home = home();
        home.findViewById(R.id.policyBtn).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(app.getString(R.string.policy_url), intent.getDataString());
    }

    @Test
    public void backShowsRateDialogOnFirstAndEveryRatingLimitPressElseExitSheet() {
        AdActivity home = home();
        // With ratingLimit 3, presses 1 and 4 get the rating dialog, recognised by its okay
        // button, while presses 2 and 3 get the exit bottom sheet.
        for (int press = 1; press <= 4; press++) {
            Dialog dialog = back(home);
            boolean rate = press == 1 || press == 4;
            assertEquals(rate, dialog.findViewById(R.id.okay) != null);
            assertEquals(!rate, dialog instanceof BottomSheetDialog);
            dialog.dismiss();
        }
        assertFalse(home.isFinishing());
    }

    @Test
    public void rateNowOnlineOpensStoreStoresRatingAndCloses() {
        AdActivity home = home();
        back(home).findViewById(R.id.okay).performClick();
        assertEquals("market://details?id=com.dalsalix.interest.calculator", shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(prefs.contains("ratingGiven") && home.isFinishing());
        // Once ratingGiven is stored, a new home screen skips the rating dialog, so three presses
        // in a row, the first included, give the exit sheet.
        AdActivity again = home();
        for (int press = 0; press < 3; press++) {
            assertTrue(back(again) instanceof BottomSheetDialog);
        }
    }

    @Test
    public void rateNowOfflineWithoutStoreOpensWebLinkAndStoresNothing() {
        // The web fallback is the menu_share_link string followed by the package name.
        String web = app.getString(R.string.menu_share_link) + "com.dalsalix.interest.calculator";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web link resolves, to a browser entry registered here, and checkActivities
        // makes starting an unresolved intent fail, so the market link cannot open.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(app).checkActivities(true);
        goOffline();
        AdActivity home = home();
        back(home).findViewById(R.id.okay).performClick();
        assertEquals(web, shadowOf(app).getNextStartedActivity().getDataString());
        // Leaving through the web link leaves ratingGiven unset, unlike the store path.
        assertFalse(prefs.contains("ratingGiven"));
        assertTrue(home.isFinishing());
    }

    @Test
    public void laterClosesAndExitSheetConfirmCloses() {
        AdActivity home = home();
        back(home).findViewById(R.id.cancel).performClick();
        assertTrue(home.isFinishing());
        AdActivity second = home();
        // The first home's press is still counted in the preferences, so this home's first press
        // is press 2 and shows the exit sheet with rlConfirmExit.
        back(second).findViewById(R.id.rlConfirmExit).performClick();
        assertTrue(second.isFinishing());
    }

    @Test
    public void offlineBackClosesAtOnceWithoutExitSheet() {
        // A stored count of 1 makes this the second press, which online shows the exit sheet;
        // offline the activity finishes with no dialog at all.
        prefs.putInt("ratingCnt", 1);
        goOffline();
        AdActivity home = home();
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void adViewsStayHiddenAndBannerEmpty() {
        // With ratingGiven set, the first back press shows the exit sheet, whose own adView is
        // checked below.
        prefs.putBoolean("ratingGiven", true);
        AdActivity home = home();
        assertEquals(View.GONE, home.adView.getVisibility());
        assertEquals(View.GONE, back(home).findViewById(R.id.adView).getVisibility());
        // This one is built without an isBank extra; with no ad filled, its banner container holds
        // no child views.
        InterestMainActivity calculator = Robolectric.buildActivity(InterestMainActivity.class).setup().get();
        assertEquals(0, calculator.adContainer.getChildCount());
        assertEquals(View.GONE, Robolectric.buildActivity(SettingActivity.class).setup().get().adView.getVisibility());
    }
}
