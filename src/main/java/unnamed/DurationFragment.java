/*
 * Interest-calculator screen: it reads a principal, a yearly rate and a duration, checks them, and
 * fills a result table with the principal, the gain and the total under simple or compound
 * interest. yearBased, restored from the fragment arguments, decides whether the years and months
 * inputs are shown and whether days are divided by 365 or 30. The spinner sets periodsPerYear for
 * compounding. The share button captures the main layout as a bitmap and asks for storage
 * permission if needed, and ShareImageTask then saves the image in the background and opens a
 * share chooser.
 */
package unnamed;

import android.Manifest;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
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
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class DurationFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Set by the one-argument constructor and overwritten from the arguments in onCreateView,
     * because a fragment the framework re-creates goes through the empty constructor and only its
     * arguments carry over.
     */
    public boolean yearBased;
    public EditText principalInput;
    public EditText interestInput;
    public EditText daysInput;
    public EditText monthsInput;
    public EditText yearsInput;

    public TextView principalView;
    public TextView interestView;
    public TextView totalView;

    public Button calculateButton;
    public Button resetButton;

    public LinearLayout repetitionLayout;
    public Spinner spinner;

    public RadioButton compoundRadio;
    public RadioButton simpleRadio;

    public LinearLayout typeLayout;

    public LinearLayout tableLayout;

    public LinearLayout shareLayout;

    public RelativeLayout mainLayout;
    public Button shareButton;

    public PrefsHelper prefs;

    /**
     * Creating a ShareImageTask starts the save-and-share work at once, and this field only keeps
     * a reference to the latest one.
     */
    public ShareImageTask shareTask;
    /**
     * Captured on each share click and reused by onRequestPermissionsResult, so the image shared
     * after a permission grant is the one taken at the click.
     */
    public Bitmap mainBitmap;

    /**
     * Durations taken from the inputs. Months and days fall back to 0 when their fields are empty,
     * so those two fields are optional.
     */
    public double daysInvested = 0;
    public double monthsInvested = 0;
    public double yearsInvested = 0;
    public double interestRate;
    public double expectedAmount;

    public double investedAmount;
    public double wealthGain;

    public Animation slideUpAnimation;
    public Animation slideDownAnimation;

    /**
     * Compounding periods per year, set by onItemSelected. The default of 12 matches spinner
     * position 0, the first entry.
     */
    public int periodsPerYear = 12;
    
    /**
     * onCreateView calls requireArguments, which throws when no arguments are set, so this
     * constructor works only when arguments are supplied, as they are when the framework restores
     * the fragment.
     */
    public DurationFragment() {
    }

    public DurationFragment(boolean yearBased){
    this.yearBased = yearBased;
    Bundle arguments = new Bundle();
    arguments.putBoolean("yearBased", yearBased);
    setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_duration_int, container, false);
        // Reading the flag back from the arguments keeps the mode after re-creation.
        yearBased = requireArguments().getBoolean("yearBased");

        prefs = new PrefsHelper(requireActivity());

        bindViews(rootView);

        // The result table stays hidden until a calculation passes validation.
        tableLayout.setVisibility(View.INVISIBLE);

        // The days input is the only duration field shown in both modes.
        if (yearBased){
        yearsInput.setVisibility(View.VISIBLE);
        monthsInput.setVisibility(View.VISIBLE);
        }else{
        yearsInput.setVisibility(View.GONE);
        monthsInput.setVisibility(View.GONE);
        }
        principalInput.addTextChangedListener(new AmountTextWatcher(requireActivity(), principalInput));
        spinner.setOnItemSelectedListener(this);
        // Spinner Drop down elements
        List<String> categories = new ArrayList<String>();
        // Entry order matters: onItemSelected maps positions 0 to 3 to 12, 4, 2 and 1 periods per
        // year.
        categories.add(getString(R.string.monthly));
        categories.add(getString(R.string.quaterly));
        categories.add(getString(R.string.half_yearly));
        categories.add(getString(R.string.yearly));

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(requireContext(),
                android.R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
        slideDownAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_down);
        slideUpAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_up);

        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btnCalculate:
                hideKeyboard();
                // Principal is checked before rate, so only the first empty field gets the error
                // and the focus. The table is hidden again in either case.
                if (principalInput.getText().toString().isEmpty() ||
                        interestInput.getText().toString().isEmpty()) {

                	tableLayout.setVisibility(View.INVISIBLE);

                    if (principalInput.getText().toString().isEmpty()) {
                        principalInput.setError(requireActivity().getResources().getString(R.string.et_empty_error));
                        principalInput.requestFocus();
                    } else if (interestInput.getText().toString().isEmpty()) {
                        interestInput.setError(requireActivity().getResources().getString(R.string.et_empty_error));
                        interestInput.requestFocus();
                    }
                } else if (AppSettings.parseAmount(interestInput.getText().toString()) > 100) {
                    // A rate above 100 is rejected, while exactly 100 is accepted.
                    interestInput.setError(requireActivity().getResources().getString(R.string.percentage_error));
                    interestInput.requestFocus();
                } else {
                    tableLayout.setVisibility(View.VISIBLE);
                    shareLayout.setVisibility(View.VISIBLE);
                    investedAmount = AppSettings.parseAmount(principalInput.getText().toString());
                    interestRate = AppSettings.parseAmount(interestInput.getText().toString());
                    yearsInvested = AppSettings.parseAmount(yearsInput.getText().toString());
                    // Empty months and days become 0, so the formulas never see a missing value.
                    if (!monthsInput.getText().toString().isEmpty()) {
                        monthsInvested = AppSettings.parseAmount(monthsInput.getText().toString());
                    } else {
                        monthsInvested = 0;
                    }
                    if (!daysInput.getText().toString().isEmpty()) {
                        daysInvested = AppSettings.parseAmount(daysInput.getText().toString());
                    } else {
                        daysInvested = 0;
                    }

                    // Clears focus from the window so that no input stays focused while results
                    // are shown.
                    requireActivity().getWindow().getDecorView().clearFocus();
                    if (compoundRadio.isChecked()) {
                        calculateCompound();
                    } else if (simpleRadio.isChecked()) {
                        calculateSimple();
                    }
                }
                break;
            case R.id.btnReset:
                hideKeyboard();
               
                resetFields();
                break;

            // The radios are toggled by hand here. The repetition row appears only for compound
            // interest, the only calculation that uses periodsPerYear.
            case R.id.rb_simple:
                simpleRadio.setChecked(true);
                compoundRadio.setChecked(false);
                repetitionLayout.setVisibility(View.GONE);
                break;

            case R.id.rb_compound:
                simpleRadio.setChecked(false);
                compoundRadio.setChecked(true);
                repetitionLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.btn_share:
            	// The layout is captured before the permission check, so a later grant shares this
            	// same bitmap.
            	mainBitmap = AppSettings.captureView(mainLayout);
                if (hasStoragePermission()) {
					shareTask = new ShareImageTask(requireContext(), mainBitmap);
                } else {
                    requestStoragePermission();
                }
                break;
        }
    }

    /**
     * t is years plus months/12. Days are divided by 365 in year mode or by 30 otherwise and added
     * to t, and r is the rate per period. The total is P(1+r)^(n(t+d)). For 1000 at 12% over 1
     * year compounded monthly, r = 0.01 and the exponent is 12, so the total is about 1126.83 and
     * the gain about 126.83. The float casts keep the month and day fractions in single precision.
     */
    public final void calculateCompound() {
        double t = yearsInvested + (float) (monthsInvested / 12);
        double daysInUnits = (float) (daysInvested / (yearBased ? 365 : 30));
        double r = interestRate / (100 * periodsPerYear);

        expectedAmount = investedAmount * Math.pow((1+r), (periodsPerYear * (t + daysInUnits)));
        wealthGain = expectedAmount - investedAmount;

        principalView.setText(AppSettings.formatAmount(investedAmount));
        interestView.setText(AppSettings.formatAmount(wealthGain));
        totalView.setText(AppSettings.formatAmount(expectedAmount));
    }

    /**
     * Uses the same time sum as calculateCompound, then gain = P·R·time/100. For 1000 at 12% over
     * 1 year and 6 months, time is 1.5, the gain is 180 and the total is 1180. periodsPerYear
     * plays no part here.
     */
    public final void calculateSimple() {
        double t = yearsInvested + (float) (monthsInvested / 12);
        double daysInUnits = (float) (daysInvested / (yearBased ? 365 : 30));
        wealthGain = (investedAmount * interestRate * (t + daysInUnits)) / 100;
        expectedAmount = investedAmount + wealthGain;

        principalView.setText(AppSettings.formatAmount(investedAmount));
        interestView.setText(AppSettings.formatAmount(wealthGain));
        totalView.setText(AppSettings.formatAmount(expectedAmount));
    }


    /**
     * Returns the screen to its starting state: inputs and results empty, errors cleared, simple
     * interest selected, and the repetition row, table and share button hidden. The spinner
     * selection and periodsPerYear keep their values.
     */
    public void resetFields() {
        principalInput.setText("");
        interestInput.setText("");
        yearsInput.setText("");
        daysInput.setText("");
        monthsInput.setText("");
        principalInput.requestFocus();

        principalInput.setError(null);
        interestInput.setError(null);

        principalView.setText("");
        interestView.setText("");
        totalView.setText("");
        simpleRadio.setChecked(true);
        compoundRadio.setChecked(false);
        repetitionLayout.setVisibility(View.GONE);
        tableLayout.setVisibility(View.INVISIBLE);
        shareLayout.setVisibility(View.INVISIBLE);
    }


    /**
     * Every view field is assigned only here, so this must run before any other method touches a
     * view; onCreateView calls it before setting visibilities. bringToFront makes the type row
     * draw above its siblings.
     */
    public final void bindViews(View view) {
        principalInput = view.findViewById(R.id.etMonthlyAmount);
        interestInput =  view.findViewById(R.id.etInterest);
        yearsInput =  view.findViewById(R.id.etYears);
        monthsInput =  view.findViewById(R.id.etMonths);
        daysInput =  view.findViewById(R.id.etdays);
        calculateButton =  view.findViewById(R.id.btnCalculate);
        resetButton =  view.findViewById(R.id.btnReset);
        principalView =  view.findViewById(R.id.result_expected_amount);
        interestView =  view.findViewById(R.id.result_invested_amount);
        totalView =  view.findViewById(R.id.result_wealth_gain);
        repetitionLayout =  view.findViewById(R.id.RepetitionLayout);
        spinner =  view.findViewById(R.id.num_Spinner);
        typeLayout =  view.findViewById(R.id.layOutType);
        typeLayout.bringToFront();
        compoundRadio =  view.findViewById(R.id.rb_compound);
        simpleRadio =  view.findViewById(R.id.rb_simple);
        tableLayout =  view.findViewById(R.id.layoutTable);
        shareLayout =  view.findViewById(R.id.lShareBtn);
        mainLayout =  view.findViewById(R.id.rMain);
        shareButton =  view.findViewById(R.id.btn_share);

        // set listeners
        simpleRadio.setOnClickListener(this);
        // Every clickable control routes to onClick, which tells them apart by view id.
        compoundRadio.setOnClickListener(this);
        calculateButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
       // Positions outside 0 to 3 leave periodsPerYear unchanged.
       if(position==0){
    	   periodsPerYear=12;
    	   }
    	   if(position==1){
    	    periodsPerYear=4;

    	   }
    	   if(position==2){
    	    periodsPerYear=2;
    	   }
    	   if(position==3){
    	    periodsPerYear = 1;
    	   }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        
    }

    /**
     * Hides the text cursor in all five inputs. ShareImageTask calls this when it starts, and no
     * method in this class shows the cursors again.
     */
    public void disableCursors(){
        principalInput.setCursorVisible(false);
        interestInput.setCursorVisible(false);
        yearsInput.setCursorVisible(false);
        monthsInput.setCursorVisible(false);
        daysInput.setCursorVisible(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the one requestStoragePermission uses. From Android 10 only the read
        // permission was requested, so only grantResults[0] is read, while below that both read
        // and write must be granted. After a denial the request is repeated only while the system
        // says a rationale should be shown, so a permanent denial ends silently. An empty result
        // array is ignored.
        switch (requestCode) {
           case 1: {
                if (grantResults.length > 0) {
                    boolean readStorage = grantResults[0] == PackageManager.PERMISSION_GRANTED;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (readStorage) {
							shareTask = new ShareImageTask(requireContext(), mainBitmap);
                        } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            requestStoragePermission();
                        }
                    } else {
                        boolean writeStorage = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                        if (readStorage && writeStorage) {
							shareTask = new ShareImageTask(requireContext(), mainBitmap);
                        } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            requestStoragePermission();
                        }
                    }
                }
            }
        }
    }

    /**
     * The permissions are listed in the order onRequestPermissionsResult indexes them: read at 0
     * and, below Android 10, write at 1.
     */
    public final void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            requestPermissions(
                     new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        } else {
          requestPermissions(
                     new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * Uses the same version split as requestStoragePermission: read only from Android 10, read and
     * write below it.
     */
    public boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        } else {
            return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // With nothing focused a null token is passed. HIDE_NOT_ALWAYS leaves the keyboard up if
        // it was shown with SHOW_FORCED.
        imm.hideSoftInputFromWindow(requireActivity().getCurrentFocus() == null ? null
                : requireActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
    /**
     * As an inner class, its callbacks use the fragment's requireActivity, requireContext and
     * getString, so the fragment must still be attached when onComplete runs or those calls throw.
     */
    public class ShareImageTask {
        public String imagePath = null;
        public Context context;
        public Bitmap bitmap;

        public ShareImageTask(Context context, Bitmap mainBitmap) {
            this.bitmap = mainBitmap;
            this.context = context;

            disableCursors();
            // Shows a progress dialog that both onComplete and onError dismiss.
            ProgressDialogUtil.show(context);

            // Saves the image in the background, then shares it on the main thread.
            Observable.just("").flatMap(s -> buildReport(s)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
                // onComplete is the only callback that shares. buildReport returns an empty
                // Observable, so onNext never fires, and onComplete arrives on the main thread
                // once the file is saved. imagePath is written on the io thread and read here only
                // after the save.
                @Override
                public void onComplete() {
                    ProgressDialogUtil.dismiss();
                    try {
                        File file = new File(imagePath);
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        shareIntent.setType("image/*");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.calculated_by) + requireActivity().getString(R.string.menu_share_link) + "com.dalsalix.interest.calculator");
                        // From Android 5.1 the file is shared through a FileProvider content URI,
                        // and older versions use a plain file URI.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(requireActivity(), "com.dalsalix.interest.calculator.provider", file));
                        } else {
                            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                        }
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            startActivity(Intent.createChooser(shareIntent, "Share Via"));
                        } catch (ActivityNotFoundException ex) {
                            // Reached when no app can take the chooser intent.
                            Toast.makeText(requireActivity(), "Can't Share image report.", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // Any other failure, such as FileProvider rejecting the path, ends in the
                        // same toast.
                        e.printStackTrace();
                        Toast.makeText(context, "Can't Share image report.", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onNext(String s) {

                }

                @Override
                public void onSubscribe(Disposable subscription) {

                }

                @Override
                public void onError(Throwable e) {
                    // Reached when saving throws inside buildReport. The dialog is dismissed and
                    // nothing is shared.
                    ProgressDialogUtil.dismiss();
                    Toast.makeText(context, "Can't Share image report.", Toast.LENGTH_SHORT).show();
                }
            });

        }

        /**
         * Saves the fragment's mainBitmap under the fixed name LoanDetails.jpg and records its
         * path for onComplete. At both call sites this is the same bitmap the task was given. An
         * exception from saveBitmap reaches onError.
         */
        private Observable<String> buildReport(String s) throws Throwable {
            File imageFile = AppSettings.saveBitmap(requireActivity(), mainBitmap, "LoanDetails.jpg");
            imagePath = imageFile.getPath();
            return Observable.fromIterable(new ArrayList<String>());
        }

    }

}
