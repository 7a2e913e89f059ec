/*
 * Shows one devotion, chosen by the day of the year, in a WebView read from BibleDatabase, with
 * one button that returns to today's entry and one that shows the previous day's. It also loads a
 * MoPub banner and a MoPub interstitial that is shown as soon as it finishes loading. onCreate
 * must open the database before setupViews, which reads from it. onDestroy closes the database and
 * releases both ads, and the pause, stop and resume callbacks are forwarded to MoPub.
 */
package selmevel.bahn.com.gnt.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mopub.common.MoPub;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.Calendar;

import selmevel.bahn.com.gnt.R;
import selmevel.bahn.com.gnt.app.BrisaTiaChurch;
import selmevel.bahn.com.gnt.database.BibleDatabase;

public class DevotsDetailedActivity extends AppCompatActivity implements View.OnClickListener, MoPubInterstitial.InterstitialAdListener {
    private BibleDatabase devotions;
    private WebView webView;
    private TextView dayLabel;
    private ImageView previousButton, todayButton;
    /**
     * Day of the year taken once in onCreate, from 1 to 366. The buttons never change it, so both
     * work relative to the day the screen was opened.
     */
    private int dayOfYear;
    private LinearLayout rootLayout;
    private MoPubInterstitial interstitial;

    private MoPubView adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, getString(R.string.startappid), false);

        setContentView(R.layout.devotionssactivity_detail2);

        // Loading starts here, and onInterstitialLoaded shows the ad as soon as it arrives while
        // the rest of onCreate carries on.
        interstitial = new MoPubInterstitial(DevotsDetailedActivity.this,getString(R.string.adunit2));
        interstitial.setInterstitialAdListener(DevotsDetailedActivity.this);
        interstitial.load();

        adView = (MoPubView) findViewById(R.id.adview);
        adView.setAdUnitId(getString(R.string.banner));
        adView.loadAd();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Today's Devotion");
        devotions = new BibleDatabase(getApplicationContext());
        // The database is opened once here, read by every later getDevotion call and closed in
        // onDestroy.
        devotions.open();
        Calendar calendar = Calendar.getInstance();
        dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        setupViews();
    }


    private void setupViews() {
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDisplayZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Color.parseColor throws IllegalArgumentException if the stored background setting is not
        // a color string it can read.
        webView.setBackgroundColor(Color.parseColor(BrisaTiaChurch.getBackgroundColor(DevotsDetailedActivity.this)));
        // loadDataWithBaseURL takes the HTML as it is, so a '%' or '#' in it is not read as URL
        // encoding.
        webView.loadDataWithBaseURL(null, devotions.getDevotion(dayOfYear).getText(), "text/html", "UTF-8", null);
        dayLabel = (TextView) findViewById(R.id.txt_devotions_day);
        // getDevotion is called again for the label, so each refresh reads the same day's record
        // twice.
        dayLabel.setText("Day " + devotions.getDevotion(dayOfYear).getDay());
        todayButton = (ImageView) findViewById(R.id.img_today_devotions);
        todayButton.setOnClickListener(this);
        previousButton = (ImageView) findViewById(R.id.img_previous_devotion);
        previousButton.setOnClickListener(this);
        rootLayout = (LinearLayout) findViewById(R.id.ll_root);
        rootLayout.setBackgroundColor(Color.parseColor(BrisaTiaChurch.getBackgroundColor(DevotsDetailedActivity.this)));


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_today_devotions:
                dayLabel.setText("Day " + devotions.getDevotion(dayOfYear).getDay());
                webView.loadDataWithBaseURL(null, devotions.getDevotion(dayOfYear).getText(), "text/html", "UTF-8", null);
                break;
            case R.id.img_previous_devotion:
                // Day 1 has no earlier day in the year, so the button does nothing then. Because
                // dayOfYear is not changed, pressing it again shows the same day: a screen opened
                // on day 45 always shows day 44.
                if (dayOfYear != 1) {
                    webView.loadDataWithBaseURL(null, devotions.getDevotion(dayOfYear - 1).getText(), "text/html", "UTF-8", null);
                    dayLabel.setText("Day " + devotions.getDevotion(dayOfYear - 1).getDay());
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        MoPub.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        MoPub.onStop(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MoPub.onResume(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the open call in onCreate, so getDevotion must not run after this point.
        devotions.close();
        interstitial.destroy();
        adView.destroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {

            // Up navigation explicitly starts MainBibleActivity and finishes this screen. The item
            // is still passed on to the superclass.
            Intent i = new Intent(getApplicationContext(), MainBibleActivity.class);
            startActivity(i);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {

        // Shows the field, which is the same object passed in, since only one interstitial is
        // created here.
        this.interstitial.show();

    }

    /**
     * Load failures are ignored, so the screen simply appears without an interstitial.
     */
    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {

    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {

    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {

    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {

    }
}
