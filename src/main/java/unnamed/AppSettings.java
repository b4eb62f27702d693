package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.icu.text.DecimalFormat;
import android.icu.text.DecimalFormatSymbols;
import android.icu.text.NumberFormat;
import android.view.View;

import com.bumptech.glide.request.RequestOptions;
import com.dalsalix.interestcalculator.activity.InterestMainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Values and helpers shared by the screens.
 */
public class AppSettings {
    /** The splash shows the interstitial once the stored launch count reaches this. */
    public static int splashAdInterval = 2;
    /** Back presses on the home screen between two rating prompts. */
    public static int ratingLimit = 3;
    /** Index into SettingActivity.numberFormatOptions: 0 is "Automatic". */
    public static int numberFormatDefault = 0;
    public static int decimalPlaceDefault = 2;
    /** Mirrors of the saved choices, written by SettingActivity. */
    public static int numberFormat = numberFormatDefault;
    public static int decimalPlace = decimalPlaceDefault;
    public static RequestOptions iconOptions = new RequestOptions().fitCenter();

    /** Grouping and decimal separators of the number formats 1 to 5. */
    private static final String GROUPING = " , '.,";
    private static final String DECIMAL = " .,.,.";

    public static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * Formats with the number format and decimal places InterestMainActivity read on its last
     * resume. Format 0 follows the device locale; format 1 groups the Indian way (12,34,567.89).
     */
    public static String formatAmount(double amount) {
        int format = InterestMainActivity.numberFormat;
        NumberFormat numberFormat;
        if (format == 0) {
            numberFormat = NumberFormat.getNumberInstance(InterestMainActivity.locale);
        } else {
            DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
            symbols.setGroupingSeparator(GROUPING.charAt(format));
            symbols.setDecimalSeparator(DECIMAL.charAt(format));
            numberFormat = new DecimalFormat(format == 1 ? "#,##,##0" : "#,##0", symbols);
        }
        numberFormat.setMinimumFractionDigits(InterestMainActivity.decimalPlace);
        numberFormat.setMaximumFractionDigits(InterestMainActivity.decimalPlace);
        return numberFormat.format(amount);
    }

    /** Reads an amount field's text, grouping commas included; an empty text is 0. */
    public static double parseAmount(String text) {
        String plain = text.replace(",", "");
        return plain.isEmpty() ? 0 : Double.parseDouble(plain);
    }

    /** The view as it is drawn now, in a bitmap of its size. */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Writes the bitmap as a JPEG into the reports folder that the file provider shares. */
    public static File saveBitmap(Context context, Bitmap bitmap, String name) throws IOException {
        File folder = new File(context.getFilesDir(), "reports");
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }
}
