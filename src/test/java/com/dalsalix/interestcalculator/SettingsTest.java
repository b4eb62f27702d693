package com.dalsalix.interestcalculator;

import static com.dalsalix.interestcalculator.CalculatorTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static com.dalsalix.interest.calculator.R.id.*;
import static com.dalsalix.interest.calculator.R.string.*;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.dalsalix.interestcalculator.activity.*;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import unnamed.AppSettings;
import unnamed.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    static void click(ListView l, int row) { l.performItemClick(l.getChildAt(row), row, row); idle(); }
    static String count(SettingActivity s, int row) { return ((TextView) s.generalListView.getChildAt(row).findViewById(tvCount)).getText().toString(); }

    static AlertDialog choose(SettingActivity s, int row, int item) {
        click(s.generalListView, row);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getListView().performItemClick(null, item, item);
        idle();
        return d;
    }

    @Test
    public void settingsApplyToCalculator() {
        ActivityController<InterestMainActivity> c = Robolectric.buildActivity(InterestMainActivity.class, mainIntent(true)).setup();
        InterestMainActivity m = c.get();
        tap(m.findViewById(img_setting));
        SettingActivity s = start(SettingActivity.class, shadowOf(m).getNextStartedActivity());
        c.pause();
        PrefsHelper prefs = new PrefsHelper(s);
        assertEquals("Automatic 2", count(s, 0) + " " + count(s, 1));
        assertFalse(choose(s, 0, 4).isShowing());
        assertEquals(4, prefs.getInt("numberFormat", -1));
        assertEquals("1.234.567,89", count(s, 0));
        assertFalse(choose(s, 1, 0).isShowing());
        assertEquals(0, prefs.getInt("decimalPlace", -1));
        assertEquals("0", count(s, 1));
        // system rows
        click(s.systemListView, 0);
        Intent i = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, i.getAction());
        assertArrayEquals(new String[]{s.getString(company_email)}, i.getStringArrayExtra(Intent.EXTRA_EMAIL));
        click(s.systemListView, 1);
        assertEquals(Uri.parse("market://details?id=com.dalsalix.interest.calculator"), shadowOf(s).getNextStartedActivity().getData());
        click(s.systemListView, 2);
        assertEquals(Uri.parse("market://search?q=pub:" + s.getString(dev_name)), shadowOf(s).getNextStartedActivity().getData());
        tap(s.findViewById(img_back));
        assertTrue(s.isFinishing());
        c.resume();
        idle();
        assertArrayEquals(new String[]{"10.000", "1.200", "11.200"}, dur(m.pagerAdapter.getItem(0), "10000", "12", "365"));
    }

    @Test
    public void formatRules() {
        double n = 1234567.891;
        Object[][] cases = {{5, 2, 1268.2503, "1,268.25"}, {1, 2, n, "12,34,567.89"}, {1, 0, 100000.0, "1,00,000"},
                {4, 0, n, "1.234.568"}, {2, 2, n, "1 234 567,89"}, {3, 2, n, "1'234'567.89"}, {0, 2, n, "1,234,567.89"},
                {5, 4, n, "1,234,567.8910"}, {5, 1, 5.0, "5.0"}};
        InterestMainActivity.locale = Locale.US;
        for (Object[] c : cases) {
            InterestMainActivity.numberFormat = (Integer) c[0];
            InterestMainActivity.decimalPlace = (Integer) c[1];
            assertEquals(c[3], AppSettings.formatAmount((Double) c[2]));
        }
        InterestMainActivity.numberFormat = 0;
        InterestMainActivity.decimalPlace = 2;
        InterestMainActivity.locale = Locale.GERMANY;
        assertEquals("1.234.567,89", AppSettings.formatAmount(n));
        assertEquals(1234.5, AppSettings.parseAmount("1,234.5"), 0);
        assertEquals(1234567.8, AppSettings.parseAmount("12,34,567.8"), 0);
        assertEquals(0, AppSettings.parseAmount(""), 0);
    }
}
