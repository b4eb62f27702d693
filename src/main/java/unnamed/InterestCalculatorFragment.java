/*
 * Computes simple or compound interest on a principal between two picked dates, shows the result
 * in a table, and can share a capture of the screen as an image. bindViews routes every button,
 * date field and radio click to onClick, which validates the inputs, parses the amounts and calls
 * calculateSimple or calculateCompound. A single Calendar serves both date pickers, and the
 * pickingFromDate and pickingToDate flags, set before a picker opens, decide which field and Date
 * the picked day lands in. The yearBased argument chooses whether time is counted in 365-day years
 * or 30-day units, and the spinner sets how often compound interest is added. Sharing captures
 * mainLayout, asks for storage permission when it is missing, and then hands the bitmap to
 * ShareReportTask, which saves and sends it off the main thread.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.dalsalix.interest.calculator.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Acts as its own click and spinner listener, so onClick and onItemSelected tell the sources apart
 * by view id and item position.
 */
public class InterestCalculatorFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Set only from the text fields on a successful Calculate and read by both calculate methods;
     * resetForm leaves the last values in place.
     */
    public double principal;
    public double finalAmount, interestEarned;
    public double interestRate;
    public TextView principalText, interestText, totalText;

    public TextView durationTitleText, durationValueText;
    public EditText principalField, interestField, fromDateField, toDateField;
    public Button calculateButton, resetButton,shareButton;
    public RadioButton simpleRadio, compoundRadio;
    public LinearLayout tableLayout, repetitionLayout,shareLayout;
    public RelativeLayout mainLayout;
    /**
     * fromDate starts at today in onCreateView; toDate stays null until the to-date picker returns
     * a day.
     */
    public Date fromDate, toDate;
    public Calendar calendar;
    public DatePickerDialog.OnDateSetListener dateSetListener;
    /**
     * pickingFromDate and pickingToDate are set as a pair when a picker opens; fromDateMissing and
     * toDateMissing choose the message in showDateError; yearBased is restored from the arguments.
     */
    public boolean pickingFromDate = false, pickingToDate = false, fromDateMissing = false,
            toDateMissing = false,yearBased;
    public Spinner frequencySpinner;

    /**
     * Compounding periods per year; the default of 12 matches spinner position 0, which
     * onItemSelected also maps to 12.
     */
    public int periodsPerYear = 12;
    public String datePattern = "dd/MM/yy";
    /**
     * Formats dates for display only; the calculations use the Date fields, so the two-digit year
     * shown never affects the result.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern);

    public Bitmap reportBitmap;
    public PrefsHelper prefs;
    public ShareReportTask shareTask;

    /**
     * Android recreates fragments through the public no-argument constructor; yearBased then comes
     * back from the saved arguments, not from this constructor.
     */
    public InterestCalculatorFragment() {
    }

    /**
     * Puts the flag into the arguments because onCreateView reads it from there, which also keeps
     * it across recreation.
     */
    public InterestCalculatorFragment(boolean yearBased) {
        this.yearBased = yearBased;
        Bundle arguments = new Bundle();
        arguments.putBoolean("yearBased", yearBased);
        setArguments(arguments);
    }


    /**
     * Writes the calendar's time into whichever field is being picked; with neither flag set, as
     * before any picker opens, nothing changes. The Date keeps the calendar's time of day, which
     * getDurationInDays relies on.
     */
    public final void updateDateField() {
        if (pickingFromDate) {
            fromDateField.setText(dateFormat.format(calendar.getTime()));
            fromDate = calendar.getTime();
        } else if (pickingToDate) {
            toDateField.setText(dateFormat.format(calendar.getTime()));
            toDate = calendar.getTime();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_date_int, container, false);
        // requireArguments throws IllegalStateException when no arguments were set, as after the
        // no-argument constructor alone.
        yearBased = requireArguments().getBoolean("yearBased");
        bindViews(rootView);
        prefs = new PrefsHelper(getActivity());
        calendar = Calendar.getInstance();
        // Hidden rather than gone, so the table keeps its space in the layout until a calculation
        // shows it.
        tableLayout.setVisibility(View.INVISIBLE);
        fromDateField.setText(dateFormat.format(calendar.getTime()));
        fromDate = calendar.getTime();
        // One listener serves both pickers; the picking flags set in onClick route its result.
        dateSetListener = this::onDatePicked;
        principalField.addTextChangedListener(new AmountTextWatcher(getActivity(), principalField));
        frequencySpinner.setOnItemSelectedListener(this);
        // The order here fixes the positions onItemSelected maps: monthly 0 to 12, quarterly 1 to
        // 4, half-yearly 2 to 2, yearly 3 to 1.
        List<String> list = new ArrayList<String>();
        list.add(getString(R.string.monthly));
        list.add(getString(R.string.quaterly));
        list.add(getString(R.string.half_yearly));
        list.add(getString(R.string.yearly));
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        frequencySpinner.setAdapter(dataAdapter);
        return rootView;
    }

    /**
     * Sets only the date parts of the shared calendar and keeps its time of day, so every picked
     * Date carries the same clock time. The month arrives zero-based from DatePicker, as
     * Calendar.MONTH expects, and the next picker then opens on this day.
     */
    private void onDatePicked(final DatePicker view, final int year, final int month, final int dayOfMonth) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        updateDateField();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 matches the request made in requestStoragePermission. A denial asks again, while
        // the system still lets the app ask, instead of sharing.
        if (requestCode == 1) {
            if (grantResults.length > 0) {
                // Index 0 is read access because requestStoragePermission always puts it first.
                boolean readStorage = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (readStorage) {
                        // Shares the bitmap captured when the share button was pressed.
                        shareTask = new ShareReportTask(getContext(), reportBitmap);
                    } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        requestStoragePermission();
                    }
                } else {
                    // Below Android 10 the request listed write access second, so index 1 holds
                    // its result.
                    boolean writeStorage = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    if (readStorage && writeStorage) {
                        shareTask = new ShareReportTask(getContext(), reportBitmap);
                    } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        requestStoragePermission();
                    }
                }
            }
        }
    }

    /**
     * Compounds periodsPerYear times per unit, where the unit is a 365-day year when yearBased or
     * a 30-day span otherwise, and the exponent may be fractional. Example: 1000 at 12% over 365
     * days, year-based and monthly, gives a rate per period of 0.01 over 12 periods, a total of
     * 1000 × 1.01^12 ≈ 1126.83 and interest ≈ 126.83.
     */
    public final void calculateCompound() {
        double durationDays = getDurationInDays();
        double daysInUnits = durationDays / (yearBased ? 365.0 : 30.0);
        double ratePerPeriod = interestRate / (100.0*periodsPerYear);
        double totalPeriods = periodsPerYear * daysInUnits;
        finalAmount = principal * Math.pow(1 + ratePerPeriod, totalPeriods);
        interestEarned = finalAmount - principal;
        principalText.setText(AppSettings.formatAmount(principal));
        interestText.setText(AppSettings.formatAmount(interestEarned));
        totalText.setText(AppSettings.formatAmount(finalAmount));
    }

    /**
     * Interest is principal × rate × days divided by 100 times the unit length: 36500 for 365-day
     * years or 3000 for 30-day units. Example: 1000 at 12% over 365 days, year-based, gives 120;
     * 1000 at 2% per 30 days over 60 days gives 40.
     */
    public final void calculateSimple() {
        double durationDays = getDurationInDays();
        double interest = (principal * interestRate * durationDays) / (yearBased ? 36500.0 : 3000.0);
        interestEarned = interest;
        finalAmount = principal + interest;
        principalText.setText(AppSettings.formatAmount(principal));
        interestText.setText(AppSettings.formatAmount(interestEarned));
        totalText.setText(AppSettings.formatAmount(finalAmount));
    }

    /**
     * True when fromDate is on or before toDate, so equal dates pass and give a zero duration.
     * Both dates must be set; onClick only calls this after both date fields hold text.
     */
    public boolean isToDateValid() {
        if (fromDate.before(toDate) || fromDate.equals(toDate))
            return true;
        else
            return false;
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = getActivity().getCurrentFocus();
        imm.hideSoftInputFromWindow((view == null ? null : view.getWindowToken()), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Clears the fields and results only. fromDate, toDate, principal and interestRate keep their
     * last values.
     */
    public void resetForm() {
        principalField.setText("");
        interestField.setText("");
        fromDateField.setText("");
        toDateField.setText("");
        toDateField.clearFocus();
        fromDateField.clearFocus();
        principalField.requestFocus();
        toDateField.setError(null);
        fromDateField.setError(null);
        principalText.setText("");
        interestText.setText("");
        totalText.setText("");
        durationTitleText.setText("");
        durationValueText.setText("");
        // Returns to simple mode and hides the compounding row, as a click on rb_simple does; the
        // spinner and periodsPerYear keep their values.
        simpleRadio.setChecked(true);
        compoundRadio.setChecked(false);
        repetitionLayout.setVisibility(View.GONE);
        tableLayout.setVisibility(View.INVISIBLE);
        shareLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Hides the cursors of the two input fields; ShareReportTask calls this on construction, and
     * nothing in this class shows them again.
     */
    public void disableCursor() {
        principalField.setCursorVisible(false);
        interestField.setCursorVisible(false);
    }

    /**
     * Must run before any other method here touches a view; every click listener it registers is
     * this fragment, so onClick handles them all.
     */
    public final void bindViews(View rootView) {
        principalText = rootView.findViewById(R.id.result_monthly_installment);
        interestText = rootView.findViewById(R.id.result_invested_amount);
        totalText = rootView.findViewById(R.id.result_wealth_gain);
        principalField = rootView.findViewById(R.id.etFinalAmount);
        interestField = rootView.findViewById(R.id.etInterest);
        toDateField = rootView.findViewById(R.id.etToDate);
        fromDateField = rootView.findViewById(R.id.etFromDate);
        calculateButton = rootView.findViewById(R.id.btnCalculate);
        resetButton = rootView.findViewById(R.id.btnReset);
        compoundRadio = rootView.findViewById(R.id.rb_compound);
        simpleRadio = rootView.findViewById(R.id.rb_simple);
        tableLayout = rootView.findViewById(R.id.layoutTable);
        durationTitleText = rootView.findViewById(R.id.r_t_d);
        durationValueText = rootView.findViewById(R.id.r_t_m);
        repetitionLayout = rootView.findViewById(R.id.RepetitionLayout);
        frequencySpinner = rootView.findViewById(R.id.num_Spinner);
        shareLayout = rootView.findViewById(R.id.lShareBtn);
        mainLayout = rootView.findViewById(R.id.rMain);
        shareButton = rootView.findViewById(R.id.btn_share);
        resetButton.setOnClickListener(this);
        calculateButton.setOnClickListener(this);
        fromDateField.setOnClickListener(this);
        toDateField.setOnClickListener(this);
        simpleRadio.setOnClickListener(this);
        compoundRadio.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    /**
     * Callers set the two missing flags first. When either is set, the empty-date message is shown
     * and each missing field is marked; otherwise the message reports a to date earlier than the
     * from date.
     */
    public void showDateError() {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        principalField.clearFocus();
        interestField.clearFocus();
        alertDialog.setTitle("Alert!!");
        if (toDateMissing || fromDateMissing) {
            if (fromDateMissing) {
                alertDialog.setMessage(getString(R.string.et_empty_date_error));
                fromDateField.setError("Error");
            }
            if (toDateMissing) {
                alertDialog.setMessage(getString(R.string.et_empty_date_error));
                toDateField.setError("Error");
            }
        } else {
            alertDialog.setMessage(getString(R.string.date_error));
            toDateField.setError("Error");
        }
        alertDialog.show();
    }

    /**
     * Request code 1 must match the check in onRequestPermissionsResult. From Android 10 only read
     * access is asked for, so grantResults then has one entry; earlier versions ask for read and
     * then write.
     */
    public final void requestStoragePermission() {
        String[] permissionList;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissionList = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
        } else {
            permissionList = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
        }
        requestPermissions(permissionList, 1);
    }

    /**
     * Mirrors requestStoragePermission: from Android 10 read access alone counts, and earlier both
     * read and write must be granted.
     */
    public boolean hasStoragePermission() {
        int readResult = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return readResult == PackageManager.PERMISSION_GRANTED;
        } else {
            int writeResult = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return readResult == PackageManager.PERMISSION_GRANTED && writeResult == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Returns the millisecond difference divided by 86,400,000, rounded to whole days: both dates
     * share a clock time, so only a daylight-saving change leaves an hour over or short. It is
     * negative if toDate is before fromDate.
     */
    public final double getDurationInDays() {
        long diff = toDate.getTime() - fromDate.getTime();
        // Example: ten days less one daylight-saving hour is 860,400,000 ms, or 9.958 days, which
        // rounds to 10.
        return Math.round(diff / (1000.0 * 60 * 60 * 24));
    }




    /**
     * Construction starts saving and sharing at once and shows a progress dialog. The dialog is
     * dismissed in onComplete(), or in onError() when saving fails.
     */
    public class ShareReportTask {
        public Context context;
        public Bitmap bitmap;
        /**
         * Written by saveBitmap on an io thread and read in onComplete on the main thread; it
         * stays null if saving never sets it.
         */
        public String imagePath = null;

        public ShareReportTask(Context context, Bitmap bitmap) {
            this.bitmap = bitmap;
            this.context = context;
            disableCursor();
            ProgressDialogUtil.show(this.context);
            // just emits one item, and flatMap runs saveBitmap on the io scheduler. Its empty
            // result means onNext never fires and the stream goes straight to onComplete on the
            // main thread, while an exception thrown by saveBitmap reaches onError instead.
            Observable.just("").flatMap(this::saveBitmap).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(String s) {

                }

                @Override
                public void onComplete() {
                    // Dismissed before the intent is built, so the dialog closes even if the share
                    // below fails.
                    ProgressDialogUtil.dismiss();
                    // Depends on saveBitmap having set imagePath. With a null path, new File
                    // throws and the outer catch logs it and tells the user.
                    try {
                        File imageFile = new File(imagePath);
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        // Read and write grants let the receiving app open the content URI
                        // attached below.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        shareIntent.setType("image/*");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.calculated_by) + getString(R.string.menu_share_link) + "com.dalsalix.interest.calculator");
                        // From Android 5.1 the file is exposed as a content URI through
                        // FileProvider, whose authority must match a provider declared for the
                        // app. getUriForFile throws for files outside the provider's configured
                        // paths, and the outer catch handles that. Older versions attach a plain
                        // file URI.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {

                            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getActivity(), "com.dalsalix.interest.calculator.provider",
                                    imageFile));
                        } else {
                            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile));
                        }
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            // The chooser lets the user pick the receiving app; with none
                            // available, the ActivityNotFoundException is caught and a toast is
                            // shown.
                            startActivity(Intent.createChooser(shareIntent, "Share Via"));
                        } catch (android.content.ActivityNotFoundException ex) {
                            Toast.makeText(getActivity(),
                                    "Can't Share image report.",
                                    Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Toast.makeText(context, "Can't Share image report.", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    ProgressDialogUtil.dismiss();
                    Toast.makeText(context, "Can't Share image report.", Toast.LENGTH_SHORT).show();
                }
            });
        }

        /**
         * Writes the fragment's reportBitmap to LoanDetails.jpg through AppSettings.saveBitmap and
         * records its path for onComplete. The returned Observable is empty, so the stream
         * completes without emitting.
         */
        private Observable<String> saveBitmap(String fileName) throws Throwable {
            File reportFile = AppSettings.saveBitmap(getActivity(), reportBitmap, "LoanDetails.jpg");
            imagePath = reportFile.getPath();
            return Observable.fromIterable(new ArrayList<String>());

        }

    }

    @SuppressLint("SetTextI18n")
    public final void showDuration() {
        // Splits the day count into 365-day years, then 30.5-day months, then leftover days,
        // truncating each. Example: 400 days gives 1 year with 35 days left, then 1 month, then 35
        // % 30.5 = 4.5, truncated to 4 days.
        int days = (int) getDurationInDays();
        int years = (int) (days / 365.0);
        days = (int) (days % 365.0);
        int months = (int) (days / 30.5);
        days = (int) (days % 30.5);
        durationTitleText.setText(getString(R.string.duration_time));
        durationValueText.setText(years + " " + getString(R.string.years) + ", " + months + " " + getString(R.string.months) + ", " + days + " " + getString(R.string.days));
        // Each later check overwrites the text set before it, so a case with more zero parts must
        // come later: the pair checks follow the single ones, and all zeros clear both texts.
        if (years == 0) {
            durationValueText.setText(months + " " + getString(R.string.months) + ", " + days + " " + getString(R.string.days));
        }
        if (months == 0) {
            durationValueText.setText(years + " " + getString(R.string.years) + ", " + days + " " + getString(R.string.days));
        }
        if (days == 0) {
            durationValueText.setText(years + " " + getString(R.string.years) + ", " + months + " " + getString(R.string.months));
        }
        if (years == 0 && months == 0) {
            durationValueText.setText(days + " " + getString(R.string.days));
        }
        if (years == 0 && days == 0) {
            durationValueText.setText(months + " " + getString(R.string.months));
        }
        if (months == 0 && days == 0) {
            durationValueText.setText(years + " " + getString(R.string.years));
        }
        if (years == 0 && months == 0 && days == 0) {
            durationTitleText.setText("");
            durationValueText.setText("");
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        int id = v.getId();
         // Validation order: empty fields come first, and only the first empty one is flagged, in
         // principal, interest, to date, from date order. A rate above 100 comes next, then date
         // order. Only when all checks pass are the amounts parsed and a result shown.
         if (id == R.id.btnCalculate) {
            hideKeyboard();
            if (principalField.getText().toString().isEmpty() || interestField.getText().toString().isEmpty()
                    || toDateField.getText().toString().isEmpty() || fromDateField.getText().toString().isEmpty()) { // IF ANY EDIT TEXT IS EMPTY
                tableLayout.setVisibility(View.INVISIBLE);
                if (principalField.getText().toString().isEmpty()) {
                    principalField.requestFocus();
                    principalField.setError(getActivity().getResources().getString(R.string.et_empty_error));
                } else if (interestField.getText().toString().isEmpty()) {
                    interestField.requestFocus();
                    interestField.setError(getActivity().getResources().getString(R.string.et_empty_error));
                } else if (toDateField.getText().toString().isEmpty()) {
                    toDateMissing = true;
                    fromDateMissing = false;
                    showDateError();
                } else if (fromDateField.getText().toString().isEmpty()) {
                    fromDateMissing = true;
                    toDateMissing = false;
                    showDateError();
                }
            } else if (AppSettings.parseAmount(interestField.getText().toString()) > 100) {
                interestField.setError(getActivity().getResources().getString(R.string.percentage_error));
            } else { // IF ALL EDIT TEXTS ARE FILLED
                if (isToDateValid()) {
                    showDuration();
                    // The amounts are parsed only here, after the empty checks, so the calculate
                    // methods read the values from this click.
                    principal = AppSettings.parseAmount(principalField.getText().toString());
                    interestRate = AppSettings.parseAmount(interestField.getText().toString());
                    tableLayout.setVisibility(View.VISIBLE);
                    shareLayout.setVisibility(View.VISIBLE);
                    fromDateMissing = false;
                    toDateMissing = false;
                    toDateField.setError(null);
                    fromDateField.setError(null);
                    getActivity().getWindow().getDecorView().clearFocus();
                    // The radio handlers and resetForm always set both radios together, one
                    // checked and one not.
                    if (compoundRadio.isChecked()) {
                        calculateCompound();
                    } else if (simpleRadio.isChecked()) {
                        calculateSimple();
                    }
                } else {
                    // Clearing both missing flags makes showDateError show the date-order message.
                    fromDateMissing = toDateMissing = false;
                    showDateError();
                }//ELSE TODATE
            }//ELSE ALL EDIT TEXTS ARE FILLED
        } else if (id == R.id.btnReset) {
            hideKeyboard();
            resetForm();
        } else if (id == R.id.etToDate) {
            // The flags tell updateDateField which field receives the picked day.
            pickingToDate = true;
            pickingFromDate = false;
            toDateField.clearFocus();
            toDateField.setError(null);
            fromDateField.setError(null);
            // The picker opens on the calendar's current day: today at first, then the last day
            // picked for either field.
            new DatePickerDialog(getActivity(), dateSetListener,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)).show();
        } else if (id == R.id.etFromDate) {
            pickingFromDate = true;
            pickingToDate = false;
            fromDateField.clearFocus();
            toDateField.setError(null);
            fromDateField.setError(null);
            new DatePickerDialog(getActivity(), dateSetListener,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)).show();
        } else if (id == R.id.rb_simple) {
            simpleRadio.setChecked(true);
            compoundRadio.setChecked(false);
            repetitionLayout.setVisibility(View.GONE);
        } else if (id == R.id.rb_compound) {
            simpleRadio.setChecked(false);
            compoundRadio.setChecked(true);
            repetitionLayout.setVisibility(View.VISIBLE);
        }
        else if (id == R.id.btn_share)
        {
            // The bitmap is captured before any permission prompt, so a later grant shares this
            // same capture.
            reportBitmap = AppSettings.captureView(mainLayout);
            if (hasStoragePermission()) {
                shareTask = new ShareReportTask(getContext(), reportBitmap);
            } else {
                requestStoragePermission();
            }
        }

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow the list order built in onCreateView; any other position leaves
        // periodsPerYear unchanged.
        if (position == 0) {
            periodsPerYear = 12;
        }
        if (position == 1) {
            periodsPerYear = 4;
        }
        if (position == 2) {
            periodsPerYear = 2;
        }
        if (position == 3) {
            periodsPerYear = 1;
        }
    }

    /**
     * Nothing selected keeps the previous periodsPerYear.
     */
    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }
}
