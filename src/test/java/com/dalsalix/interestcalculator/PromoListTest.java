/*
 * Runs the promo list activity under Robolectric against a local PromoServer and checks three
 * things: what the list shows, what is cached in preferences under "AdJson" and "nextCallDate",
 * and when a fetch happens. Each test seeds preferences or starts the server, then builds a fresh
 * activity with home(). That helper runs setup, drains the main looper and lays out the
 * RecyclerView so that cells exist. setUp makes AsyncTask work run inline, and tearDown stops any
 * server a test started.
 */
package com.dalsalix.interestcalculator;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.dalsalix.interest.calculator.R;
import com.dalsalix.interestcalculator.activity.AdActivity;
import com.dalsalix.promo.PromoServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.net.URI;
import java.nio.file.Paths;
import java.util.Date;

import unnamed.AppSettings;
import unnamed.PrefsHelper;

/** The home screen's promo strip, fetched from the promo server replacement. */
@RunWith(RobolectricTestRunner.class)
public class PromoListTest {
    /**
     * A cached catalogue with a single entry named "Cached", so a shown name tells whether the
     * list came from the cache or from the server.
     */
    private static final String CACHED = "{\"url\":\"http://127.0.0.1:1/\",\"list\":[{\"id\":\"cached.app\",\"nm\":\"Cached\",\"ic\":\"c.png\"}]}";
    private Application app;
    private PrefsHelper prefs;
    private PromoServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = new PrefsHelper(app);
        // Makes AsyncTask background work run on the thread that executes it, so the fetch has
        // finished by the time the looper idle in home() returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    private void serve(String... ids) throws Exception {
        JSONArray list = new JSONArray();
        for (String id : ids) {
            list.put(new JSONObject().put("id", id).put("nm", "App " + id).put("ic", id + ".png"));
        }
        String address = app.getString(R.string.ads_json);
        JSONObject catalogue = new JSONObject().put("url", URI.create(address).resolve("icons/").toString()).put("list", list);
        server = new PromoServer(address, catalogue, Paths.get("stubs/promo/icons"));
    }

    private AdActivity home() {
        AdActivity home = Robolectric.buildActivity(AdActivity.class).setup().get();
        // Runs the callbacks that were posted to the main thread, including the delivery of the
        // fetched list.
        shadowOf(getMainLooper()).idle();
        // RecyclerView creates view holders only after measure and layout; without these steps
        // findViewHolderForAdapterPosition returns null.
        home.recyclerView.measure(0, 0);
        home.recyclerView.layout(0, 0, 1000, 300);
        return home;
    }

    private AdActivity.AdViewHolder firstCell(AdActivity home) {
        return (AdActivity.AdViewHolder) home.recyclerView.findViewHolderForAdapterPosition(0);
    }

    private String firstName(AdActivity home) {
        return firstCell(home).appName.getText().toString();
    }

    private void cache(String json, int daysAhead) {
        prefs.putString("AdJson", json);
        // The date is written with the activity's own dateFormat so that the activity can parse it
        // back. A positive daysAhead means the next fetch is not yet due; -1 means it was due
        // yesterday.
        prefs.putString("nextCallDate", new AdActivity().dateFormat.format(AppSettings.addDays(new Date(), daysAhead)));
    }

    @Test
    public void fetchesListShowsOtherAppsWithIconsAndOpensTheirStorePage() throws Exception {
        // The server leaves out the entry whose id matches the asking app's package id, so only
        // "emi" comes back and the adapter has one item.
        serve("com.dalsalix.interest.calculator", "emi");
        AdActivity home = home();
        assertEquals(View.VISIBLE, home.adLayoutUp.getVisibility());
        assertEquals(1, home.adListAdapter.getItemCount());
        assertEquals("App emi", firstName(home));
        assertTrue(prefs.getString("AdJson", "").contains("emi"));
        ImageView icon = firstCell(home).appIcon;
        // The icon loads off the main thread. This polls up to 100 times at 50 ms intervals (5 s),
        // idling the looper each time so a posted result can set the drawable.
        for (int wait = 0; wait < 100 && icon.getDrawable() == null; wait++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(icon.getDrawable() instanceof BitmapDrawable);
        long ahead = home.dateFormat.parse(prefs.getString("nextCallDate", null)).getTime() - System.currentTimeMillis();
        // The next fetch must be three days ahead: 3 × 86,400,000 = 259,200,000 ms, with one
        // minute of tolerance.
        assertEquals(3 * 86_400_000L, ahead, 60_000);
        firstCell(home).cardView.performClick();
        // Tapping a cell opens the menu_share_link text followed by the tapped app's id.
        assertEquals(app.getString(R.string.menu_share_link) + "emi", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void cachedListNotDueIsShownWithoutFetchAndEmptyListHidesStrip() throws Exception {
        serve("fresh.app");
        // The cache is two days ahead, so it is not due; the served "fresh.app" must not appear.
        cache(CACHED, 2);
        String date = prefs.getString("nextCallDate", null);
        assertEquals("Cached", firstName(home()));
        assertEquals(CACHED, prefs.getString("AdJson", null));
        // An unchanged nextCallDate shows that no fetch was rescheduled.
        assertEquals(date, prefs.getString("nextCallDate", null));
        cache("{\"url\":\"u\",\"list\":[]}", 2);
        // An empty cached list makes the strip INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, home().adLayoutUp.getVisibility());
    }

    @Test
    public void dueListIsFetchedAgainUnlessServerIsDown() throws Exception {
        // The cache is overdue by a day and no server is running, so the fetch fails and the
        // cached list and preferences stay as they were.
        cache(CACHED, -1);
        assertEquals("Cached", firstName(home()));
        assertEquals(CACHED, prefs.getString("AdJson", null));
        // Once the server is up, a new activity fetches the list, shows it and replaces the cache.
        serve("fresh.app");
        assertEquals("App fresh.app", firstName(home()));
        assertTrue(prefs.getString("AdJson", "").contains("fresh.app"));
    }
}
