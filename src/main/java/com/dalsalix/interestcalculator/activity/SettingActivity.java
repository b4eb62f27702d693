/*
 * Shows the settings screen: two non-scrolling lists, a native ad and a back button. The general
 * list opens single-choice dialogs for number format and decimal places. A choice is written both
 * to prefs and to a static field of AppSettings, the general list is redrawn, and RESULT_OK with
 * refresh_data is set for the caller. The system list opens an email compose screen, the app's
 * store page or the developer's store listing, with a web address as fallback.
 */
package com.dalsalix.interestcalculator.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.dalsalix.googlead.GoogleNativeAdView;
import com.dalsalix.interest.calculator.R;
import com.dalsalix.interestcalculator.util.NonScrollListView;

import unnamed.AdConfig;
import unnamed.AppSettings;
import unnamed.PrefsHelper;

public class SettingActivity extends AppCompatActivity implements
        AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * The pref "numberFormat" holds an index into this array, used both as the dialog's checked
     * item and as the label the general list shows, so reordering or removing entries changes what
     * saved values mean.
     */
    public CharSequence[] numberFormatOptions = {"Automatic", "12,34,567.89", "1 234 567,89", "1'234'567.89",
            "1.234.567,89", "1,234,567.89"};
    /**
     * Also stored by index, under "decimalPlace"; each label equals its index, so choosing "3"
     * saves 3.
     */
    public CharSequence[] decimalPlaceOptions = {"0", "1", "2", "3", "4"};

    public NonScrollListView generalListView, systemListView;
    public PrefsHelper prefs;

    public ImageView backImage;

    public GoogleNativeAdView adView;

    /**
     * Each adapter indexes its icon array by row position, so more than two general or three
     * system entries would throw ArrayIndexOutOfBoundsException in getView.
     */
    public String[] generalItems, systemItems;

    public GeneralSettingsAdapter generalAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        prefs = new PrefsHelper(getApplicationContext());
        generalItems = getResources().getStringArray(R.array.general_array);
        systemItems = getResources().getStringArray(R.array.system_array);

        // The view is made visible only from onAdLoaded in adCallback.
        adView = findViewById(R.id.adView);
        adView.setup(this, AdConfig.getInstance().getNativeAdId(), false);
        adView.setCallback(adCallback);
        adView.loadAd();

        backImage = findViewById(R.id.img_back);
        backImage.setOnClickListener(this);

        generalListView = findViewById(R.id.generalListView);
        systemListView = findViewById(R.id.systemListView);
        generalAdapter = new GeneralSettingsAdapter(generalItems);
        generalListView.setAdapter(generalAdapter);
        generalListView.setOnItemClickListener(this);
        SystemSettingsAdapter systemAdapter = new SystemSettingsAdapter(systemItems);
        systemListView.setAdapter(systemAdapter);
        // Positions follow the icon order in SystemSettingsAdapter: 0 feedback email, 1 rate the
        // app, 2 developer page; other positions do nothing.
        systemListView.setOnItemClickListener((parent, view, position, id) -> {
            switch (position) {
                case 0:
                    Intent feedback = new Intent(Intent.ACTION_SEND);
                    feedback.setType("text/email");
                    feedback.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.company_email)});
                    feedback.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
                    startActivity(feedback);
                    break;
                case 1:
                    Intent rate = new Intent(Intent.ACTION_VIEW);
                    // The store scheme is tried first; if no installed app handles it,
                    // startActivity throws ActivityNotFoundException and the same intent is
                    // pointed at a web address built from menu_share_link plus the package name.
                    try {
                        String url = "market://details?id=com.dalsalix.interest.calculator";
                        rate.setData(Uri.parse(url));
                        startActivity(rate);
                    } catch (ActivityNotFoundException e) {
                        rate.setData(Uri.parse(getResources().getString(R.string.menu_share_link) +
                                "com.dalsalix.interest.calculator"));
                        startActivity(rate);
                    }
                    break;
                case 2:
                    Intent openDev = new Intent(Intent.ACTION_VIEW);
                    // Same fallback as case 1, searching by the dev_name string, then opening a
                    // web developer page.
                    try {
                        String devName = "market://search?q=pub:" + getString(R.string.dev_name);
                        openDev.setData(Uri.parse(devName));
                        startActivity(openDev);
                    } catch (ActivityNotFoundException e) {
                        String devUrl = "http://play.google.com/store/apps/developer?id=" +
                                getString(R.string.dev_name);
                        openDev.setData(Uri.parse(devUrl));
                        startActivity(openDev);
                    }
                    break;
                default:
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 and 1 match the two icons in GeneralSettingsAdapter; other positions are
        // ignored.
        switch (position) {
            case 0:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Number format");
                // Back presses and outside taps leave the dialog open; it closes only through
                // Cancel or a choice, and only a choice saves.
                builder.setCancelable(false);
                builder.setNegativeButton("Cancel", SettingActivity::cancelNumberFormatDialog);
                builder.setSingleChoiceItems(numberFormatOptions,
                        prefs.getInt("numberFormat", AppSettings.numberFormat),
                        (dialog, which) -> {
                            saveNumberFormat(dialog, which);
                        });
                AlertDialog alert = builder.create();
                alert.show();
                break;
            case 1:
                builder = new AlertDialog.Builder(this);
                builder.setTitle("Decimal places");
                builder.setCancelable(false);
                builder.setNegativeButton("Cancel", SettingActivity::cancelDecimalPlaceDialog);
                builder.setSingleChoiceItems(decimalPlaceOptions,
                        prefs.getInt("decimalPlace", AppSettings.decimalPlace),
                        (dialog, which) -> {
                            saveDecimalPlaces(dialog, which);
                        });
                alert = builder.create();
                alert.show();
                break;
        }
    }

    /**
     * Field initialisers run before onCreate, so this is already set when onCreate passes it to
     * setCallback.
     */
    public GoogleNativeAdView.Callback adCallback = new GoogleNativeAdView.Callback() {
        @Override
        public void onAdLoaded() {
            adView.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Its signature matches DialogInterface.OnClickListener so it can be passed as a method
     * reference; prefs and AppSettings stay untouched.
     */
    public static void cancelNumberFormatDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void cancelDecimalPlaceDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * which is the tapped index in numberFormatOptions, so choosing "1.234.567,89" stores 4. The
     * pref and the static field change together so readers of either agree, and
     * notifyDataSetChanged rebinds rows so getView shows the new label.
     */
    private void saveNumberFormat(DialogInterface dialog, int which) {
        dialog.dismiss();
        prefs.putInt("numberFormat", which);
        AppSettings.numberFormat = which;
        generalAdapter.notifyDataSetChanged();
        setResult(RESULT_OK, new Intent().putExtra("refresh_data", true));
    }

    /**
     * Mirrors saveNumberFormat for "decimalPlace"; a later choice sets the same result again.
     */
    private void saveDecimalPlaces(DialogInterface dialog, int which) {
        dialog.dismiss();
        prefs.putInt("decimalPlace", which);
        AppSettings.decimalPlace = which;
        generalAdapter.notifyDataSetChanged();
        setResult(RESULT_OK, new Intent().putExtra("refresh_data", true));
    }

    /** Adapter for the  general settings */
    public class GeneralSettingsAdapter extends ArrayAdapter<String> {

        public String[] labels;
        public Integer[] iconIds = {
                R.drawable.ic_menu_format,
                R.drawable.ic_decimal
        };

        public GeneralSettingsAdapter(String[] labels) {
            super(getApplicationContext(), R.layout.info_lv_row, labels);
            this.labels = labels;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            ViewHolder holder;
            // A recycled row carries its ViewHolder in its tag, so the id lookups run once per
            // inflated row.
            if (row == null) {
                holder = new ViewHolder();
                row = LayoutInflater.from(getApplicationContext()).inflate(R.layout.info_lv_row, parent, false);
                holder.title = row.findViewById(R.id.tvInfo);
                holder.icon = row.findViewById(R.id.info_icon);
                holder.count = row.findViewById(R.id.tvCount);
                row.setTag(holder);
            } else {
                holder = (ViewHolder) row.getTag();
            }
            holder.title.setText(labels[position]);
            holder.icon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorToolBar));
            holder.icon.setImageResource(iconIds[position]);
            // Reset on every bind because a recycled row may have been hidden by the else branch.
            holder.count.setVisibility(View.VISIBLE);
            if (position == 0) {
                // Read from prefs rather than AppSettings, so it shows what the save methods
                // persisted.
                holder.count.setText(numberFormatOptions[prefs.getInt("numberFormat", AppSettings.numberFormat)]);
            } else if (position == 1) {
                holder.count.setText(decimalPlaceOptions[prefs.getInt("decimalPlace", AppSettings.decimalPlace)]);
            } else {
                holder.count.setVisibility(View.GONE);
            }

            return row;
        }

        public class ViewHolder {
            public TextView title, count;
            public ImageView icon;
        }
    }

    /** Adapter for the  system settings */
    public class SystemSettingsAdapter extends ArrayAdapter<String> {

        public String[] labels;
        public Integer[] iconIds = {
                R.drawable.ic_email,
                R.drawable.ic_rating,
                R.drawable.ic_dev
        };

        public SystemSettingsAdapter(String[] labels) {
            super(getApplicationContext(), R.layout.info_lv_row, labels);
            this.labels = labels;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            ViewHolder holder;
            if (row == null) {
                holder = new ViewHolder();
                row = LayoutInflater.from(getApplicationContext()).inflate(R.layout.info_lv_row, parent, false);
                holder.title = row.findViewById(R.id.tvInfo);
                holder.icon = row.findViewById(R.id.info_icon);
                holder.count = row.findViewById(R.id.tvCount);
                row.setTag(holder);
            } else {
                holder = (ViewHolder) row.getTag();
            }

            holder.title.setText(labels[position]);
            holder.icon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorToolBar));
            holder.icon.setImageResource(iconIds[position]);
            // System rows never show a value, so the count view is always hidden.
            holder.count.setVisibility(View.GONE);
            return row;
        }

        public class ViewHolder {
            public TextView title, count;
            public ImageView icon;
        }
    }

    @Override
    public void onClick(View v) {
        // Finishing returns whatever setResult last stored; if no choice was saved, the caller
        // gets Android's default RESULT_CANCELED.
        if (v.getId() == R.id.img_back) {
            finish();
        }
    }
}
