/*
 * Stores itself in the static instance and initialises the ad configuration when the application
 * starts, before any activity runs.
 */
package com.dalsalix.interestcalculator.activity;

import android.app.Application;

import unnamed.AdConfig;

public class ApplicationClass extends Application {
    public static ApplicationClass instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initAdManager();
    }

    public final void initAdManager() {
        AdConfig.instance().init(this);
    }

}
