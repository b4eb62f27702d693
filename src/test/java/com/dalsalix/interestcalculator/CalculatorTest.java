/*
 * Drives the calculator's two tabs through Robolectric as a user would. Each test starts a fresh
 * InterestMainActivity in bank or other mode and takes a tab fragment from its pager adapter. It
 * types into fields, taps Calculate and reads back the result table's principal, interest and
 * total. calculate fills as many fields as it is given, taps btnCalculate and hands over to
 * results, while pickDate opens a tab's date picker and confirms a date. Every tap is followed by
 * an idle of the main looper, so posted work settles before anything is asserted.
 */
package com.dalsalix.interestcalculator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalsalix.interest.calculator.R;
import com.dalsalix.interestcalculator.activity.AdActivity;
import com.dalsalix.interestcalculator.activity.InterestMainActivity;
import com.dalsalix.interestcalculator.activity.SettingActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import unnamed.InterestCalculatorFragment;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {
    /**
     * What the result table shows before a successful calculation and after Reset.
     */
    static final String[] NO_RESULTS = {"", "", ""};
    /**
     * Input order for calculateByDuration; the date tab's date fields are set through pickDate
     * instead.
     */
    static final int[] DURATION_INPUTS = {R.id.etMonthlyAmount, R.id.etInterest, R.id.etdays, R.id.etYears, R.id.etMonths};
    static final int[] DATE_INPUTS = {R.id.etFinalAmount, R.id.etInterest};

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(View view) {
        // performClick returns false when the view has no click listener, so the assert catches
        // taps on inert views.
        assertTrue(view.performClick());
        idle();
    }

    static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        idle();
        return activity;
    }

    static Intent mainIntent(boolean bank) {
        return new Intent(RuntimeEnvironment.getApplication(), InterestMainActivity.class).putExtra("isBank", bank);
    }

    /**
     * Each call starts a new activity, so two calls in one test give two independent tabs.
     */
    static Fragment calculatorTab(boolean bank, int position) {
        return start(InterestMainActivity.class, mainIntent(bank)).pagerAdapter.getItem(position);
    }

    static <T extends View> T findView(Fragment tab, int id) {
        return tab.requireView().findViewById(id);
    }

    static String textOf(Fragment tab, int id) {
        return ((TextView) findView(tab, id)).getText().toString();
    }

    static void tap(Fragment tab, int id) {
        tap(findView(tab, id));
    }

    static String appString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * String.valueOf turns an unset error into "null", so assertions compare plain strings.
     */
    static String errorOf(Fragment tab, int id) {
        return String.valueOf(((TextView) findView(tab, id)).getError());
    }

    static int visibilityOf(Fragment tab, int id) {
        return findView(tab, id).getVisibility();
    }

    /** The principal, interest and total shown in the tab's result table. */
    static String[] results(Fragment tab, int principalId) {
        return new String[]{textOf(tab, principalId), textOf(tab, R.id.result_invested_amount), textOf(tab, R.id.result_wealth_gain)};
    }

    static String[] calculate(Fragment tab, int[] inputIds, String[] inputs) {
        // Only the first inputs.length fields are set, and later fields keep whatever an earlier
        // call left in them.
        for (int field = 0; field < inputs.length; field++) {
            ((TextView) findView(tab, inputIds[field])).setText(inputs[field]);
        }
        tap(tab, R.id.btnCalculate);
        // The five-field duration tab shows its principal in result_expected_amount, and the
        // two-field date tab shows it in result_monthly_installment.
        return results(tab, inputIds.length > 2 ? R.id.result_expected_amount : R.id.result_monthly_installment);
    }

    /** Amount, rate, days, years and months, as many as given. */
    static String[] calculateByDuration(Fragment durationTab, String... inputs) {
        return calculate(durationTab, DURATION_INPUTS, inputs);
    }

    /** Amount and rate, as many as given. */
    static String[] calculateByDates(Fragment dateTab, String... inputs) {
        return calculate(dateTab, DATE_INPUTS, inputs);
    }

    static void pickDate(Fragment dateTab, int fieldId, int year, int month, int day) {
        tap(dateTab, fieldId);
        // Tapping the field must open a DatePickerDialog; months are zero-based, so 0 is January.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        // Confirming with the positive button commits the date, which the field then shows as
        // dd/MM/yy.
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Date problems are reported through an AlertDialog rather than a field error, so its message
     * is read here.
     */
    static String alertMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void homeOpensCalculatorInEitherMode() {
        AdActivity home = start(AdActivity.class, null);
        for (boolean bank : new boolean[]{false, true}) {
            tap(home.findViewById(bank ? R.id.btnBankInt : R.id.btnSimpleInt));
            Intent calculatorIntent = shadowOf(home).getNextStartedActivity();
            assertEquals(InterestMainActivity.class.getName(), calculatorIntent.getComponent().getClassName());
            InterestMainActivity calculator = start(InterestMainActivity.class, calculatorIntent);
            TabLayout tabs = calculator.tabLayout;
            // Both modes get the same two tabs, Duration first and then Date.
            assertEquals("2 Duration Date", tabs.getTabCount() + " " + tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText());
            for (int id : new int[]{R.id.etYears, R.id.etMonths}) {
                // The years and months inputs show only in bank mode and are GONE in the other
                // mode.
                assertEquals(bank ? View.VISIBLE : View.GONE, visibilityOf(calculator.pagerAdapter.getItem(0), id));
            }
            // The date tab's yearBased flag follows the isBank extra.
            assertEquals(bank, ((InterestCalculatorFragment) calculator.pagerAdapter.getItem(1)).yearBased);
            tap(calculator.findViewById(R.id.img_setting));
            assertEquals(SettingActivity.class.getName(), shadowOf(calculator).getNextStartedActivity().getComponent().getClassName());
            tap(calculator.findViewById(R.id.img_back));
            assertTrue(calculator.isFinishing());
        }
    }

    @Test
    public void durationTab() {
        Fragment durationTab = calculatorTab(true, 0);
        TextView amount = findView(durationTab, R.id.etMonthlyAmount);
        amount.setText("1234567");
        assertEquals("1,234,567", amount.getText().toString());
        // A fresh tab with only an empty amount computes nothing and flags the amount field.
        assertArrayEquals(NO_RESULTS, calculateByDuration(durationTab, ""));
        assertEquals(appString(R.string.et_empty_error), errorOf(durationTab, R.id.etMonthlyAmount));
        // With the rate empty the error moves to etInterest, and the table stays INVISIBLE.
        calculateByDuration(durationTab, "10000", "");
        assertEquals(appString(R.string.et_empty_error), errorOf(durationTab, R.id.etInterest));
        assertEquals(View.INVISIBLE, visibilityOf(durationTab, R.id.layoutTable));
        // 100.01 is refused while 100 is accepted (see durationRules), so the rate cap is 100
        // inclusive.
        assertArrayEquals(NO_RESULTS, calculateByDuration(durationTab, "10000", "100.01", "365"));
        assertEquals(appString(R.string.percentage_error), errorOf(durationTab, R.id.etInterest));
        // Simple interest over 365 days in bank mode: 10000 × 12% × 365/365 = 1,200.00.
        assertArrayEquals(new String[]{"10,000.00", "1,200.00", "11,200.00"}, calculateByDuration(durationTab, "10000", "12", "365"));
        assertEquals(View.VISIBLE, visibilityOf(durationTab, R.id.layoutTable));
        tap(durationTab, R.id.rb_compound);
        assertEquals(View.VISIBLE, visibilityOf(durationTab, R.id.RepetitionLayout));
        // With the default repetition, 1,268.25 equals 10000 × (1.01^12 − 1), twelve periods of
        // 1%.
        assertArrayEquals(new String[]{"10,000.00", "1,268.25", "11,268.25"}, calculateByDuration(durationTab, "10000", "12", "365"));
        // All five fields are filled so that Reset below has something to clear in each.
        calculateByDuration(durationTab, "1", "2", "3", "4", "5");
        tap(durationTab, R.id.btnReset);
        for (int id : DURATION_INPUTS) {
            assertEquals("", textOf(durationTab, id));
        }
        assertArrayEquals(NO_RESULTS, results(durationTab, R.id.result_expected_amount));
        RadioButton simple = findView(durationTab, R.id.rb_simple);
        RadioButton compound = findView(durationTab, R.id.rb_compound);
        // Reset also sets the radio choice back to simple and hides the repetition row again.
        assertTrue(simple.isChecked() && !compound.isChecked());
        assertEquals(View.GONE, visibilityOf(durationTab, R.id.RepetitionLayout));
        assertEquals(View.INVISIBLE, visibilityOf(durationTab, R.id.layoutTable));
    }

    @Test
    public void durationRules() {
        Fragment durationTab = calculatorTab(true, 0);
        TextView amount = findView(durationTab, R.id.etMonthlyAmount);
        // Typed and shown text in pairs: digits after '.' stay as typed, and misplaced commas are
        // stripped and regrouped.
        String[] typedAndShown = {"1234.5678", "1,234.5678", "12,34", "1,234", "1000000", "1,000,000"};
        for (int pair = 0; pair < typedAndShown.length; pair += 2) {
            amount.setText(typedAndShown[pair]);
            assertEquals(typedAndShown[pair + 1], amount.getText().toString());
        }
        // bank mode: years + months/12 + days/365; a rate of 100 is allowed
        assertEquals("1,800.00", calculateByDuration(durationTab, "10000", "12", "", "1", "6")[1]);
        // 100% for 365 days returns the whole principal as interest; the 1,800.00 above is 10000 ×
        // 12% × (1 + 6/12).
        assertEquals("10,000.00", calculateByDuration(durationTab, "10000", "100", "365", "", "")[1]);
        tap(durationTab, R.id.rb_compound);
        Spinner compoundingSpinner = findView(durationTab, R.id.num_Spinner);
        // The 1,255.09 below matches 10000 × (1.03^4 − 1), four periods of 3%.
        compoundingSpinner.setSelection(1);
        idle();
        assertEquals("1,255.09", calculateByDuration(durationTab, "10000", "12", "365")[1]);
        // The 1,200.00 below equals simple interest, a single period in the year.
        compoundingSpinner.setSelection(3);
        idle();
        assertEquals("1,200.00", calculateByDuration(durationTab, "10000", "12", "365")[1]);
        // other mode: days count in units of 30
        durationTab = calculatorTab(false, 0);
        // In the other mode 30 days earn the full 12%, the same 1,200.00 that 365 days give in
        // bank mode.
        assertArrayEquals(new String[]{"10,000.00", "1,200.00", "11,200.00"}, calculateByDuration(durationTab, "10000", "12", "30"));
        tap(durationTab, R.id.rb_compound);
        // 15 days are half a unit, and 615.20 matches 10000 × (1.01^6 − 1), six periods of 1%.
        assertEquals("615.20", calculateByDuration(durationTab, "10000", "12", "15")[1]);
    }

    @Test
    public void dateTab() {
        Fragment dateTab = calculatorTab(true, 1);
        // The from date starts as today, formatted in the JVM's default time zone.
        assertEquals(new SimpleDateFormat("dd/MM/yy").format(new Date()), textOf(dateTab, R.id.etFromDate));
        pickDate(dateTab, R.id.etFromDate, 2023, 0, 1);
        pickDate(dateTab, R.id.etToDate, 2024, 1, 5);
        assertEquals("01/01/23 05/02/24", textOf(dateTab, R.id.etFromDate) + " " + textOf(dateTab, R.id.etToDate));
        // The picked range is 400 days: 10000 × 12% × 400/365 = 1,315.07.
        assertArrayEquals(new String[]{"10,000.00", "1,315.07", "11,315.07"}, calculateByDates(dateTab, "10000", "12"));
        // 400 days split as 365 + 31 + 4, and the pairs in dateRules show that a month counts as
        // 31 days here.
        assertEquals("1 Years, 1 Months, 4 Days", textOf(dateTab, R.id.r_t_m));
        assertEquals(View.VISIBLE, visibilityOf(dateTab, R.id.layoutTable));
        tap(dateTab, R.id.btnReset);
        for (int id : new int[]{R.id.etFinalAmount, R.id.etInterest, R.id.etFromDate, R.id.etToDate, R.id.r_t_d, R.id.r_t_m}) {
            assertEquals("", textOf(dateTab, id));
        }
        assertArrayEquals(NO_RESULTS, results(dateTab, R.id.result_monthly_installment));
        assertEquals(View.INVISIBLE, visibilityOf(dateTab, R.id.layoutTable));
        // Reset cleared both dates, so Calculate reports the missing dates by alert.
        calculateByDates(dateTab, "10000", "12");
        assertEquals(appString(R.string.et_empty_date_error), alertMessage());
        // a to date before the from date, right after the missing-date alert
        pickDate(dateTab, R.id.etFromDate, 2023, 0, 1);
        // Month 11 is December, so the to date falls one day before the from date.
        pickDate(dateTab, R.id.etToDate, 2022, 11, 31);
        assertArrayEquals(NO_RESULTS, calculateByDates(dateTab, "10000", "12"));
        assertEquals(appString(R.string.date_error), alertMessage());
        assertEquals(View.INVISIBLE, visibilityOf(dateTab, R.id.layoutTable));
    }

    @Test
    public void dateRules() {
        InterestCalculatorFragment dateTab = (InterestCalculatorFragment) calculatorTab(true, 1);
        String[] daysAndDuration = {"400", "1 Years, 1 Months, 4 Days", "365", "1 Years", "30", "30 Days", "31", "1 Months",
                "366", "1 Years, 1 Days", "396", "1 Years, 1 Months"};
        for (int pair = 0; pair < daysAndDuration.length; pair += 2) {
            // Sets toDate directly to fromDate plus whole days of 86,400,000 ms and redraws the
            // duration text without the picker.
            dateTab.toDate = new Date(dateTab.fromDate.getTime() + Long.parseLong(daysAndDuration[pair]) * 86400000L);
            dateTab.showDuration();
            assertEquals(daysAndDuration[pair + 1], textOf(dateTab, R.id.r_t_m));
        }
        // An empty amount is flagged on etFinalAmount even when a rate is given.
        calculateByDates(dateTab, "", "12");
        assertEquals(appString(R.string.et_empty_error), errorOf(dateTab, R.id.etFinalAmount));
        pickDate(dateTab, R.id.etFromDate, 2023, 0, 1);
        pickDate(dateTab, R.id.etToDate, 2023, 0, 1);
        // The dates are already valid here, so the rate of 101% is the only fault and is flagged
        // on etInterest.
        calculateByDates(dateTab, "10000", "101");
        assertEquals(appString(R.string.percentage_error), errorOf(dateTab, R.id.etInterest));
        // same day: accepted, no interest, no duration text
        assertArrayEquals(new String[]{"10,000.00", "0.00", "10,000.00"}, calculateByDates(dateTab, "10000", "12"));
        assertEquals("", textOf(dateTab, R.id.r_t_d) + textOf(dateTab, R.id.r_t_m));
        // A full year of 365 days in compound mode gives the same 1,268.25 as 365 days on the
        // duration tab.
        pickDate(dateTab, R.id.etToDate, 2024, 0, 1);
        tap(dateTab, R.id.rb_compound);
        assertEquals(View.VISIBLE, visibilityOf(dateTab, R.id.RepetitionLayout));
        assertArrayEquals(new String[]{"10,000.00", "1,268.25", "11,268.25"}, calculateByDates(dateTab, "10000", "12"));
        // other mode: 30-day units
        Fragment otherModeTab = calculatorTab(false, 1);
        pickDate(otherModeTab, R.id.etFromDate, 2023, 0, 1);
        pickDate(otherModeTab, R.id.etToDate, 2023, 0, 31);
        // In the other mode 30 days are one unit, 10000 × 12% = 1,200.00, and compounding them
        // gives 1,268.25.
        assertEquals("1,200.00", calculateByDates(otherModeTab, "10000", "12")[1]);
        tap(otherModeTab, R.id.rb_compound);
        assertEquals("1,268.25", calculateByDates(otherModeTab, "10000", "12")[1]);
        // after Reset, only a to date: the missing from date is flagged
        tap(otherModeTab, R.id.btnReset);
        pickDate(otherModeTab, R.id.etToDate, 2023, 0, 31);
        calculateByDates(otherModeTab, "10000", "12");
        assertEquals(appString(R.string.et_empty_date_error), alertMessage());
        // Besides the alert, the empty from date field carries the error text "Error".
        assertEquals("Error", errorOf(otherModeTab, R.id.etFromDate));
    }

    @Test
    public void recreatedCalculatorKeepsItsMode() {
        ActivityController<InterestMainActivity> controller = Robolectric.buildActivity(InterestMainActivity.class, mainIntent(true)).setup();
        // recreate rebuilds the activity, and the tabs are then read from its FragmentManager;
        // bank mode has to survive the rebuild.
        controller.recreate();
        idle();
        List<Fragment> tabs = controller.get().getSupportFragmentManager().getFragments();
        assertEquals(View.VISIBLE, visibilityOf(tabs.get(0), R.id.etYears));
        // 365 days give 1,200.00 only in bank mode; the other mode would count them as about
        // twelve 30-day units.
        assertEquals("1,200.00", calculateByDuration(tabs.get(0), "10000", "12", "365")[1]);
        pickDate(tabs.get(1), R.id.etFromDate, 2023, 0, 1);
        pickDate(tabs.get(1), R.id.etToDate, 2024, 0, 1);
        assertEquals("1,200.00", calculateByDates(tabs.get(1), "10000", "12")[1]);
    }

    @Test
    public void datesAcrossAClockChangeCountWholeDays() {
        TimeZone zone = TimeZone.getDefault();
        // Berlin keeps daylight saving time, and the picked ten days span a clock change, so one
        // day is an hour short.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            Fragment dateTab = calculatorTab(true, 1);
            pickDate(dateTab, R.id.etFromDate, 2023, 2, 20);
            pickDate(dateTab, R.id.etToDate, 2023, 2, 30);
            // 10000 × 36.5% × 10/365 = 100.00, which holds only if the short day still counts as a
            // whole day.
            assertEquals("100.00", calculateByDates(dateTab, "10000", "36.5")[1]);
            assertEquals("10 Days", textOf(dateTab, R.id.r_t_m));
        } finally {
            // The default zone is restored in finally so that later tests run in the original
            // zone.
            TimeZone.setDefault(zone);
        }
    }
}
