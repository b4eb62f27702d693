/*
 * Home screen with a native ad, two buttons that open the interest calculator in simple or bank
 * mode, a policy button and a horizontal list of promoted apps. At startup the list is read from
 * the JSON cached under "AdJson" in PrefsHelper. A JsonFetchTask refreshes it when nothing is
 * cached or the stored next-call date has passed. On success the task updates the adapter, the
 * list's visibility and the cache, and moves the next call three days ahead. Back presses go
 * through handleBackPress, which counts them in "ratingCnt" to choose between a rate dialog and an
 * exit sheet.
 */
package com.dalsalix.interestcalculator.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalsalix.googlead.AdUnitConfig;
import com.dalsalix.googlead.AdUtils;
import com.dalsalix.googlead.GoogleNativeAdView;
import com.dalsalix.interest.calculator.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdConfig;
import unnamed.AppSettings;
import unnamed.PrefsHelper;

public class AdActivity extends AppCompatActivity implements View.OnClickListener {
    public LinearLayout simpleIntButton, bankIntButton;
    public ImageView policyButton;
    public LinearLayout adLayoutUp;
    public PrefsHelper prefs;
    /**
     * Shared pattern for writing and parsing "nextCallDate"; if the stored text does not match it,
     * parsing fails and no fetch starts.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.getDefault());

    public RecyclerView recyclerView;
    public AdListAdapter adListAdapter;
    public GoogleNativeAdView adView;
    /**
     * Reveals adView only once it reports that an ad was shown.
     */
    public GoogleNativeAdView.AdShownCallback adViewCallback = new GoogleNativeAdView.AdShownCallback() {
        @Override
        public void onAdShown() {
            adView.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Rate now
     */
    private void onRateNow(final Dialog dialog, View view) {
        // The rating flag is stored only when a network is connected; offline, handleBackPress
        // keeps counting toward the next prompt.
        if (isNetworkAvailable()) {
            prefs.putBoolean("ratingGiven", true);
        }
        // Tries the store's market URI first; if no activity handles it, the share-link string
        // plus the package name is opened with ACTION_VIEW instead.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.dalsalix.interest.calculator")));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.menu_share_link) + "com.dalsalix.interest.calculator")));
        }
        // Both choices dismiss the dialog and finish the activity, so the rate prompt takes the
        // place of the exit sheet for that back press.
        dialog.dismiss();
        finish();
    }

    /**
     * Rate later
     */
    private void onRateLater(final Dialog dialog, View view) {
        dialog.dismiss();
        finish();
    }

    /**
     * Show rate dialog
     */
    public void showRateDialog() {
        // A new dialog is built on each call from R.layout.rate_d; a null window while setting the
        // transparent background is only logged.
        final Dialog rateDialog = new Dialog(this);
        rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rateDialog.setContentView(R.layout.rate_d);
        try {
            //noinspection ConstantConditions
            rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        Button rateNow = rateDialog.findViewById(R.id.okay);
        Button rateLater = rateDialog.findViewById(R.id.cancel);
        rateNow.setOnClickListener(view -> onRateNow(rateDialog, view));
        rateLater.setOnClickListener(view -> onRateLater(rateDialog, view));
        rateDialog.show();
    }

    /**
     * Exit
     */
    public static void onExitConfirm(final BottomSheetDialog mDialog, final Activity activity, View view) {
        mDialog.dismiss();
        activity.finish();
    }

    /**
     * Exit confirm
     */
    public void showExitDialog(final Activity activity) {
        // When AdUtils.canShowAd refuses, no sheet appears and the activity finishes at once.
        if (AdUtils.canShowAd(activity)) {
            BottomSheetDialog mDialog = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_exit, null);
            mDialog.setContentView(view);
            mDialog.show();
            RelativeLayout rlConfirmExit = view.findViewById(R.id.rlConfirmExit);
            rlConfirmExit.setOnClickListener(view1 -> onExitConfirm(mDialog, activity, view1));
            GoogleNativeAdView adView = view.findViewById(R.id.adView);
            // The sheet's ad view loads with the banner configuration, unlike the native
            // configuration used on the page itself.
            adView.loadAd(activity, AdConfig.instance().bannerConfig(), false);
            adView.showAd();
        } else {
            activity.finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Both calculator buttons open InterestMainActivity; only the "isBank" extra differs, and
        // it selects the mode given to its fragments.
        switch (v.getId()) {
            case R.id.btnSimpleInt:
                Intent intent = new Intent(this, InterestMainActivity.class);
                intent.putExtra("isBank", false);
                startActivity(intent);
                break;

            case R.id.btnBankInt:
                intent = new Intent(this, InterestMainActivity.class);
                intent.putExtra("isBank", true);
                startActivity(intent);
                break;

            case R.id.policyBtn:
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(getString(R.string.policy_url)));
                startActivity(browserIntent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);

        // prefs must exist before the cached list is read and before a fetch task stores its
        // result.
        prefs = new PrefsHelper(this);

        adView = findViewById(R.id.adView);
        AdUnitConfig nc = AdConfig.instance().nativeConfig();
        adView.loadAd(this, nc, false);
        // The callback is set before showAd, so the view becomes visible through adViewCallback.
        adView.setCallback(adViewCallback);
        adView.showAd();

        simpleIntButton = findViewById(R.id.btnSimpleInt);
        simpleIntButton.setOnClickListener(this);

        bankIntButton = findViewById(R.id.btnBankInt);
        bankIntButton.setOnClickListener(this);

        adLayoutUp = findViewById(R.id.adLayout_up);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        JSONObject mJsonObj;
        try {
            // "{}" is used when nothing is cached, which gives the adapter an empty list;
            // malformed cached JSON is logged and leaves mJsonObj null.
            mJsonObj = new JSONObject(prefs.getString("AdJson", "{}"));
        } catch (JSONException e) {
            e.printStackTrace();
            mJsonObj = null;
        }
        adListAdapter = new AdListAdapter(this, mJsonObj);
        recyclerView.setAdapter(adListAdapter);
        boolean show = false;
        try {
            // The list section is visible only when "list" has at least one entry; a missing key
            // leaves it INVISIBLE, which still takes its space in the layout.
            show = mJsonObj.getJSONArray("list").length() > 0;
        } catch (JSONException ignored) {
        }
        adLayoutUp.setVisibility(show ? View.VISIBLE : View.INVISIBLE);

        // Fetch the ad list when nothing is cached or the next call date has passed
        if (prefs.getString("AdJson", null) != null && prefs.getString("nextCallDate", null) != null) {
            String date = prefs.getString("nextCallDate", null);
            Date currentDate = new Date();
            Date dates = null;
            try {
                // compareTo > 0 means now is strictly after the stored date; an unparsable date is
                // logged and skips the fetch.
                dates = dateFormat.parse(date);
                if (currentDate.compareTo(dates) > 0) {
                    // The execute argument is ignored; the task posts to the URL held in
                    // R.string.ads_json.
                    new JsonFetchTask(getResources().getString(R.string.ads_json)).execute("");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            new JsonFetchTask(getResources().getString(R.string.ads_json)).execute("");
        }
        policyButton = findViewById(R.id.policyBtn);
        policyButton.setOnClickListener(this);
    }

    /**
     * Caches the card, icon and name views of one R.layout.ad_item row.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        public ImageView appIcon;
        public TextView appName;
        public CardView cardView;

        public AdViewHolder(View v) {
            super(v);
            cardView = v.findViewById(R.id.card_view);
            appIcon = v.findViewById(R.id.appIcon);
            appName = v.findViewById(R.id.appName);
        }
    }

    /**
     * Binds each entry of the JSON "list" to a card: the icon URL is baseUrl plus the entry's
     * "ic", and a tap opens the share link plus its "id".
     */
    public class AdListAdapter extends RecyclerView.Adapter<AdViewHolder> {
        public Context context;
        public LayoutInflater inflater;
        public JSONArray adItems;
        public String baseUrl, shareLink;
        public float density;
        public int cellWidth, cellHeight;

        public AdListAdapter(Context ctx, JSONObject mJsonObj) {
            context = ctx;
            inflater = LayoutInflater.from(ctx);
            try {
                // A missing "url" also empties the list, because the catch replaces adItems even
                // after "list" was read.
                adItems = mJsonObj.getJSONArray("list");
                baseUrl = mJsonObj.getString("url");
            } catch (JSONException e) {
                adItems = new JSONArray();
            }
            shareLink = ctx.getString(R.string.menu_share_link);
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            density = AdActivity.this.getResources().getDisplayMetrics().density;
            int screenWidth = dm.widthPixels;
            // Large screens fit five cells, others three
            boolean tabletSize = (AdActivity.this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
            if (tabletSize) {
                // Screen width minus a fixed dp margin is split evenly: a 1080 px phone at density
                // 3 gives (1080 - 510) / 3 = 190 px; on large screens 270 dp is subtracted and the
                // rest split by five.
                cellWidth = (screenWidth - (int) (270.f * density)) / 5;
            } else {
                cellWidth = (screenWidth - (int) (170.f * density)) / 3;
            }
            // Cells are square.
            cellHeight = cellWidth;
        }

        @Override
        public AdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.ad_item, parent, false);
            return new AdViewHolder(view);
        }

        @Override
        public void onBindViewHolder(AdViewHolder holder, int position) {
            try {
                // A missing key in an entry is logged and the row is left as it was.
                final JSONObject obj = adItems.getJSONObject(position);
                String imageUrl = baseUrl + obj.getString("ic");
                final String link = shareLink + obj.getString("id");
                holder.appName.setText(obj.getString("nm"));
                // Glide picks its disk caching automatically and applies the shared icon options
                // from AppSettings.
                Glide.with(context).load(imageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .apply(AppSettings.iconOptions)
                        .into(holder.appIcon);
                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                        context.startActivity(browserIntent);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return adItems.length();
        }

        /**
         * The view is notified only when both "list" and "url" are read without error.
         */
        public void updateData(JSONObject jsonObject) {
            try {
                adItems = jsonObject.getJSONArray("list");
                baseUrl = jsonObject.getString("url");
                notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts the app id to the given URL on a background thread and returns the whole body as one
     * string, or null on any exception; onPostExecute applies the result on the main thread.
     */
    public class JsonFetchTask extends AsyncTask<String, Void, String> {
        public String url;

        public JsonFetchTask(String url) {
            this.url = url;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public String doInBackground(String... params) {
            String aResponse = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Enabling output makes HttpURLConnection send a POST carrying the form body
                // written below.
                connection.setDoOutput(true);
                connection.setDoInput(true);
                // Send the app id as POST data
                JSONObject object = new JSONObject();
                // The body is form-encoded by buildQuery, giving
                // appId=com.dalsalix.interest.calculator.
                object.put("appId", "com.dalsalix.interest.calculator");
                OutputStream outputStream = connection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(outputStream, "UTF-8"));
                writer.write(buildQuery(object));
                writer.flush();
                writer.close();
                outputStream.close();
                // getResponseCode completes the request; for an error status getInputStream
                // throws, so the catch returns null.
                connection.getResponseCode();
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(
                                connection.getInputStream()));
                StringBuffer response = new StringBuffer();
                String inputLine;
                // readLine drops line breaks, so a multi-line body is joined without them; JSON
                // parsing does not depend on them.
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();
                aResponse = response.toString();
            } catch (Exception e) {
                System.out.println("AdActivity.JsonFetchTask.doInBackground()" + e);
            }
            return aResponse;
        }

        @Override
        public void onPostExecute(String s) {
            JSONObject mJsonObject;
            // A null result leaves the cache and the next-call date untouched.
            if (s != null) {
                try {
                    mJsonObject = new JSONObject(s);
                    adListAdapter.updateData(mJsonObject);
                    boolean show = false;
                    try {
                        show = mJsonObject.getJSONArray("list").length() > 0;
                    } catch (JSONException ignored) {
                    }
                    adLayoutUp.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
                    // The cache and date are saved only after the body parses as JSON, so a
                    // malformed response keeps the old cache and date.
                    prefs.putString("AdJson", s);
                    // Stores now plus three days via AppSettings.addDays, in dateFormat's pattern
                    // so onCreate can parse it back.
                    prefs.putString("nextCallDate", dateFormat.format(AppSettings.addDays(new Date(), 3)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }
    }

    /**
     * URL-encodes each key and value as UTF-8 and joins the pairs with "&" into a form body; pairs
     * follow the JSONObject's key order, and an empty object yields an empty string.
     */
    public String buildQuery(JSONObject obj) throws Exception {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for (Iterator<String> iter = obj.keys(); iter.hasNext(); ) {
            String key = iter.next();
            String value = obj.get(key).toString();
            if (first) first = false;
            else result.append("&");
            result.append(URLEncoder.encode(key, "UTF-8")).append("=").append(URLEncoder.encode(value, "UTF-8"));
        }
        return result.toString();
    }

    /**
     * True only when an active network exists and reports itself connected.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {
        // The default finish is replaced, so the activity closes only through the rate or exit
        // actions, or directly when no ad may be shown.
        handleBackPress();
    }

    /**
     * Until "ratingGiven" is stored, each press updates "ratingCnt": when it reads 0 or equals
     * AppSettings.ratingLimit it is reset to 1 and the rate dialog shows, otherwise it is
     * incremented and the exit sheet shows. With a limit of 3, presses go rate, exit, exit, rate.
     */
    public void handleBackPress() {
        if (!prefs.contains("ratingGiven"))
            if (prefs.getInt("ratingCnt") == AppSettings.ratingLimit || prefs.getInt("ratingCnt") == 0) {
                prefs.putInt("ratingCnt", 1);
                showRateDialog();
            } else {
                prefs.putInt("ratingCnt", prefs.getInt("ratingCnt") + 1);
                showExitDialog(this);
            }
        else showExitDialog(this);
    }
}
