/*
 * Shows a splash animation and uses a launch counter in prefs to decide whether an interstitial
 * comes before AdActivity. Each launch raises the counter until it equals
 * AppSettings.splashAdInterval; that launch resets it to 0, loads an interstitial and starts
 * AdActivity only from the ad's completion callback. A separate thread plays the animation when a
 * network is connected, or jumps to a fixed frame when not.
 */
package com.dalsalix.interestcalculator.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.dalsalix.interest.calculator.R;

import unnamed.AppSettings;
import unnamed.InterstitialLoader;
import unnamed.PrefsHelper;

public class SplashScreenActivity extends AppCompatActivity {

    public InterstitialLoader adLoader;

    public PrefsHelper prefs;
    public LottieAnimationView splashAnimation;

    /**
     * Waits off the UI thread so the sleep does not block drawing. It waits 5 s when online and 1
     * s when offline; the animation calls are posted to the UI thread.
     */
    public class LoadingThread extends Thread {
        @Override
        public void run() {
            try {
                if (checkNetwork(SplashScreenActivity.this)) {
                    runOnUiThread(() -> splashAnimation.playAnimation());
                    Thread.sleep(5000);
                } else {
                    runOnUiThread(() -> splashAnimation.setFrame(299));
                    Thread.sleep(1000);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null active network counts as offline; otherwise the result is the network's own connected
     * state.
     */
    public static boolean checkNetwork(SplashScreenActivity context) {
        ConnectivityManager connMan = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connMan.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        /** Setting the animation */
        splashAnimation = findViewById(R.id.animation);
        prefs = new PrefsHelper(this);

        new LoadingThread().start();
        // With an interval of 3, stored counts 0, 1 and 2 become 1, 2 and 3 and go straight to
        // AdActivity; the launch that reads 3 writes 0 and waits on the interstitial.
        if (prefs.getInt("splashAdCnt") == AppSettings.splashAdInterval) {
            adLoader = new InterstitialLoader(this,
                    () -> {
                        showInterstitial();
                    });
            prefs.putInt("splashAdCnt", 0);
        } else {
            prefs.putInt("splashAdCnt", prefs.getInt("splashAdCnt") + 1);
            launchAdActivity();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        System.exit(0);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getWindow().setFormat(PixelFormat.RGBA_8888);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null on launches that only bump the counter, since adLoader is created only when the
        // interval is reached.
        if (adLoader != null) {
            adLoader.destroy();
            adLoader = null;
        }
    }

    private void showInterstitial() {
        adLoader.show(this, () -> {
            launchAdActivity();
        });
    }

    public void launchAdActivity() {
        startActivity(new Intent(SplashScreenActivity.this, AdActivity.class));
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
