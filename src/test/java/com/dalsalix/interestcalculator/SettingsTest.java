/*
 * Checks the settings screen end to end, together with the number formatting it selects. The
 * static, package-visible helpers clickRow, rowValue and choose drive the two settings ListViews
 * and their choice dialogs, idling the main looper after each click so that preference writes and
 * row refreshes land before any assertion. settingsApplyToCalculator opens settings from the
 * calculator, changes the format and the decimal places, then resumes the calculator to see them
 * applied. formatRules sets the activity's static format fields directly and calls AppSettings.
 */
package com.dalsalix.interestcalculator;

import static com.dalsalix.interestcalculator.CalculatorTest.calculateByDuration;
import static com.dalsalix.interestcalculator.CalculatorTest.idle;
import static com.dalsalix.interestcalculator.CalculatorTest.mainIntent;
import static com.dalsalix.interestcalculator.CalculatorTest.start;
import static com.dalsalix.interestcalculator.CalculatorTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dalsalix.interest.calculator.R;
import com.dalsalix.interestcalculator.activity.InterestMainActivity;
import com.dalsalix.interestcalculator.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import unnamed.AppSettings;
import unnamed.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    static void clickRow(ListView list, int row) {
        // Position and id are both the row index. getChildAt finds only rows that are currently
        // laid out, so the row must be on screen.
        list.performItemClick(list.getChildAt(row), row, row);
        idle();
    }

    /** The value a settings row shows beside its title. */
    static String rowValue(SettingActivity settings, int row) {
        TextView value = settings.generalListView.getChildAt(row).findViewById(R.id.tvCount);
        return value.getText().toString();
    }

    /**
     * Opens the row's choice dialog, then picks an item by position. The dialog is returned so the
     * caller can check that it closed itself after the pick.
     */
    static AlertDialog choose(SettingActivity settings, int row, int item) {
        clickRow(settings.generalListView, row);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, item, item);
        idle();
        return dialog;
    }

    @Test
    public void settingsApplyToCalculator() {
        ActivityController<InterestMainActivity> controller = Robolectric.buildActivity(InterestMainActivity.class, mainIntent(true)).setup();
        InterestMainActivity calculator = controller.get();
        tap(calculator.findViewById(R.id.img_setting));
        SettingActivity settings = start(SettingActivity.class, shadowOf(calculator).getNextStartedActivity());
        // The calculator is paused here and resumed after settings closes, as when returning from
        // settings; the final calculation relies on that resume to use the new values.
        controller.pause();
        PrefsHelper prefs = new PrefsHelper(settings);
        // The defaults are number format "Automatic" and 2 decimal places.
        assertEquals("Automatic 2", rowValue(settings, 0) + " " + rowValue(settings, 1));
        assertFalse(choose(settings, 0, 4).isShowing());
        // Item 4 is stored as numberFormat 4, which groups with dots and uses a comma before the
        // decimals.
        assertEquals(4, prefs.getInt("numberFormat", -1));
        assertEquals("1.234.567,89", rowValue(settings, 0));
        // Item 0 sets zero decimal places.
        assertFalse(choose(settings, 1, 0).isShowing());
        assertEquals(0, prefs.getInt("decimalPlace", -1));
        assertEquals("0", rowValue(settings, 1));
        // system rows
        clickRow(settings.systemListView, 0);
        Intent email = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertArrayEquals(new String[]{settings.getString(R.string.company_email)}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        clickRow(settings.systemListView, 1);
        // The rate row opens this app's store page; the next row searches the store by developer
        // name.
        assertEquals(Uri.parse("market://details?id=com.dalsalix.interest.calculator"), shadowOf(settings).getNextStartedActivity().getData());
        clickRow(settings.systemListView, 2);
        assertEquals(Uri.parse("market://search?q=pub:" + settings.getString(R.string.dev_name)), shadowOf(settings).getNextStartedActivity().getData());
        tap(settings.findViewById(R.id.img_back));
        // The back button finishes settings.
        assertTrue(settings.isFinishing());
        controller.resume();
        idle();
        // With format 4 and 0 decimals, 10000 at 12% for 365 days gives 10000 × 0.12 × 365/365 =
        // 1200 interest and 11200 in total, shown as "10.000", "1.200" and "11.200".
        assertArrayEquals(new String[]{"10.000", "1.200", "11.200"}, calculateByDuration(calculator.pagerAdapter.getItem(0), "10000", "12", "365"));
    }

    @Test
    public void formatRules() {
        double amount = 1234567.891;
        // number format, decimal places, amount, text shown
        Object[][] cases = {{5, 2, 1268.2503, "1,268.25"}, {1, 2, amount, "12,34,567.89"}, {1, 0, 100000.0, "1,00,000"},
                {4, 0, amount, "1.234.568"}, {2, 2, amount, "1 234 567,89"}, {3, 2, amount, "1'234'567.89"}, {0, 2, amount, "1,234,567.89"},
                {5, 4, amount, "1,234,567.8910"}, {5, 1, 5.0, "5.0"}};
        // Fixing the locale keeps formats 1 to 5 independent of the device. Format 5 groups with
        // commas and honours the decimal count (4 gives "8910"), format 1 groups Indian style, and
        // 0 decimals rounds .891 up to "568".
        InterestMainActivity.locale = Locale.US;
        for (Object[] formatCase : cases) {
            InterestMainActivity.numberFormat = (Integer) formatCase[0];
            InterestMainActivity.decimalPlace = (Integer) formatCase[1];
            assertEquals(formatCase[3], AppSettings.formatAmount((Double) formatCase[2]));
        }
        InterestMainActivity.numberFormat = 0;
        InterestMainActivity.decimalPlace = 2;
        // Format 0 follows the locale, so the German locale gives dot grouping and a decimal
        // comma.
        InterestMainActivity.locale = Locale.GERMANY;
        assertEquals("1.234.567,89", AppSettings.formatAmount(amount));
        // Commas are ignored in either grouping style, and an empty string parses to 0.
        assertEquals(1234.5, AppSettings.parseAmount("1,234.5"), 0);
        assertEquals(1234567.8, AppSettings.parseAmount("12,34,567.8"), 0);
        assertEquals(0, AppSettings.parseAmount(""), 0);
    }
}
