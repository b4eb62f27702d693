/*
 * Exercises the calculator's share-as-image path on both tabs. calculateAndShare fills a tab's
 * inputs, calculates and taps share. assertSharedJpeg then polls until the activity starts a
 * chooser, reads the shared file through its content URI and checks that it starts with the JPEG
 * marker bytes. The tests cover a storage permission granted up front, granted after a request, or
 * denied with and without a rationale, and a reports folder that cannot be created.
 */
package com.dalsalix.interestcalculator;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.dalsalix.interest.calculator.R;
import com.dalsalix.interestcalculator.activity.InterestMainActivity;

import unnamed.ProgressDialogUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Map;

/** Sharing the calculated report as an image from both tabs. */
@RunWith(RobolectricTestRunner.class)
public class ShareReportTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Each test has its own files folder; FileProvider keeps the first one's paths in a static. */
    @Before
    public void forgetProviderPaths() throws Exception {
        // The cache is a private static field, so it is reached by reflection and read with a null
        // owner; the map is cleared in place.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Opens the calculator, calculates on the given tab and taps its share button. */
    private InterestMainActivity calculateAndShare(int tab) {
        // A fresh activity is built on each call, so repeated calls in one test do not share
        // state.
        InterestMainActivity activity = Robolectric.buildActivity(InterestMainActivity.class).setup().get();
        View root = activity.pagerAdapter.getItem(tab).getView();
        ((EditText) root.findViewById(tab == 0 ? R.id.etMonthlyAmount : R.id.etFinalAmount)).setText("10000");
        ((EditText) root.findViewById(R.id.etInterest)).setText("12");
        // Tab 0 takes a count of days (90). Tab 1 takes an end date, accepting whatever date the
        // picker opens with.
        if (tab == 0) {
            ((EditText) root.findViewById(R.id.etdays)).setText("90");
        } else {
            root.findViewById(R.id.etToDate).performClick();
            ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        }
        root.findViewById(R.id.btnCalculate).performClick();
        // Share is tapped right after calculating; the image is saved off the main thread, so
        // callers must poll for the result.
        root.findViewById(R.id.btn_share).performClick();
        return activity;
    }

    /** Lets the io and main threads run, then checks the chooser's send intent and its JPEG. */
    private void assertSharedJpeg() throws Exception {
        Intent chooser = null;
        // Polls up to 200 times at 20 ms intervals (4 s), idling the main looper so posted results
        // run. getNextStartedActivity also removes the intent it returns.
        for (int i = 0; i < 200 && chooser == null; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
            chooser = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The share text must end with the package id.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("com.dalsalix.interest.calculator"));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI must come from the provider authority, which is the package id plus ".provider".
        assertEquals("com.dalsalix.interest.calculator.provider", uri.getAuthority());
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            // 0xFF 0xD8 is the start-of-image marker that begins every JPEG file.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }

    @Test
    public void durationTabSharesReport() throws Exception {
        // The permission is granted before sharing, so no request is made and the image is shared
        // at once.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        calculateAndShare(0);
        assertSharedJpeg();
    }

    @Test
    public void dateTabSharesReport() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        calculateAndShare(1);
        assertSharedJpeg();
    }

    @Test
    public void withoutPermissionTheTabAsksAndSharesOnGrant() throws Exception {
        // Without the permission, share asks for READ_EXTERNAL_STORAGE instead of sharing.
        InterestMainActivity activity = calculateAndShare(0);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // The recorded intent is dropped so that the first intent assertSharedJpeg sees is the
        // chooser.
        shadowOf(app).getNextStartedActivity(); // the system's permission screen
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Delivers the grant as the system would, which lets the pending share go on.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertSharedJpeg();
    }

    @Test
    public void aDenialAsksAgainOnlyWhereItMayOnBothTabs() {
        int[] denied = {PackageManager.PERMISSION_DENIED};
        for (int tab = 0; tab < 2; tab++) {
            for (boolean mayAskAgain : new boolean[] {false, true}) {
                // When a rationale may be shown, the activity asks again after a denial, which
                // shows up as a new request object; when it may not, the last request stays the
                // same.
                shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, mayAskAgain);
                InterestMainActivity activity = calculateAndShare(tab);
                ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
                assertEquals(mayAskAgain, request != shadowOf(activity).getLastRequestedPermission());
            }
        }
    }

    @Test
    public void aReportThatCannotBeSavedClosesTheProgressAndSaysSoOnBothTabs() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // A plain file takes the name of the reports folder, so saving the image fails.
        assertTrue(new File(app.getFilesDir(), "reports").createNewFile()); // a file where the folder goes
        for (int tab = 0; tab < 2; tab++) {
            calculateAndShare(tab);
            // Toasts accumulate across the loop, so tab 0 waits for the first toast and tab 1 for
            // the second.
            for (int i = 0; i < 200 && ShadowToast.shownToastCount() == tab; i++) {
                Thread.sleep(20);
                shadowOf(getMainLooper()).idle();
            }
            assertEquals("Can't Share image report.", ShadowToast.getTextOfLatestToast());
            // A null dialog means the progress dialog was dismissed; a null intent means no
            // chooser was started.
            assertNull(ProgressDialogUtil.dialog);
            assertNull(shadowOf(app).getNextStartedActivity());
        }
    }
}
