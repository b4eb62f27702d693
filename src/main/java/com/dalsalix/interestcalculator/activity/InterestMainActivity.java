/*
 * Calculator screen with two tabs, a duration fragment and a date fragment, both built with the
 * "isBank" mode taken from the launching intent. A banner ad is placed in its container, the back
 * icon acts like the system back, and the settings icon opens SettingActivity. On each resume the
 * number format and decimal places are reloaded from preferences into static fields, so a change
 * made in settings applies on return.
 */
package com.dalsalix.interestcalculator.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalsalix.interest.calculator.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.AdBanner;
import unnamed.AppSettings;
import unnamed.DurationFragment;
import unnamed.InterestCalculatorFragment;
import unnamed.PrefsHelper;

public class InterestMainActivity extends AppCompatActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    public ImageView backButton, settingButton;
    public FrameLayout adContainer;
    public boolean isBank;
    public PrefsHelper prefs;
    /**
     * Static, and overwritten with the default locale on every onCreate.
     */
    public static Locale locale;
    public static int numberFormat;
    public static int decimalPlace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        adContainer = findViewById(R.id.ad_view_container);
        // The banner needs only the container, so it is requested before prefs and the other views
        // are set up.
        AdBanner.show(this, adContainer);

        prefs = new PrefsHelper(this);
        // An absent extra means false, the same value the simple-interest button sends.
        isBank = getIntent().getBooleanExtra("isBank", false);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        backButton = findViewById(R.id.img_back);
        settingButton = findViewById(R.id.img_setting);
        locale = Locale.getDefault();
        Log.d("localeCountry", ":>>" + locale.getCountry());
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        backButton.setOnClickListener(this::onBackClicked);
        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(InterestMainActivity.this, SettingActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reread on every resume rather than once, so values changed in SettingActivity take
        // effect when the user comes back.
        numberFormat = prefs.getInt("numberFormat", AppSettings.numberFormatDefault);
        decimalPlace = prefs.getInt("decimalPlace", AppSettings.decimalPlaceDefault);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }


    public final void setupViewPager(ViewPager viewPager) {
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // Tabs follow insertion order: "Duration" at position 0 and "Date" at 1, with titles kept
        // at the same indexes.
        pagerAdapter.addFragment(new DurationFragment(isBank), "Duration");
        pagerAdapter.addFragment(new InterestCalculatorFragment(isBank), "Date");
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Keeps fragments and titles in parallel lists; every page is added before setAdapter, since
     * getCount reads the size of fragments.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        public final ArrayList<Fragment> fragments = new ArrayList<>();
        public final ArrayList<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @Override
    public void onBackPressed() {
        // Only defers to the default, so both the back icon and the system back finish this
        // activity and return to the previous one.
        super.onBackPressed();
    }
}
