package com.dalsalix.interestcalculator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static com.dalsalix.interest.calculator.R.id.*;
import static com.dalsalix.interest.calculator.R.string.*;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.*;
import androidx.fragment.app.Fragment;
import com.google.android.material.tabs.TabLayout;
import com.dalsalix.interestcalculator.activity.*;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import unnamed.InterestCalculatorFragment;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {
    static final String[] NONE = {"", "", ""};
    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }
    static void tap(View v) { assertTrue(v.performClick()); idle(); }
    static <T extends Activity> T start(Class<T> c, Intent i) { T a = Robolectric.buildActivity(c, i).setup().get(); idle(); return a; }
    static Intent mainIntent(boolean bank) { return new Intent(RuntimeEnvironment.getApplication(), InterestMainActivity.class).putExtra("isBank", bank); }
    static Fragment tab(boolean bank, int i) { return start(InterestMainActivity.class, mainIntent(bank)).pagerAdapter.getItem(i); }
    static <T extends View> T v(Fragment f, int id) { return f.requireView().findViewById(id); }
    static String t(Fragment f, int id) { return ((TextView) v(f, id)).getText().toString(); }
    static void tap(Fragment f, int id) { tap(v(f, id)); }
    static String s(int id) { return RuntimeEnvironment.getApplication().getString(id); }
    static String err(Fragment f, int id) { return String.valueOf(((TextView) v(f, id)).getError()); }
    static int vis(Fragment f, int id) { return v(f, id).getVisibility(); }
    static String[] res(Fragment f, int principalId) { return new String[]{t(f, principalId), t(f, result_invested_amount), t(f, result_wealth_gain)}; }
    static String[] in(Fragment f, int[] ids, String[] in) {
        for (int i = 0; i < in.length; i++) ((TextView) v(f, ids[i])).setText(in[i]);
        tap(f, btnCalculate);
        return res(f, ids.length > 2 ? result_expected_amount : result_monthly_installment);
    }
    static String[] dur(Fragment d, String... s) { return in(d, new int[]{etMonthlyAmount, etInterest, etdays, etYears, etMonths}, s); }
    static String[] date(Fragment f, String... s) { return in(f, new int[]{etFinalAmount, etInterest}, s); }
    static void pick(Fragment f, int id, int y, int m, int day) {
        tap(f, id);
        DatePickerDialog p = (DatePickerDialog) ShadowDialog.getLatestDialog();
        p.updateDate(y, m, day);
        p.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
    }
    static String alert() { return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString(); }

    @Test
    public void homeOpensCalculatorInEitherMode() {
        AdActivity home = start(AdActivity.class, null);
        for (boolean bank : new boolean[]{false, true}) {
            tap(home.findViewById(bank ? btnBankInt : btnSimpleInt));
            Intent i = shadowOf(home).getNextStartedActivity();
            assertEquals(InterestMainActivity.class.getName(), i.getComponent().getClassName());
            InterestMainActivity m = start(InterestMainActivity.class, i);
            TabLayout tl = m.tabLayout;
            assertEquals("2 Duration Date", tl.getTabCount() + " " + tl.getTabAt(0).getText() + " " + tl.getTabAt(1).getText());
            for (int id : new int[]{etYears, etMonths}) assertEquals(bank ? View.VISIBLE : View.GONE, vis(m.pagerAdapter.getItem(0), id));
            assertEquals(bank, ((InterestCalculatorFragment) m.pagerAdapter.getItem(1)).yearBased);
            tap(m.findViewById(img_setting));
            assertEquals(SettingActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
            tap(m.findViewById(img_back));
            assertTrue(m.isFinishing());
        }
    }

    @Test
    public void durationTab() {
        Fragment d = tab(true, 0);
        TextView amount = v(d, etMonthlyAmount);
        amount.setText("1234567");
        assertEquals("1,234,567", amount.getText().toString());
        assertArrayEquals(NONE, dur(d, ""));
        assertEquals(s(et_empty_error), err(d, etMonthlyAmount));
        dur(d, "10000", "");
        assertEquals(s(et_empty_error), err(d, etInterest));
        assertEquals(View.INVISIBLE, vis(d, layoutTable));
        assertArrayEquals(NONE, dur(d, "10000", "100.01", "365"));
        assertEquals(s(percentage_error), err(d, etInterest));
        assertArrayEquals(new String[]{"10,000.00", "1,200.00", "11,200.00"}, dur(d, "10000", "12", "365"));
        assertEquals(View.VISIBLE, vis(d, layoutTable));
        tap(d, rb_compound);
        assertEquals(View.VISIBLE, vis(d, RepetitionLayout));
        assertArrayEquals(new String[]{"10,000.00", "1,268.25", "11,268.25"}, dur(d, "10000", "12", "365"));
        dur(d, "1", "2", "3", "4", "5");
        tap(d, btnReset);
        for (int id : new int[]{etMonthlyAmount, etInterest, etdays, etYears, etMonths}) assertEquals("", t(d, id));
        assertArrayEquals(NONE, res(d, result_expected_amount));
        assertTrue(((RadioButton) v(d, rb_simple)).isChecked() && !((RadioButton) v(d, rb_compound)).isChecked());
        assertEquals(View.GONE, vis(d, RepetitionLayout));
        assertEquals(View.INVISIBLE, vis(d, layoutTable));
    }

    @Test
    public void durationRules() {
        Fragment d = tab(true, 0);
        TextView amount = v(d, etMonthlyAmount);
        String[] typed = {"1234.5678", "1,234.5678", "12,34", "1,234", "1000000", "1,000,000"};
        for (int i = 0; i < typed.length; i += 2) { amount.setText(typed[i]); assertEquals(typed[i + 1], amount.getText().toString()); }
        // bank mode: years + months/12 + days/365; a rate of 100 is allowed
        assertEquals("1,800.00", dur(d, "10000", "12", "", "1", "6")[1]);
        assertEquals("10,000.00", dur(d, "10000", "100", "365", "", "")[1]);
        tap(d, rb_compound);
        Spinner sp = v(d, num_Spinner);
        sp.setSelection(1); idle();
        assertEquals("1,255.09", dur(d, "10000", "12", "365")[1]);
        sp.setSelection(3); idle();
        assertEquals("1,200.00", dur(d, "10000", "12", "365")[1]);
        // other mode: days count in units of 30
        d = tab(false, 0);
        assertArrayEquals(new String[]{"10,000.00", "1,200.00", "11,200.00"}, dur(d, "10000", "12", "30"));
        tap(d, rb_compound);
        assertEquals("615.20", dur(d, "10000", "12", "15")[1]);
    }

    @Test
    public void dateTab() {
        Fragment f = tab(true, 1);
        assertEquals(new SimpleDateFormat("dd/MM/yy").format(new Date()), t(f, etFromDate));
        pick(f, etFromDate, 2023, 0, 1);
        pick(f, etToDate, 2024, 1, 5);
        assertEquals("01/01/23 05/02/24", t(f, etFromDate) + " " + t(f, etToDate));
        assertArrayEquals(new String[]{"10,000.00", "1,315.07", "11,315.07"}, date(f, "10000", "12"));
        assertEquals("1 Years, 1 Months, 4 Days", t(f, r_t_m));
        assertEquals(View.VISIBLE, vis(f, layoutTable));
        tap(f, btnReset);
        for (int id : new int[]{etFinalAmount, etInterest, etFromDate, etToDate, r_t_d, r_t_m}) assertEquals("", t(f, id));
        assertArrayEquals(NONE, res(f, result_monthly_installment));
        assertEquals(View.INVISIBLE, vis(f, layoutTable));
        date(f, "10000", "12");
        assertEquals(s(et_empty_date_error), alert());
        // a to date before the from date, right after the missing-date alert
        pick(f, etFromDate, 2023, 0, 1);
        pick(f, etToDate, 2022, 11, 31);
        assertArrayEquals(NONE, date(f, "10000", "12"));
        assertEquals(s(date_error), alert());
        assertEquals(View.INVISIBLE, vis(f, layoutTable));
    }

    @Test
    public void dateRules() {
        InterestCalculatorFragment f = (InterestCalculatorFragment) tab(true, 1);
        String[] days = {"400", "1 Years, 1 Months, 4 Days", "365", "1 Years", "30", "30 Days", "31", "1 Months",
                "366", "1 Years, 1 Days", "396", "1 Years, 1 Months"};
        for (int i = 0; i < days.length; i += 2) {
            f.toDate = new Date(f.fromDate.getTime() + Long.parseLong(days[i]) * 86400000L);
            f.showDuration();
            assertEquals(days[i + 1], t(f, r_t_m));
        }
        date(f, "", "12");
        assertEquals(s(et_empty_error), err(f, etFinalAmount));
        pick(f, etFromDate, 2023, 0, 1);
        pick(f, etToDate, 2023, 0, 1);
        date(f, "10000", "101");
        assertEquals(s(percentage_error), err(f, etInterest));
        // same day: accepted, no interest, no duration text
        assertArrayEquals(new String[]{"10,000.00", "0.00", "10,000.00"}, date(f, "10000", "12"));
        assertEquals("", t(f, r_t_d) + t(f, r_t_m));
        pick(f, etToDate, 2024, 0, 1);
        tap(f, rb_compound);
        assertEquals(View.VISIBLE, vis(f, RepetitionLayout));
        assertArrayEquals(new String[]{"10,000.00", "1,268.25", "11,268.25"}, date(f, "10000", "12"));
        // other mode: 30-day units
        Fragment g = tab(false, 1);
        pick(g, etFromDate, 2023, 0, 1);
        pick(g, etToDate, 2023, 0, 31);
        assertEquals("1,200.00", date(g, "10000", "12")[1]);
        tap(g, rb_compound);
        assertEquals("1,268.25", date(g, "10000", "12")[1]);
        // after Reset, only a to date: the missing from date is flagged
        tap(g, btnReset);
        pick(g, etToDate, 2023, 0, 31);
        date(g, "10000", "12");
        assertEquals(s(et_empty_date_error), alert());
        assertEquals("Error", err(g, etFromDate));
    }
}
